/*
 * Runs one screen that either creates a new advertising red packet or edits an existing one,
 * depending on the integer extra "type" (1 = create, 2 = edit). Every picker, upload callback and
 * location result writes into the shared mRedInfoBean and the three image-path lists, so these
 * hold the form's state. On save, checkRedInfo copies the typed fields into the bean and stops at
 * the first missing value. Only when every check passes does submit post the bean as a flat
 * parameter map; the screen closes with RESULT_OK when the server answers code "0".
 */
package com.valvitec.redshop.view.activity.red;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.TimeUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.valvitec.redshop.R;
import com.valvitec.redshop.adapter.goods.SelectImgAdapter;
import com.valvitec.redshop.bean.BaseResultBean;
import com.valvitec.redshop.bean.Location;
import com.valvitec.redshop.bean.UploadFileBean;
import com.valvitec.redshop.bean.goods.GoodsListBean;
import com.valvitec.redshop.bean.red.CustomStringBean;
import com.valvitec.redshop.bean.red.RedDetailResponse;
import com.valvitec.redshop.dialog.AlertPermissionDialog;
import com.valvitec.redshop.dialog.HintDialog;
import com.valvitec.redshop.http.ErrorHelper;
import com.valvitec.redshop.http.HttpRequestUtils;
import com.valvitec.redshop.utils.DDToast;
import com.valvitec.redshop.utils.DateUtils;
import com.valvitec.redshop.utils.FilePathUtils;
import com.valvitec.redshop.utils.pictureSelector.PictureSelectorUtils;
import com.valvitec.redshop.view.activity.LocationActivity;
import com.valvitec.redshop.view.base.BaseActivity;
import com.valvitec.integration.MyApplication;
import com.valvitec.redshop.widget.MyOnClickListener;
import com.zhy.http.okhttp.callback.FastCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import permissions.dispatcher.PermissionUtils;

public class RedEditActivity extends BaseActivity {


    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.tv_adv_type)
    TextView tv_adv_type;
    @BindView(R.id.ll_adv_product_layout)
    LinearLayout ll_adv_product_layout;

    @BindView(R.id.tv_select_goods)
    TextView tv_select_goods;

    @BindView(R.id.ll_adv_detail_layout)
    LinearLayout ll_adv_detail_layout;
    @BindView(R.id.adv_detail_recycler_view)
    RecyclerView adv_detail_recycler_view;

    @BindView(R.id.et_adv_title)
    EditText et_adv_title;


    @BindView(R.id.home_recycler_view)
    RecyclerView home_recycler_view;
    /**
     * Adapter for the home image row; it shares homeImgList, so every add or remove must be
     * followed by a notify call on this adapter.
     */
    private SelectImgAdapter homeImgAdapter;
    /**
     * Holds the server path returned by the upload of the home image; checkRedInfo uses only
     * element 0.
     */
    private List<String> homeImgList = new ArrayList<>();

    @BindView(R.id.adv_recycler_view)
    RecyclerView adv_recycler_view;
    /**
     * Adapter for the full-screen ad image row, tied to advImgList the same way homeImgAdapter is
     * tied to homeImgList.
     */
    private SelectImgAdapter advImgAdapter;
    /**
     * Server path of the full-screen ad image; like homeImgList, only the first entry is sent.
     */
    private List<String> advImgList = new ArrayList<>();

    /**
     * Adapter for the detail images, created with 5 instead of 1 as its last argument, while the
     * two single-image rows pass 1.
     */
    private SelectImgAdapter advDetailImgAdapter;
    /**
     * Server paths of the detail images, used only when the ad type is not 1; on save they are
     * joined with commas into adv_img_files.
     */
    private List<String> advDetailList = new ArrayList<>();


    @BindView(R.id.et_single_money)
    EditText et_single_money;

    @BindView(R.id.tv_total_money)
    EditText tv_total_money;

    @BindView(R.id.tv_day_top_money)
    EditText tv_day_top_money;

    @BindView(R.id.tv_sex)
    TextView tv_sex;

    @BindView(R.id.tv_age)
    TextView tv_age;

    @BindView(R.id.tv_user_dig_num)
    EditText tv_user_dig_num;
    @BindView(R.id.tv_day_user_dig_num)
    EditText tv_day_user_dig_num;

    @BindView(R.id.tv_range)
    TextView tv_range;

    @BindView(R.id.et_radius)
    EditText et_radius;

    @BindView(R.id.tv_start_date)
    TextView tv_start_date;
    @BindView(R.id.tv_end_date)
    TextView tv_end_date;
    @BindView(R.id.tv_day_start_time)
    TextView tv_day_start_time;
    @BindView(R.id.tv_day_end_time)
    TextView tv_day_end_time;




    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.tv_save_publish)
    TextView tv_save_publish;

    @BindView(R.id.ll_loc_radius)
    LinearLayout ll_loc_radius;



    /**
     * Read from the intent in initUi. It decides the title text, the wording of the back dialog,
     * and whether submit adds draw_id.
     */
    private int entryType = 1;//1新增  2 修改
    /**
     * Only filled in edit mode; submit sends it as draw_id only when entryType is 2.
     */
    private String redId = "";

    /**
     * Single mutable model behind the whole form. In create mode it is a fresh bean; in edit mode
     * it comes from the serializable "red_info" extra. Pickers, uploads and the location result
     * all write into it before submit reads it.
     */
    private RedDetailResponse.DataBean mRedInfoBean;

    /**
     * Request code passed to LocationActivity; onActivityResult handles only this code.
     */
    public static final int REQUEST_LOC_CODE = 2; // 选择位置的请求码


    /**
     * Binding must run before initUi, because initUi writes into the bound views at once.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_edit);
        ButterKnife.bind(this);
        initUi();
    }

    /**
     * Decides create or edit mode and fills the form, then builds the pickers and image rows.
     */
    @Override
    public void initUi() {
        super.initUi();
        // A missing "type" extra defaults to 1, so the screen opens in create mode.
        entryType = getIntent().getIntExtra("type",1);
        title_text.setText(entryType == 1 ? "投放广告红包" : "修改广告红包");

        // Create mode gets an empty bean with defaults, while edit mode loads the passed bean.
        // This runs before initRecyclerView, so the image lists are already filled when the
        // adapters are attached.
        if (entryType == 1) {
            mRedInfoBean = new RedDetailResponse.DataBean();
            initDefaultData();
        }else {
            redId = getIntent().getStringExtra("red_id");
            mRedInfoBean = (RedDetailResponse.DataBean) getIntent().getSerializableExtra("red_info");
            initData();
        }

        // The pickers are built here, so onClick must not fire before initUi returns; every picker
        // field is null until then.
        initOptionsView();
        initRecyclerView();
        initDateDialog();
        initDateTimeDialog();
    }

    /**
     * 点击事件
     * @param view
     */
    @OnClick({R.id.back_layout, R.id.tv_adv_type, R.id.tv_select_goods, R.id.tv_save, R.id.tv_save_publish,
    R.id.tv_sex,R.id.tv_age,R.id.tv_range,R.id.tv_start_date,R.id.tv_end_date,R.id.tv_day_start_time,R.id.tv_day_end_time,R.id.tv_location})
    public void onClick (View view) {
        // The three single-column choices share one picker, publishOptionsView. Each such case
        // sets mOptionType and reloads the picker's items before show(), so the select listener
        // knows which array options1 points into.
        switch (view.getId()) {
            case R.id.back_layout: // 返回
                showBackDialog();
                break;
            case R.id.tv_adv_type: // 选择类型
                mOptionType = 1;
                // The array is copied into a new list because setPicker takes a List. The list is
                // rebuilt on every tap since the same picker may have last shown the sex or range
                // list.
                List<CustomStringBean> typeList = new ArrayList<>(Arrays.asList(mAdvTypeArray));
                publishOptionsView.setPicker(typeList);
                publishOptionsView.show();
                break;
            case R.id.tv_select_goods: // 选择商品
                // The goods list is fetched once and then cached in mGoodsList. The first tap
                // opens the picker only after getGoodsList's response arrives; later taps reuse
                // the cached list.
                if (mGoodsList.size() <= 0) {
                    getGoodsList();
                } else {
                    goodsOptionsView.setPicker(mGoodsList);
                    goodsOptionsView.show();
                }
                break;
            case R.id.tv_save: // 保存
                checkRedInfo(1);
                break;
            case R.id.tv_save_publish: // 保存并发布
                checkRedInfo(2);
                break;
            case R.id.tv_sex: // 选择性别
                mOptionType = 2;
                List<CustomStringBean> sexList = new ArrayList<>(Arrays.asList(mSexArray));
                publishOptionsView.setPicker(sexList);
                publishOptionsView.show();
                break;
            case R.id.tv_age: // 选择年龄
                // The same 101-entry age list is passed as both wheels, giving a start age and an
                // end age that the age listener compares.
                ageOptionsView.setNPicker(mAgeList, mAgeList, null);
                ageOptionsView.show();
                break;
            case R.id.tv_range: // 选择红包归属地
                mOptionType = 3;
                List<CustomStringBean> rangeList = new ArrayList<>(Arrays.asList(mRangeArray));
                publishOptionsView.setPicker(rangeList);
                publishOptionsView.show();
                break;
            case R.id.tv_start_date: // 开始投放日期
                // endStartType is shared by both date pickers and both time pickers. It must be
                // set before show(), because the select callbacks read it to decide which field
                // receives the picked value.
                endStartType = 1;
                pvDateTime.show();
                break;
            case R.id.tv_end_date: // 结束投放日期
                endStartType = 2;
                pvDateTime.show();
                break;
            case R.id.tv_day_start_time: // 开始每天投放时间
                endStartType = 1;
                pvTime.show();
                break;
            case R.id.tv_day_end_time: // 结束每天投放时间
                endStartType = 2;
                pvTime.show();
                break;
            case R.id.tv_location: // 选择位置
                // The picked location comes back through onActivityResult with REQUEST_LOC_CODE.
                showActivityForResult(RedEditActivity.this, LocationActivity.class, REQUEST_LOC_CODE);
                break;
        }
    }

    /**
     * 显示返回弹窗
     */
    private void showBackDialog() {
        // Only confirming in the dialog closes the screen. Nothing is saved or submitted on this
        // path.
        HintDialog hintDialog = new HintDialog(this);
        hintDialog.setHintTitle(entryType == 1 ? "确定要放弃投放红包吗？将不会保存数据" : "确定放弃修改红包广告吗？将不会保存数据")
                .setsurebutton("确定").setsurecolor(ContextCompat.getColor(this,R.color._ff5151))
                .setEnsureClick(new MyOnClickListener() {
            @Override
            public void onMyClick(View v) {
                super.onMyClick(v);
                finish();
            }
        }).show();
    }

    /**
     * 检测数据
     */
    private void checkRedInfo(int type) {
        // Each check shows a toast and returns at the first empty value, so the bean may already
        // hold the fields checked before the failing one. This does no harm, because submit runs
        // only after every check passes.
        if (TextUtils.isEmpty(et_adv_title.getText().toString())) {
            DDToast.makeText(this,"请输入广告标题");
            return;
        }
        mRedInfoBean.setAdv_title(et_adv_title.getText().toString());
        if (homeImgList.size() <= 0) {
            DDToast.makeText(this,"请选择广告首页图片");
            return;
        }
        // Only the first uploaded home image is used; the adapter row is created with 1 as its
        // last argument.
        mRedInfoBean.setAdv_img_file1(homeImgList.get(0));
        if (advImgList.size() <= 0) {
            DDToast.makeText(this,"请选择广告霸屏图片");
            return;
        }
        mRedInfoBean.setAdv_img_file2(advImgList.get(0));
        // 当选择的是广告商品
        if (mRedInfoBean.getAdv_type() == 1) {
            if (TextUtils.isEmpty(mRedInfoBean.getProduct_id())) {
                DDToast.makeText(this,"请选择广告商品");
                return;
            }
        } else {
            if (advDetailList.size() <= 0) {
                DDToast.makeText(this,"请选择广告详情图片");
                return;
            }
            // Joins the detail paths into one comma string, for example [a, b] gives "a,b," and
            // after the trim "a,b". initData splits this format back into a list.
            StringBuilder advImgFiles = new StringBuilder();
            for (String img : advDetailList) {
                advImgFiles.append(img).append(",");
            }
            // 去掉末尾的逗号
            String advImg2 = advImgFiles.substring(0,advImgFiles.length() - 1);
            mRedInfoBean.setAdv_img_files(advImg2);
        }
        if (TextUtils.isEmpty(et_single_money.getText().toString())) {
            DDToast.makeText(this,"请输入单红包金额");
            return;
        }
        // The money fields are stored as raw text; nothing here checks the format or compares the
        // single, total and daily amounts.
        mRedInfoBean.setUser_fee(et_single_money.getText().toString());
        if (TextUtils.isEmpty(tv_total_money.getText().toString())) {
            DDToast.makeText(this,"请输入投放总金额");
            return;
        }
        mRedInfoBean.setMax_fee(tv_total_money.getText().toString());
        if (TextUtils.isEmpty(tv_day_top_money.getText().toString())) {
            DDToast.makeText(this,"请输入每日封顶金额");
            return;
        }
        mRedInfoBean.setMax_fee_daily(tv_day_top_money.getText().toString());
        if (TextUtils.isEmpty(tv_user_dig_num.getText().toString())) {
            DDToast.makeText(this,"请输入同一用户可挖总次数");
            return;
        }
        // The text must be a whole number that fits an int, because Integer.parseInt throws
        // NumberFormatException for other input and this method does not catch it.
        mRedInfoBean.setUser_max_num(Integer.parseInt(tv_user_dig_num.getText().toString()));
        if (TextUtils.isEmpty(tv_day_user_dig_num.getText().toString())) {
            DDToast.makeText(this,"请输入同一用户每天可挖总次数");
            return;
        }
        mRedInfoBean.setUser_max_num_daily(Integer.parseInt(tv_day_user_dig_num.getText().toString()));
        // 选择固定半径参数
        if (mRedInfoBean.getDraw_range() == 5) {
            if (TextUtils.isEmpty(mRedInfoBean.getLatitude()) || TextUtils.isEmpty(mRedInfoBean.getLocation_address())) {
                DDToast.makeText(this,"请选择位置");
                return;
            }
            if (TextUtils.isEmpty(et_radius.getText().toString())) {
                DDToast.makeText(this,"请输入半径");
                return;
            }
            mRedInfoBean.setDistance(et_radius.getText().toString());
        }
        // type 1 means save only and type 2 means save and publish. submit maps these to the
        // status field.
        submit(type);

    }

    /**
     * 提交数据
     */
    private void submit(int type) {
        // Builds the request from mRedInfoBean, not from the views, so every value must already be
        // copied into the bean by checkRedInfo or the pickers.
        Map<String,Object> params = new HashMap<>();
        // The shop id comes from the logged-in user held by the application object.
        params.put("shop_id", MyApplication.getInstance().getUserInfo().getShop_id());// 店铺id
        // Including draw_id makes the same endpoint act on an existing red packet instead of
        // adding a new one.
        if (entryType == 2) { // 修改传入的红包id
            params.put("draw_id",redId);
        }
        // String concatenation turns the int fields into decimal text, for example adv_type 1
        // becomes "1".
        params.put("adv_type","" + mRedInfoBean.getAdv_type());
        params.put("adv_title","" + mRedInfoBean.getAdv_title());
        params.put("adv_img_file1","" + mRedInfoBean.getAdv_img_file1());
        params.put("adv_img_file2","" + mRedInfoBean.getAdv_img_file2());
        // Sends the same branch that checkRedInfo validated: product_id for type 1, otherwise the
        // joined detail image paths.
        if (mRedInfoBean.getAdv_type() == 1) {
            params.put("product_id",mRedInfoBean.getProduct_id());
        } else {
            params.put("adv_img_files","" + mRedInfoBean.getAdv_img_files());
        }
        params.put("user_fee","" + mRedInfoBean.getUser_fee());
        params.put("max_fee","" + mRedInfoBean.getMax_fee());
        params.put("max_fee_daily","" + mRedInfoBean.getMax_fee_daily());
        params.put("sex","" + mRedInfoBean.getSex());
        params.put("age","" + mRedInfoBean.getAge());
        params.put("user_max_num","" + mRedInfoBean.getUser_max_num());
        params.put("user_max_num_daily","" + mRedInfoBean.getUser_max_num_daily());
        params.put("draw_range","" + mRedInfoBean.getDraw_range());
        // Location fields are sent only for range 5, mirroring the check in checkRedInfo.
        if (mRedInfoBean.getDraw_range() == 5) {
            params.put("longitude", mRedInfoBean.getLongitude());
            params.put("latitude", mRedInfoBean.getLatitude());
            params.put("location_address", mRedInfoBean.getLocation_address());
            params.put("distance", mRedInfoBean.getDistance());
        }
        // Dates are "yyyy-MM-dd" and daily times are "HH:mm:ss", the formats set by the pickers
        // and defaults.
        params.put("start_time",mRedInfoBean.getStart_time());
        params.put("end_time",mRedInfoBean.getEnd_time());
        params.put("daily_start_time",mRedInfoBean.getDaily_start_time());
        params.put("daily_end_time",mRedInfoBean.getDaily_end_time());
        // The mapping is inverted: save only (type 1) sends status 2, and save and publish (type
        // 2) sends status 1.
        params.put("status", type == 1 ? 2 : 1);

        HttpRequestUtils.getInstance().request(params, this, "https://api.shop.example/api/keepers/reds/add", new FastCallback<BaseResultBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                ErrorHelper.getMessage(id,e.getMessage(),RedEditActivity.this);
            }

            @Override
            public void onResponse(BaseResultBean resultBean, int id) {
                // The server message is shown whatever the code. Only code "0" sets RESULT_OK and
                // closes the screen, so a rejected save leaves the form open for correction.
                disLoadingDialog();
                if (resultBean == null)
                    return;
                DDToast.makeText(RedEditActivity.this,resultBean.getMsg());
                if (resultBean.getCode().equals("0")) {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }

    /**
     * Builds three horizontal image rows that share one pattern: add opens the image picker, and
     * delete removes the path at the given position and redraws.
     */
    private void initRecyclerView() {
        home_recycler_view.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        homeImgAdapter = new SelectImgAdapter(this,homeImgList,1);
        homeImgAdapter.setListener(new SelectImgAdapter.OnItemCallback() {
            @Override
            public void onAddImage() { // 需要选择首页图片的时候

                // With both storage permissions already granted the picker opens directly;
                // otherwise an explanation dialog opens it when the user confirms.
                if (PermissionUtils.hasSelfPermissions(RedEditActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    takePicture(1);
                } else {
                    showFilePreDialog(1);
                }
            }
            @Override
            public void delImg(int pos) {
                // Removing by position from the backing list and then calling notifyDataSetChanged
                // keeps the row in step with the list that checkRedInfo reads.
                homeImgList.remove(pos);
                homeImgAdapter.notifyDataSetChanged();
            }
        });
        home_recycler_view.setAdapter(homeImgAdapter);

        adv_recycler_view.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        advImgAdapter = new SelectImgAdapter(this,advImgList,1);
        advImgAdapter.setListener(new SelectImgAdapter.OnItemCallback() {
            @Override
            public void onAddImage() { // 需要选择广告霸屏图片的时候
                if (PermissionUtils.hasSelfPermissions(RedEditActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    takePicture(2);
                } else {
                    showFilePreDialog(2);
                }
            }
            @Override
            public void delImg(int pos) {
                advImgList.remove(pos);
                advImgAdapter.notifyDataSetChanged();
            }
        });
        adv_recycler_view.setAdapter(advImgAdapter);

        adv_detail_recycler_view.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        advDetailImgAdapter = new SelectImgAdapter(this,advDetailList,5);
        advDetailImgAdapter.setListener(new SelectImgAdapter.OnItemCallback() {
            @Override
            public void onAddImage() {
                // This row opens the picker directly, with no storage permission check.
                takePicture(3);
            }
            @Override
            public void delImg(int pos) {
                advDetailList.remove(pos);
                advDetailImgAdapter.notifyDataSetChanged();
            }
        });
        adv_detail_recycler_view.setAdapter(advDetailImgAdapter);
    }

    /**
     * 显示文件权限弹框
     * @param type
     */
    private void showFilePreDialog(int type) {
        // Shows a dialog explaining why photo access is needed. Confirming calls takePicture with
        // the same type, and cancelling does nothing.
        AlertPermissionDialog easyDialog = new AlertPermissionDialog(RedEditActivity.this, "是否允许访问相册权限，实现图片视频上传和存储");
        easyDialog.setPerListener(new AlertPermissionDialog.IOnPerListener() {
            @Override
            public void onOk() {
                takePicture(type);
            }

            @Override
            public void onCancel() {

            }
        });
        easyDialog.show();
    }

    /**
     * Tells the shared picker's listener which array options1 points into: 1 ad type, 2 sex, 3
     * range. onClick must set it before each show().
     */
    private int mOptionType;//1类型  2性别 3归属地
    /**
     * Each entry pairs the id stored in the bean with the label shown. Index 0, id "0", is the
     * default used by initDefaultData.
     */
    private CustomStringBean[] mSexArray = {
            new CustomStringBean("0","不限制"),
            new CustomStringBean("1","仅男性可领"),
            new CustomStringBean("2","仅女性可领"),
    };

    /**
     * Picker positions are not ids: position 1 stores ad type 4. Type 1 shows the goods chooser,
     * and any other type shows the detail images.
     */
    private CustomStringBean[] mAdvTypeArray = {
            new CustomStringBean("1","广告商品"),
            new CustomStringBean("4","进店看看"),
    };

    /**
     * Ids skip 4, so picker position 3 stores draw_range 5, the fixed radius case that shows the
     * location and radius fields.
     */
    private CustomStringBean[] mRangeArray = {
            new CustomStringBean("1","全国"),
            new CustomStringBean("2","全省"),
            new CustomStringBean("3","全市"),
            new CustomStringBean("5","固定位置半径"),
            new CustomStringBean("6","全镇"),
    };

    /**
     * One picker reused for three lists; the list shown is whatever onClick last passed to
     * setPicker.
     */
    private OptionsPickerView<CustomStringBean> publishOptionsView;
    /**
     * Builds the shared single-column picker, the age picker and the goods picker, and fills the
     * age list they depend on.
     */
    private void initOptionsView() {
        publishOptionsView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (mOptionType == 1) { // 选择广告类型
                    // Converts the picked position to the stored id, then switches the visible
                    // section to match the type.
                    CustomStringBean bean = mAdvTypeArray[options1];
                    int advId = Integer.parseInt(bean.getId());
                    mRedInfoBean.setAdv_type(advId);
                    tv_adv_type.setText(bean.getText());
                    // 当选择的是广告商品
                    ll_adv_detail_layout.setVisibility(advId == 1 ? View.GONE : View.VISIBLE);
                    ll_adv_product_layout.setVisibility(advId == 1 ? View.VISIBLE : View.GONE);
                } else if (mOptionType == 2) { // 选择性别
                    CustomStringBean bean = mSexArray[options1];
                    mRedInfoBean.setSex(Integer.parseInt(bean.getId()));
                    tv_sex.setText(bean.getText());
                } else { // 选择归属地
                    // Any mOptionType other than 1 or 2 falls through to the range branch, so
                    // mOptionType must be set before the picker opens.
                    CustomStringBean bean = mRangeArray[options1];
                    mRedInfoBean.setDraw_range(Integer.parseInt(bean.getId()));
                    tv_range.setText(bean.getText());
                    if (bean.getId().equals("5")) { // 选中固定位置半径
                        ll_loc_radius.setVisibility(View.VISIBLE);
                    } else {
                        ll_loc_radius.setVisibility(View.GONE);
                    }
                }
            }
        }).setCancelColor(ContextCompat.getColor(this,R.color._999999))
                .setSubmitColor(ContextCompat.getColor(this,R.color._ff5151))
                .isDialog(false)
                .setSelectOptions(0,0)
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2)
                .isRestoreItem(true)
                .setOutSideCancelable(true)
                .build();

        // Builds 101 entries, ages 0 to 100, where each entry's id equals its index. Entry 0 is
        // labelled as no limit, so a start and end of 0 means unrestricted, matching the default
        // "0-0".
        for (int i = 0; i < 100 + 1;i++) {
            String text = "";
            if (i == 0) {
                text = i + "不限制";
            } else {
                text = "" + i;
            }
            CustomStringBean bean = new CustomStringBean("" + i,text);
            mAgeList.add(bean);
        }
        ageOptionsView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3,View v) {
                // options1 and options2 are the start and end wheels. For example, picking 18 and
                // 30 shows "18-30" and stores "18-30"; picking 30 and 18 shows an error and keeps
                // the old value.
                CustomStringBean startBean = mAgeList.get(options1);
                CustomStringBean endBean = mAgeList.get(options2);
                int age1 = Integer.parseInt(startBean.getId());
                int age2 = Integer.parseInt(endBean.getId());

                if (age1 > age2) {
                    DDToast.makeText(RedEditActivity.this,"年龄范围错误");
                    return;
                }
                tv_age.setText(startBean.getText() + "-" + endBean.getText());
                mRedInfoBean.setAge(startBean.getId() + "-" + endBean.getId());
            }
        }).setCancelColor(ContextCompat.getColor(this,R.color._999999))
                .setSubmitColor(ContextCompat.getColor(this,R.color._ff5151))
                .isDialog(false)
                .setSelectOptions(0,0)
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2)
                .isRestoreItem(true)
                .setOutSideCancelable(true)
                .build();

        // Items come from mGoodsList, so the list must be loaded and passed to setPicker before
        // show().
        goodsOptionsView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Stores the product id for submit and shows the product name as the label.
                GoodsListBean.DataBean bean = mGoodsList.get(options1);
                tv_select_goods.setText(bean.getProduct_name());
                mRedInfoBean.setProduct_id(bean.getProduct_id());
            }
        }).setCancelColor(ContextCompat.getColor(this,R.color._999999))
                .setSubmitColor(ContextCompat.getColor(this,R.color._ff5151))
                .isDialog(false)
                .setSelectOptions(0,0)
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2)
                .isRestoreItem(true)
                .setOutSideCancelable(true)
                .build();

    }


    /**
     * Date-only picker for the start and end delivery dates.
     */
    private TimePickerView pvDateTime;
    /**
     * Hour-minute-second picker for the daily start and end times.
     */
    private TimePickerView pvTime;
    /**
     * Shared by pvDateTime and pvTime; onClick sets it right before showing either one.
     */
    private int endStartType;// 1 开始时间  2 结束时间

    /**
     * 初始化时间选择弹窗
     */
    private void initDateDialog() {

        // The allowed range runs from a start built from DateUtils' year, month and day values to
        // the same month and day one year later, since 1 is added only to the year.
        Calendar startDate = Calendar.getInstance();
        startDate.set(DateUtils.getYear(null), DateUtils.getMonth(null), DateUtils.getDay(null));

        Calendar endDate = Calendar.getInstance();
        endDate.set(DateUtils.getYear(null) + 1, DateUtils.getMonth(null), DateUtils.getDay(null));

        pvDateTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picked date is formatted as "yyyy-MM-dd" and written to both the label and
                // the bean, so the view and the submitted value stay the same.
                String dayStr = TimeUtils.date2String(date,"yyyy-MM-dd");
                if (endStartType == 1) {
                    tv_start_date.setText(dayStr);
                    mRedInfoBean.setStart_time(dayStr);
                } else {
                    tv_end_date.setText(dayStr);
                    mRedInfoBean.setEnd_time(dayStr);
                }
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .isDialog(true)//是否显示为对话框样式
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                })
                .setItemVisibleCount(5) //若设置偶数，实际值会加1（比如设置6，则最大可见条目为7）
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .setRangDate(startDate,endDate)
                .setCancelColor(ContextCompat.getColor(this,R.color.pickerview_topbar_title))
                .setSubmitColor(ContextCompat.getColor(this,R.color.colorAccent))
                .build();

        // In dialog mode the picker's container is stretched to full width and anchored at the
        // bottom, with a slide animation and 30% dim behind it. The same setup is repeated in
        // initDateTimeDialog.
        Dialog mDialog = pvDateTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvDateTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }

    /**
     * Builds the daily time picker. Its range starts from a Date whose hour is set to 8, and ends
     * at one more than the hour read from a Date whose hour is set to 20. Minutes and seconds are
     * taken from the current time.
     */
    private void initDateTimeDialog () {
        // 初始化选定的时间
        Calendar selectedDate = Calendar.getInstance();

        // 开始时间
        Calendar startTime = Calendar.getInstance();
        Date date = new Date();
        date.setHours(8);
        startTime.set(Calendar.HOUR_OF_DAY, DateUtils.getH(date));
        startTime.set(Calendar.MINUTE, DateUtils.getM(date));
        startTime.set(Calendar.SECOND, DateUtils.getS(date));

        // 结束时间
        Calendar endTime = Calendar.getInstance();
        Date date1 = new Date();
        date1.setHours(20);
        endTime.set(Calendar.HOUR_OF_DAY, DateUtils.getH(date1) + 1);
        endTime.set(Calendar.MINUTE, DateUtils.getM(date1));
        endTime.set(Calendar.SECOND, DateUtils.getS(date1));

        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date,View v) {
                // The picked time is formatted as "HH:mm:ss", the same form as the defaults in
                // initDefaultData.
                String timeStr = TimeUtils.date2String(date,"HH:mm:ss");
                if (endStartType == 1) {
                    tv_day_start_time.setText(timeStr);
                    mRedInfoBean.setDaily_start_time(timeStr);
                } else {
                    tv_day_end_time.setText(timeStr);
                    mRedInfoBean.setDaily_end_time(timeStr);
                }
            }
        })
                .setType(new boolean[]{false, false, false, true, true, true})// 只显示时分秒
                .isDialog(true)//是否显示为对话框样式
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                })
                .setItemVisibleCount(5) //若设置偶数，实际值会加1（比如设置6，则最大可见条目为7）
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .setDate(selectedDate)
                .setRangDate(startTime,endTime)
                .setCancelColor(ContextCompat.getColor(this,R.color.pickerview_topbar_title))
                .setSubmitColor(ContextCompat.getColor(this,R.color.colorAccent))
                .build();

        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }

        }


    }

    /**
     * Two-wheel picker over mAgeList for the start and end age.
     */
    private OptionsPickerView<CustomStringBean> ageOptionsView;

    /**
     * Filled once in initOptionsView with ids "0" to "100"; the age listener indexes into it by
     * wheel position.
     */
    private List<CustomStringBean> mAgeList = new ArrayList<>();


    /**
     * 选择图片
     * @param type  1 表示选择首页图片  2 表示广告霸屏图片 3 表示广告详情图片
     */
    private void takePicture(int type) {
        // The crop ratio depends on the target: home images 690:388, full-screen images 690:1200,
        // and detail images keep the 1:1 default.
        int width = 1;
        int height = 1;
        if (type == 1) {
            width = 690;
            height = 388;
        } else if (type == 2) {
            width = 690;
            height = 1200;
        }
        PictureSelectorUtils.getInstance(this).setIsSingle(true).setmaxSelectNum(1)
                .setIsCompress(true).setIsCrop(true).setRatio(width,height)
                .setIsCamera(false).setResultCallback(new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                // Single selection with a maximum of one, so only element 0 is read. The
                // compressed file is preferred, then the cropped file, then the original path.
                LocalMedia media = result.get(0);
                String path;
                if (media.isCompressed()) {
                    path = media.getCompressPath();
                } else {
                    if (media.isCut()) {
                        path = media.getCutPath();
                    }else {
                        path = media.getPath();
                    }
                }
                String filePath;
                if (FilePathUtils.isContent(path)) {
                    filePath = FilePathUtils.getRealFilePath(RedEditActivity.this, Uri.parse(path));
                } else {
                    filePath = path;
                }
                File file = new File(filePath);
                startPostFile(type,file);
            }

            @Override
            public void onCancel() {

            }
        }).init();
    }

    /**
     * Uploads one file under the form field "img". On code "0" it appends the returned server path
     * to the list chosen by type (1 home, 2 full-screen, 3 detail) and redraws that row.
     */
    public void startPostFile(int type, File file) {
        showLoading("上传中...");
        HashMap<String,Object> params = new HashMap<>();

        HttpRequestUtils.getInstance().requestFile(params, this, "img", "https://api.shop.example/api/common/upload-img", file, new FastCallback<UploadFileBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                ErrorHelper.getMessage(id, e.getMessage(), RedEditActivity.this);
            }

            @Override
            public void onResponse(UploadFileBean response, int id) {
                // The server message is shown even on failure. A non-"0" code leaves every list
                // unchanged.
                disLoadingDialog();
                if (response != null) {
                    DDToast.makeText(RedEditActivity.this, response.getMsg());
                    if (!response.getCode().equals("0"))
                        return;
                    if (type == 1) {
                        // 添加图片到集合，然后刷新适配器
                        homeImgList.add(response.getData());
                        homeImgAdapter.notifyDataSetChanged();
                    } else if (type == 2) {
                        // 添加图片到集合，然后刷新适配器
                        advImgList.add(response.getData());
                        advImgAdapter.notifyDataSetChanged();
                    } else if (type == 3) {
                        // 添加图片到集合，然后刷新适配器
                        advDetailList.add(response.getData());
                        advDetailImgAdapter.notifyDataSetChanged();
                    }
                }

            }
        });
    }


    /**
     * 初始化默认数据
     */
    private void initDefaultData() {
        // Sets the defaults for create mode: the first entry of each option array, which stores ad
        // type 1, sex 0 and range 1, plus age "0-0".
        tv_adv_type.setText(mAdvTypeArray[0].getText()); // 默认选中商品
        mRedInfoBean.setAdv_type(Integer.parseInt(mAdvTypeArray[0].getId())); // 1

        tv_sex.setText(mSexArray[0].getText()); // 性别默认选中不限制
        mRedInfoBean.setSex(Integer.parseInt(mSexArray[0].getId())); // 0

        tv_age.setText("不限制"); // 默认值
        mRedInfoBean.setAge("0-0");

        tv_range.setText(mRangeArray[0].getText()); // 范围默认选中全国
        mRedInfoBean.setDraw_range(Integer.parseInt(mRangeArray[0].getId())); // 1

        /**
         * 设置日期时间选择
         */
        Calendar calendar = Calendar.getInstance();
        // Calendar.add rolls over month and year ends, so the default start and end dates are both
        // the day after today.
        calendar.setTime(new Date());
        calendar.add(Calendar.DAY_OF_MONTH,1);
        String tomorrow = TimeUtils.date2String(calendar.getTime(),"yyyy-MM-dd");
        tv_start_date.setText(tomorrow);
        tv_end_date.setText(tomorrow);
        mRedInfoBean.setStart_time(tomorrow);
        mRedInfoBean.setEnd_time(tomorrow);

        // 设置开始和结束时间
        tv_day_start_time.setText("08:00:00");
        mRedInfoBean.setDaily_start_time("08:00:00");
        tv_day_end_time.setText("20:00:00");
        mRedInfoBean.setDaily_end_time("20:00:00");
    }


    /**
     * 初始化数据
     */
    private void initData() {
        // A missing "red_info" extra leaves the form blank.
        if (mRedInfoBean == null)
            return;

        // Edit mode mirrors the ad-type switch: type 1 shows the product title from the bean's
        // product, and any other type shows the detail images.
        if (mRedInfoBean.getAdv_type() == 1) { // 广告商品
            ll_adv_detail_layout.setVisibility(View.GONE);
            ll_adv_product_layout.setVisibility(View.VISIBLE);

            tv_adv_type.setText("广告商品"); // 默认选中商品
            tv_select_goods.setText(mRedInfoBean.getProduct().getProduct_title());

        } else {
            ll_adv_detail_layout.setVisibility(View.VISIBLE);
            ll_adv_product_layout.setVisibility(View.GONE);

            tv_adv_type.setText("进店看看"); // 默认选中进店看看

            if (!TextUtils.isEmpty(mRedInfoBean.getAdv_img_files())) {
                // Reverses the comma join done in checkRedInfo, for example "a,b" gives [a, b].
                // Adapters are attached after this runs, so no notify call is needed.
                String[] srt = mRedInfoBean.getAdv_img_files().split(",");
                List<String> imgList = new ArrayList<>(Arrays.asList(srt));
                advDetailList.addAll(imgList);
            }
        }
        et_adv_title.setText(mRedInfoBean.getAdv_title());// 广告标题

        // Seeds each single-image row with the saved path so a re-save sends it again unless the
        // user replaces it.
        homeImgList.add(mRedInfoBean.getAdv_img_file1());
        advImgList.add(mRedInfoBean.getAdv_img_file2());

        // 金额信息
        et_single_money.setText(mRedInfoBean.getUser_fee());// 单红包金额
        tv_total_money.setText(mRedInfoBean.getMax_fee());// 总金额
        tv_day_top_money.setText(mRedInfoBean.getMax_fee_daily()); // 每日封顶
        tv_sex.setText(mRedInfoBean.getSexStr());
        // The stored age text, such as "18-30", is shown as it is, without the labels the age
        // picker uses.
        tv_age.setText(mRedInfoBean.getAge());

        // The ints are turned back into text for the inputs that checkRedInfo later parses again.
        tv_user_dig_num.setText(mRedInfoBean.getUser_max_num() + "");
        tv_day_user_dig_num.setText(mRedInfoBean.getUser_max_num_daily() + "");

        tv_range.setText(mRedInfoBean.getDraw_range_text());

        // The location and radius section is shown only for range 5, the same condition submit
        // uses to send those fields.
        if (mRedInfoBean.getDraw_range() == 5) { // 范围为固定位置半径
            ll_loc_radius.setVisibility(View.VISIBLE);

            tv_location.setText(mRedInfoBean.getLocation_address());
            et_radius.setText(mRedInfoBean.getDistance());
        }

        tv_start_date.setText(mRedInfoBean.getStart_time());
        tv_end_date.setText(mRedInfoBean.getEnd_time());

        tv_day_start_time.setText(mRedInfoBean.getDaily_start_time());
        tv_day_end_time.setText(mRedInfoBean.getDaily_end_time());

        tv_location.setText(mRedInfoBean.getLocation_address());

    }

    /**
     * Picker over the shop's goods, built in initOptionsView and filled on the first request.
     */
    private OptionsPickerView<GoodsListBean.DataBean> goodsOptionsView;
    /**
     * Cache of the shop's goods; empty until getGoodsList succeeds, which makes onClick fetch
     * again on the next tap.
     */
    private List<GoodsListBean.DataBean> mGoodsList = new ArrayList<>();
    /**
     * 获取商品列表
     */
    public void getGoodsList() {
        // Requests the shop's goods with status "1". On success it replaces the cached list and
        // opens the goods picker right away.
        showLoading();
        Map<String,Object> params = new HashMap<>();
        params.put("shop_id",MyApplication.getInstance().getUserInfo().getShop_id());
        params.put("status","1"); // 状态

        HttpRequestUtils.getInstance().request(params, this, "https://api.shop.example/api/keepers/product/get-list", new FastCallback<GoodsListBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                ErrorHelper.getMessage(id,e.getMessage(),RedEditActivity.this);
            }

            @Override
            public void onResponse(GoodsListBean response, int id) {
                disLoadingDialog();
                // A null response or null data leaves the cache empty, so the next tap on the
                // goods field retries.
                if (response == null || response.getData() == null)
                    return;

                mGoodsList.clear();
                mGoodsList.addAll(response.getData());
                goodsOptionsView.setPicker(mGoodsList);
                goodsOptionsView.show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so a location chosen earlier stays in place.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == REQUEST_LOC_CODE) {
            // Stores latitude and longitude as text and the street as the address; checkRedInfo
            // requires the latitude and the address for range 5.
            Location mLocation = (Location) data.getSerializableExtra("loc_data");
            mRedInfoBean.setLatitude(mLocation.getLatitude() + "");
            mRedInfoBean.setLongitude(mLocation.getLongitude() + "");
            mRedInfoBean.setLocation_address(mLocation.getStreet());
            tv_location.setText(mLocation.getStreet());
        }
    }
}
