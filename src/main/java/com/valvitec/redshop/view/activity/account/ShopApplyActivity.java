/*
 * A screen that collects a shop application, either as a new entry or as a claim on an existing
 * shop, checks it, and sends it to the register endpoint. The mode is set once in initUi, and
 * mShopInfoBean then gathers every value the request needs. The trade-type and area pickers load
 * their data the first time they are tapped, flatten it into index-aligned lists, and then show.
 * Photo taps pick one image, upload it, and store the returned reference in the bean. The location
 * comes back through onActivityResult. The code button runs a CountTimer whose messages reach
 * handlerTimer, which redraws the button.
 */
package com.valvitec.redshop.view.activity.account;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.valvitec.redshop.R;
import com.valvitec.redshop.bean.BaseResultBean;
import com.valvitec.redshop.bean.Location;
import com.valvitec.redshop.bean.ProtocolSendMsg;
import com.valvitec.redshop.bean.ProvinceBean;
import com.valvitec.redshop.bean.TradeTypeBean;
import com.valvitec.redshop.bean.TradeTypeResponse;
import com.valvitec.redshop.bean.UploadFileBean;
import com.valvitec.redshop.bean.account.ShopClaimResponse;
import com.valvitec.redshop.dialog.AlertPermissionDialog;
import com.valvitec.redshop.dialog.ChoiceStatusDialog;
import com.valvitec.redshop.http.ErrorHelper;
import com.valvitec.redshop.http.HttpRequestUtils;
import com.valvitec.redshop.utils.DDToast;
import com.valvitec.redshop.utils.FilePathUtils;
import com.valvitec.redshop.utils.pictureSelector.PictureSelectorUtils;
import com.valvitec.redshop.view.activity.LocationActivity;
import com.valvitec.redshop.view.base.BaseActivity;
import com.valvitec.redshop.view.base.GlideApp;
import com.valvitec.redshop.widget.CountTimer;
import com.zhy.http.okhttp.callback.FastCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import permissions.dispatcher.PermissionUtils;

/**
 * The form state lives in mShopInfoBean rather than only in the views: pickers, uploads, the
 * status dialog and the location result all write into the bean, and registerShop reads its
 * request values from it.
 */
public class ShopApplyActivity extends BaseActivity {
    @BindView(R.id.et_shop_city)
    TextView et_shop_city;
    @BindView(R.id.btn_submit)
    TextView btn_submit;
    @BindView(R.id.et_shop_addr_info)
    EditText et_shop_addr_info;
    @BindView(R.id.et_shop_class)
    TextView et_shop_class;

    @BindView(R.id.et_shop_name)
    EditText et_shop_name;
    @BindView(R.id.tv_get_code)
    TextView tv_get_code;

    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.et_shop_latlon)
    TextView et_shop_latlon;

    @BindView(R.id.et_shop_phone)
    EditText et_shop_phone;
    @BindView(R.id.et_vercode)
    EditText et_vercode;

    @BindView(R.id.ivShopCoverImg)
    ImageView ivShopCoverImg;
    @BindView(R.id.ivShopInImg)
    ImageView ivShopInImg;


    @BindView(R.id.et_open_status)
    TextView et_open_status;


    private int entryType;//1入驻，否则认领
    /**
     * In entry mode this is a fresh bean; in claim mode it is the bean passed in the intent. Every
     * click handler, picker listener and network callback writes into this one instance.
     */
    private ShopClaimResponse.DataBean mShopInfoBean;

    /**
     * A new timer is created on each successful code request and is cancelled in onDestroy.
     */
    private CountTimer ctimer;
    /**
     * This field is static, so all instances share it. Each tick overwrites it with the remaining
     * milliseconds, and each successful code request resets it to 60000 before a timer starts.
     */
    public static long validTime=60 * 1000;//验证码倒计时 1分钟

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_shop);
        ButterKnife.bind(this);
        initUi();
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled and the handler's queued messages are dropped, so no late tick
        // touches views after the screen is gone.
        if (ctimer != null) {
            ctimer.cancel();
        }
        handlerTimer.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    @Override
    public void initUi() {
        super.initUi();
        // A missing extra counts as 1, so the screen opens in entry mode unless another value is
        // passed.
        entryType = getIntent().getIntExtra("entry_type", 1);
        title_text.setText(entryType == 1 ? "申请入驻" : "申请认领");
        if (entryType == 1) {
            //初始化入驻
            mShopInfoBean = new ShopClaimResponse.DataBean();
            // Status "1" shows as "是". The status dialog stores "2" for any other choice, so a new
            // entry starts as open.
            mShopInfoBean.setStatus("1");
            et_open_status.setText("是");

        } else {
            //认领
            mShopInfoBean = (ShopClaimResponse.DataBean) getIntent().getSerializableExtra("shop_info");

            initData();

        }
        // Both pickers are built in either mode, but they get no data until the first tap on their
        // field.
        initTypeOptions();
    }

    /**
     * Copies the claimed shop into the form. The mobile value is turned into a String by
     * concatenation, and a null mobile gives an empty field.
     */
    private void initData() {
        GlideApp.with(this)
                .load(mShopInfoBean.getGate_img_file())
                .error(R.mipmap.bg_default)
                .placeholder(R.mipmap.bg_default)
                .into(ivShopCoverImg);
        et_shop_name.setText(mShopInfoBean.getShop_name());
        et_shop_class.setText(mShopInfoBean.getTrade_type_name());
        et_shop_city.setText(mShopInfoBean.getArea_name());
        et_shop_latlon.setText(mShopInfoBean.getLocation_address());
        et_shop_addr_info.setText(mShopInfoBean.getAddress());
        et_shop_phone.setText(mShopInfoBean.getMobile() == null ? "" : "" + mShopInfoBean.getMobile());
        et_open_status.setText(mShopInfoBean.getStatus().equals("1") ? "是" : "否");
    }


    /**
     * One handler serves every clickable view, and the switch on the view id picks the action.
     */
    @OnClick({R.id.back_layout, R.id.tv_get_code, R.id.llShopInImg, R.id.llShopCoverLayout, R.id.et_shop_class, R.id.et_shop_city, R.id.et_shop_latlon, R.id.et_open_status, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.tv_get_code:
                String phone = et_shop_phone.getText().toString();
                //验证码
                if (TextUtils.isEmpty(phone)) {
                    DDToast.makeText(this, getResources().getString(R.string.login_phone_num));
                    return;
                }
                // The button stays disabled while the request runs. It comes back on an error, a
                // null response or a non-zero code; after a success it stays disabled until the
                // timer sends its finish message.
                tv_get_code.setClickable(false);
                startGetCode(phone);
                break;
            case R.id.llShopCoverLayout:
                // With storage permission already held, the picker opens at once; otherwise an
                // explanation dialog opens first, and its OK calls takePicture with the same type.
                // Type 1 is the storefront photo.
                if (PermissionUtils.hasSelfPermissions(this, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    takePicture(1);
                } else {
                    showFilePreDialog(1);
                }
                break;
            case R.id.llShopInImg:
                // Same flow as the storefront photo, with type 2, which startPostFile stores as
                // the interior photo.
                if (PermissionUtils.hasSelfPermissions(this, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    takePicture(2);
                } else {
                    showFilePreDialog(2);
                }
                break;
            case R.id.et_shop_class:
                // The trade types are fetched only while the list is empty. The fetch callback
                // opens the picker itself, so a first tap both loads and shows it.
                if (typeOptions1 != null && typeOptions1.size() > 0) {
                    showTypeDialog();
                } else {
                    getIndustryType();
                }
                break;
            case R.id.et_shop_city:
                // Same lazy loading as the trade types. It tests only the first-level list, which
                // grows in step with the other two.
                if (provinceOptions1 != null && provinceOptions1.size() > 0) {
                    showCityDialog();
                } else {
                    getProvinceData();
                }
                break;
            case R.id.et_shop_latlon:
                // Request code 1 matches the only case handled in onActivityResult.
                showActivityForResult(ShopApplyActivity.this, LocationActivity.class, 1);
                break;

            case R.id.et_open_status:
                // The keyboard is hidden first so it does not cover the status dialog.
                KeyboardUtils.hideSoftInput(this);
                new ChoiceStatusDialog(this).setEnsureClick(new ChoiceStatusDialog.OnChoiceStateListener() {
                    @Override
                    public void onChoice(String state) {

                        // "是" maps to "1"; any other choice maps to "2".
                        mShopInfoBean.setStatus("是".equals(state) ? "1" : "2");
                        et_open_status.setText(state);
                    }
                }).show();
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    private void showFilePreDialog(int type) {
        AlertPermissionDialog permissionDialog = new AlertPermissionDialog(this, "是否允许访问相册权限，以实现您对图片、视频上传和存储");
        permissionDialog.setPerListener(new AlertPermissionDialog.IOnPerListener() {
            @Override
            public void onOk() {
                takePicture(type);
            }

            @Override
            public void onCancel() {

            }
        });
        permissionDialog.show();
    }

    /**
     * Timer messages arrive here. A what of -1 means the countdown ended and the button is
     * restored. A what of 1 is a tick whose obj is the remaining milliseconds. For example, an obj
     * of 45000 prints 45 seconds through the format string. Any exception, such as an obj that is
     * not a Long, is printed and the message is dropped.
     */
    Handler handlerTimer = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case -1:
                        tv_get_code.setClickable(true);
                        tv_get_code.setTextColor(getResources().getColor(R.color.login_view));
                        tv_get_code.setText(getResources().getString(R.string.send_verification_code));
                        break;
                    case 1:
                        tv_get_code.setTextColor(getResources().getColor(R.color._CCCCCC));
                        // The obj must be a boxed Long, since it is unboxed straight to long.
                        long shi = (long) msg.obj;
                        String second = String.format(getString(R.string.once_again_to_get), shi / 1000);
                        tv_get_code.setText("还剩" + second);
                        // The remaining time is written back into the shared static field on every
                        // tick.
                        validTime = shi;
                        tv_get_code.setClickable(false);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };


    /**
     * Asks for a verification code using the phone number and sms_type "4". The server message is
     * shown as a toast in every non-null response. The countdown starts only when the code is "0",
     * ticking every 1000 ms from 60000.
     */
    public void startGetCode(String phone) {
        showLoading();
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("mobile", phone);
        paramMap.put("sms_type", "4");
        HttpRequestUtils.getInstance().request(paramMap, this, "https://shop-api.example/api/common/keeper-captcha", new FastCallback<ProtocolSendMsg>() {
            @Override
            public void onError(Call call, Exception e, int errorCode) {
                disLoadingDialog();
                tv_get_code.setClickable(true);
                ErrorHelper.getMessage(errorCode, e.getMessage(), ShopApplyActivity.this);
            }

            @Override
            public void onResponse(ProtocolSendMsg response, int i) {
                disLoadingDialog();
                if (response != null) {
                    DDToast.makeText(ShopApplyActivity.this, response.getMsg());
                    // Calling equals on the code requires the response to carry a non-null code.
                    if (response.getCode().equals("0")) {
                        validTime = 60 * 1000;
                        ctimer = new CountTimer(validTime, 1000L, handlerTimer);
                        ctimer.start();
                    } else {
                        tv_get_code.setClickable(true);
                        tv_get_code.setText(getResources().getString(R.string.send_verification_code));

                    }
                } else {
                    tv_get_code.setClickable(true);
                }

            }
        });
    }


    private OptionsPickerView<TradeTypeBean> typeOptions;
    /**
     * First-level trade types. typeOptions2 holds, at the same index, the second-level list for
     * each of them, so the two lists must grow together.
     */
    private List<TradeTypeBean> typeOptions1 = new ArrayList<>();
    private List<List<TradeTypeBean>> typeOptions2 = new ArrayList<>();

    private OptionsPickerView<ProvinceBean.DataBean> provinceOptions;
    /**
     * The three province lists are aligned by index: for province i, provinceOptions2 holds its
     * cities at index i and provinceOptions3 holds their districts.
     */
    private List<ProvinceBean.DataBean> provinceOptions1 = new ArrayList<>();
    private List<List<ProvinceBean.DataBean>> provinceOptions2 = new ArrayList<>();
    private List<List<List<ProvinceBean.DataBean>>> provinceOptions3 = new ArrayList<>();

    private void initTypeOptions() {
        typeOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The first-level name is the base. If the second-level list is null or empty,
                // both name and id become null, which clears the field so submit rejects it. If
                // the chosen second item has an empty id (the placeholder from getIndustryType),
                // the first-level id is used and the name is not extended. Otherwise the second id
                // is used and the names are joined: "Food" with second "Snacks" and id "12" gives
                // "Food Snacks" and id "12".
                String typeName = typeOptions1.get(options1).getTrade_type_name();
                String typeId = null;

                if (typeOptions2.get(options1) == null || typeOptions2.get(options1).size() <= 0) {
                    typeName = null;
                } else {
                    if (TextUtils.isEmpty(typeOptions2.get(options1).get(options2).getTrade_type_id())) {
                        typeId = typeOptions1.get(options1).getTrade_type_id();
                    } else {
                        typeId = typeOptions2.get(options1).get(options2).getTrade_type_id();
                        typeName += " " + typeOptions2.get(options1).get(options2).getTrade_type_name();
                    }
                }
                // Both values go into the bean. Only the id is sent on submit; the name is used
                // for display.
                mShopInfoBean.setTrade_type_id(typeId);
                mShopInfoBean.setTrade_type_name(typeName);
                et_shop_class.setText(typeName);
            }
        }).setCancelColor(ContextCompat.getColor(this, R.color._999999))
                .setSubmitColor(ContextCompat.getColor(this, R.color._ff5151))
                .isDialog(false)
                .setSelectOptions(0, 0)
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)
                .isRestoreItem(true)
                .setOutSideCancelable(true)
                .build();

        provinceOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是一二三级的索引位置
                ProvinceBean.DataBean province = provinceOptions1.get(options1);
                String pickerViewText = provinceOptions1.get(options1).getArea_name();
                String thirdArea = provinceOptions2.get(options1).get(options2).getArea_name();
                String thirdAreatext = provinceOptions3.get(options1).get(options2).get(options3).getArea_name();
                // Only the third-level id is sent. When the third level is the empty placeholder,
                // the id comes from that blank bean.
                String area_id = provinceOptions3.get(options1).get(options2).get(options3).getArea_id();
                // The display text joins the three names with single spaces. submit checks only
                // that this text is not empty.
                et_shop_city.setText(pickerViewText + " " + thirdArea + " " + thirdAreatext);
                mShopInfoBean.setArea_id(area_id);
            }
        }).setCancelColor(ContextCompat.getColor(this, R.color._999999))
                .setSubmitColor(ContextCompat.getColor(this, R.color._ff5151))
                .isDialog(false)
                .setSelectOptions(0, 0)
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)
                .isRestoreItem(true)
                .setOutSideCancelable(true)
                .build();
    }


    /**
     * Loads trade types with no parameters. The "全部" entry is skipped. A type without second-level
     * items gets one placeholder, so typeOptions2 keeps one list per first-level entry. Results
     * are appended, not replaced; this is called only while the list is empty.
     */
    public void getIndustryType() {
        showLoading();
        HashMap<String, Object> paramMap = new HashMap<>();
        HttpRequestUtils.getInstance().request(paramMap, this, "https://shop-api.example/api/common/trade-type", new FastCallback<TradeTypeResponse>() {
            @Override
            public void onError(Call call, Exception e, int errorCode) {
                disLoadingDialog();
                ErrorHelper.getMessage(errorCode, e.getMessage(), ShopApplyActivity.this);
            }

            @Override
            public void onResponse(TradeTypeResponse response, int i) {
                disLoadingDialog();
                if (response == null || response.getData() == null) {
                    return;
                }
                for (TradeTypeBean temp : response.getData()) {
                    if ("全部".equals(temp.getTrade_type_name())) {
                        continue;
                    }
                    typeOptions1.add(temp);
                    if (temp.getSecond_type() != null && temp.getSecond_type().size() > 0) {
                        typeOptions2.add(temp.getSecond_type());
                    } else {
                        // The empty id in this placeholder is how the picker listener tells that a
                        // first-level type has no real second level.
                        List<TradeTypeBean> item = new ArrayList<>();
                        TradeTypeBean typedata = new TradeTypeBean();
                        typedata.setTrade_type_id("");
                        typedata.setTrade_type_name("");
                        item.add(typedata);
                        typeOptions2.add(item);
                    }
                }
                showTypeDialog();
            }
        });
    }


    /**
     * Loads the area tree, flattens it through addOptionssecond, and shows the picker. A null
     * response or null data leaves the lists empty, so the next tap fetches again.
     */
    public void getProvinceData() {

        showLoading();
        HashMap<String, Object> paramMap = new HashMap<>();
        HttpRequestUtils.getInstance().request(paramMap, this, "https://shop-api.example/api/common/area-info", new FastCallback<ProvinceBean>() {
            @Override
            public void onError(Call call, Exception e, int errorCode) {
                disLoadingDialog();
                ErrorHelper.getMessage(errorCode, e.getMessage(), ShopApplyActivity.this);
            }

            @Override
            public void onResponse(ProvinceBean response, int i) {
                disLoadingDialog();
                if (response == null || response.getData() == null) {
                    return;
                }
                addOptionssecond(response.getData());
                showCityDialog();
            }


        });
    }


    /**
     * Flattens the province, city and district tree into three aligned lists. Provinces with no
     * cities are left out of all three lists. A city with no districts gets one empty bean so its
     * third column has an entry. For example, province A with city B (three districts) and city C
     * (none) adds A to the first list, [B, C] to the second and [[d1, d2, d3], [empty]] to the
     * third.
     */
    private void addOptionssecond(List<ProvinceBean.DataBean> pList) {
        for (ProvinceBean.DataBean mProvince : pList) {

            List<ProvinceBean.DataBean> provinceAreaList = new ArrayList<>();
            List<List<ProvinceBean.DataBean>> l_cityAreaLists = new ArrayList<>();
            if (mProvince.getSecond_area() != null && mProvince.getSecond_area().size() > 0) {
                provinceOptions1.add(mProvince);
                for (ProvinceBean.DataBean cityBean : mProvince.getSecond_area()) {
                    provinceAreaList.add(cityBean);
                    List<ProvinceBean.DataBean> tempList = new ArrayList<>();
                    if (cityBean.getThird_area() != null && cityBean.getThird_area().size() > 0) {
                        tempList.addAll(cityBean.getThird_area());
                    } else {
                        tempList.add(new ProvinceBean.DataBean());
                    }
                    l_cityAreaLists.add(tempList);
                }
            }
            // Both lists are non-empty exactly when the province was added above, so all three
            // lists keep the same length.
            if (provinceAreaList.size() > 0) {
                provinceOptions2.add(provinceAreaList);
            }
            if (l_cityAreaLists.size() > 0) {
                provinceOptions3.add(l_cityAreaLists);
            }
        }
    }


    private void showTypeDialog() {
        // The data is set again each time before showing, so the picker reflects whatever the
        // lists hold at that moment.
        typeOptions.setPicker(typeOptions1, typeOptions2);
        typeOptions.show();
    }

    private void showCityDialog() {
        provinceOptions.setPicker(provinceOptions1, provinceOptions2, provinceOptions3);
        provinceOptions.show();
    }

    /**
     * Checks the fields in form order and stops at the first one missing, with a toast. Name,
     * address and mobile are copied from the inputs into the bean as they pass. The class, area
     * and location checks read the displayed text, not the ids in the bean. The captcha is checked
     * here but is read from its input only in registerShop.
     */
    private void submit() {
        if (TextUtils.isEmpty(mShopInfoBean.getGate_img_file())) {
            DDToast.makeText(this, "请选择门头照片");
            return;
        }
        if (TextUtils.isEmpty(mShopInfoBean.getShop_in_img())) {
            DDToast.makeText(this, "选择店内照片");
            return;
        }
        if (TextUtils.isEmpty(et_shop_name.getText().toString())) {
            DDToast.makeText(this, "请输入商户名称");
            return;
        }
        mShopInfoBean.setShop_name(et_shop_name.getText().toString());
        if (TextUtils.isEmpty(et_shop_class.getText().toString())) {
            DDToast.makeText(this, "请选择行业分类");
            return;
        }
        if (TextUtils.isEmpty(et_shop_city.getText().toString())) {
            DDToast.makeText(this, "请选择地区");
            return;
        }
        if (TextUtils.isEmpty(et_shop_latlon.getText().toString())) {
            DDToast.makeText(this, "请定位门店位置");
            return;
        }
        if (TextUtils.isEmpty(et_shop_addr_info.getText().toString())) {
            DDToast.makeText(this, "请输入详细地址");
            return;
        }
        mShopInfoBean.setAddress(et_shop_addr_info.getText().toString());
        // Entry mode starts with status "1", so this check can only fail for a claim bean whose
        // status is empty.
        if (TextUtils.isEmpty(mShopInfoBean.getStatus())) {
            DDToast.makeText(this, "请选择开业状态");
            return;
        }
        if (TextUtils.isEmpty(et_shop_phone.getText().toString())) {
            DDToast.makeText(this, "请输入手机号");
            return;
        }
        mShopInfoBean.setMobile(et_shop_phone.getText().toString());
        if (TextUtils.isEmpty(et_vercode.getText().toString())) {
            DDToast.makeText(this, "请输入验证码");
            return;
        }
        registerShop();

    }

    /**
     * Builds the request from the bean and the typed captcha. On code "0" it opens the result
     * screen, returns RESULT_OK to the caller and closes. Any other code only shows the server
     * message.
     */
    private void registerShop() {
        showLoading();
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("mobile", mShopInfoBean.getMobile());//手机
        paramMap.put("captcha", et_vercode.getText().toString());//验证码
        paramMap.put("area_id", mShopInfoBean.getArea_id());//地区
        paramMap.put("trade_type_id", mShopInfoBean.getTrade_type_id());//行业分类
        paramMap.put("nick_name", mShopInfoBean.getShop_name());//店名
        paramMap.put("img_file", mShopInfoBean.getGate_img_file());//门头照
        paramMap.put("shop_image", mShopInfoBean.getShop_in_img());//店内照片
        paramMap.put("address", mShopInfoBean.getAddress());//详细地址
        paramMap.put("status", mShopInfoBean.getStatus());//开业状态

        // spider_shop_id is added only when the bean has one, so beans without it send no such
        // key.
        if (!TextUtils.isEmpty(mShopInfoBean.getSpider_shop_id())) {
            paramMap.put("spider_shop_id", mShopInfoBean.getSpider_shop_id());
        }
        // location_x holds the longitude and location_y the latitude, both as strings set in
        // onActivityResult.
        paramMap.put("location_x", mShopInfoBean.getLocation_x());
        paramMap.put("location_y", mShopInfoBean.getLocation_y());

        HttpRequestUtils.getInstance().request(paramMap, this, "https://shop-api.example/api/keepers/register", new FastCallback<BaseResultBean>() {
            @Override
            public void onError(Call call, Exception e, int errorCode) {
                disLoadingDialog();
                ErrorHelper.getMessage(errorCode, e.getMessage(), ShopApplyActivity.this);
            }

            @Override
            public void onResponse(BaseResultBean response, int i) {
                disLoadingDialog();
                if (response != null) {
                    DDToast.makeText(ShopApplyActivity.this, response.getMsg());
                    if ("0".equals(response.getCode())) {
                        showActivity(ShopApplyActivity.this, ShopApplyResultActivity.class);
                        setResult(RESULT_OK);
                        finish();
                    }
                }

            }
        });
    }


    /**
     * Opens the gallery (camera off) for one image, with compression and cropping at a 364:645
     * ratio. The type value passes unchanged to the upload so the result reaches the right slot.
     */
    private void takePicture(int type) {
        PictureSelectorUtils.getInstance(ShopApplyActivity.this)
                .setIsSingle(true)
                .setmaxSelectNum(1)
                .setIsCompress(true)
                .setIsCrop(true)
                .setRatio(364, 645)
                .setIsCamera(false)
                .setResultCallback(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Single selection with a maximum of one means the first element is the
                        // chosen image.
                        LocalMedia media = result.get(0);
                        String path;
                        // The compressed file is preferred, then the cropped one, then the
                        // original. The first flag that is set decides the path.
                        if (media.isCompressed()) {
                            path = media.getCompressPath();
                        } else if (media.isCut()) {
                            path = media.getCutPath();
                        } else {
                            path = media.getPath();
                        }
                        // A content-URI path is turned into a real file path, because the upload
                        // needs a File.
                        if (FilePathUtils.isContent(path)) {
                            path = FilePathUtils.getRealFilePath(ShopApplyActivity.this, Uri.parse(path));
                        }
                        startPostFile(type, new File(path));
                    }

                    @Override
                    public void onCancel() {

                    }
                }).init();
    }


    /**
     * Uploads the file as multipart field "img". The server message is always toasted. On code "0"
     * the returned data is stored as the storefront photo (type 1) or the interior photo (type 2)
     * and shown as a preview. On any other code nothing is stored, so submit keeps asking for that
     * photo.
     */
    public void startPostFile(int type, File file) {
        showLoading("上传中...");
        HashMap<String, Object> paramMap = new HashMap<>();
        HttpRequestUtils.getInstance().requestFile(paramMap, this, "img", "https://shop-api.example/api/common/upload-img", file, new FastCallback<UploadFileBean>() {
            @Override
            public void onError(Call call, Exception e, int errorCode) {
                disLoadingDialog();
                ErrorHelper.getMessage(errorCode, e.getMessage(), ShopApplyActivity.this);
            }

            @Override
            public void onResponse(UploadFileBean fileBean, int i) {
                disLoadingDialog();
                if (fileBean != null) {
                    DDToast.makeText(ShopApplyActivity.this, fileBean.getMsg());
                    // Calling equals on the code requires a non-null code in any non-null upload
                    // response.
                    if (!fileBean.getCode().equals("0")) return;
                    switch (type) {
                        case 1:
                            mShopInfoBean.setGate_img_file(fileBean.getData());
                            GlideApp
                                    .with(ShopApplyActivity.this)
                                    .load(mShopInfoBean.getGate_img_file())
                                    .error(R.mipmap.bg_default)
                                    .placeholder(R.mipmap.bg_default)
                                    .into(ivShopCoverImg);
                            break;
                        case 2:
                            mShopInfoBean.setShop_in_img(fileBean.getData());
                            GlideApp
                                    .with(ShopApplyActivity.this)
                                    .load(mShopInfoBean.getShop_in_img())
                                    .error(R.mipmap.bg_default)
                                    .placeholder(R.mipmap.bg_default)
                                    .into(ivShopInImg);
                            break;
                    }
                }
            }
        });
    }


    public void needPermission() {
    }

    public void permissionDenied() {

    }

    public void neverAsk() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so an earlier location stays in place.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 1:
                //定位
                Location location = (Location) data.getSerializableExtra("loc_data");
                if (location != null) {
                    // The street is shown only to pass submit's non-empty check. The coordinates
                    // are kept as strings by concatenation.
                    et_shop_latlon.setText(location.getStreet());
                    mShopInfoBean.setLocation_x("" + location.getLongitude());
                    mShopInfoBean.setLocation_y("" + location.getLatitude());
                }
                break;
        }

    }
}
