/*
 * Shows the details of one red-packet campaign, identified by the "red_id" intent extra, and lets
 * the user edit it or switch its delivery status. initUi reads the id and calls getRedDetail,
 * whose callback stores the response data in redDetailBean and then calls initResponse to fill
 * every view. The edit and status actions do nothing until that data has arrived. Editing opens
 * RedEditActivity with request code 1. A successful edit (through onActivityResult) or a
 * successful status change sets RESULT_OK and closes this screen, so the caller learns of the
 * change.
 */
package com.valvitec.redshop.view.activity.red;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitec.redshop.R;
import com.valvitec.redshop.adapter.goods.SelectImgAdapter;
import com.valvitec.redshop.bean.BaseResultBean;
import com.valvitec.redshop.bean.red.RedDetailResponse;
import com.valvitec.redshop.http.ErrorHelper;
import com.valvitec.redshop.http.HttpRequestUtils;
import com.valvitec.redshop.utils.DDToast;
import com.valvitec.redshop.utils.FormatUtils;
import com.valvitec.redshop.view.base.BaseActivity;
import com.valvitec.integration.MyApplication;
import com.valvitec.redshop.view.base.GlideApp;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class RedDetailActivity extends BaseActivity {

    @BindView(R.id.tv_totoal_money)
    TextView tv_totoal_money;
    @BindView(R.id.tv_today_num)
    TextView tv_today_num;
    @BindView(R.id.tv_total_num)
    TextView tv_total_num;
    @BindView(R.id.tv_range)
    TextView tv_range;
    @BindView(R.id.title_right)
    TextView title_right;
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.tv_recovery)
    TextView tv_recovery;
    @BindView(R.id.tv_adb_type)
    TextView tv_adb_type;
    @BindView(R.id.tv_stauts)
    TextView tv_stauts;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.tv_day_date)
    TextView tv_day_date;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_signgle_money)
    TextView tv_signgle_money;
    @BindView(R.id.tv_launch_money)
    TextView tv_launch_money;
    @BindView(R.id.tv_day_top_money)
    TextView tv_day_top_money;
    @BindView(R.id.tv_today_get_money)
    TextView tv_today_get_money;
    @BindView(R.id.tv_user_dig_num)
    TextView tv_user_dig_num;
    @BindView(R.id.tv_day_user_dig_num)
    TextView tv_day_user_dig_num;
    @BindView(R.id.tv_adv_title)
    TextView tv_adv_title;
    @BindView(R.id.iv_home_img)
    ImageView iv_home_img;
    @BindView(R.id.iv_adv_img)
    ImageView iv_adv_img;
    @BindView(R.id.tv_preview)
    TextView tv_preview;
    @BindView(R.id.cl_product_layout)
    ConstraintLayout cl_product_layout;
    @BindView(R.id.iv_product_img)
    ImageView iv_product_img;
    @BindView(R.id.tv_product_name)
    TextView tv_product_name;
    @BindView(R.id.tv_product_price)
    TextView tv_product_price;
    @BindView(R.id.tv_product_group_price)
    TextView tv_product_group_price;
    @BindView(R.id.tv_product_sale)
    TextView tv_product_sale;

    /**
     * Id read from the launching intent. It is sent as draw_id to both the detail and status
     * requests and passed on to the edit screen, and it is null if the extra is absent.
     */
    private String mRedId;
    /**
     * Stays null until getRedDetail gets a response with non-null data. onClick checks it, so edit
     * and status taps before loading finishes are ignored.
     */
    private RedDetailResponse.DataBean redDetailBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_detail);
        // Must come after setContentView, because views are looked up in the inflated layout, and
        // before initUi, which writes to title_text and title_right.
        ButterKnife.bind(this);
        initUi();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled, which is the one onClick uses for RedEditActivity. An
        // accepted edit is passed on to this screen's caller and the screen closes rather than
        // reloading the details.
        if (resultCode == RESULT_OK && requestCode == 1) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void initUi() {
        mRedId = getIntent().getStringExtra("red_id");
        title_text.setText("红包营销详情");
        title_right.setText("修改广告");
        // The request is asynchronous, so the views are filled later by initResponse from the
        // callback, not here.
        getRedDetail();
    }


    @OnClick({R.id.back_layout, R.id.title_right, R.id.tv_recovery, R.id.tv_preview})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.title_right:
                // Until the detail data has loaded there is nothing to edit, so the tap is
                // ignored.
                if (redDetailBean == null)
                    return;
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                bundle.putString("red_id", mRedId);
                bundle.putSerializable("red_info", redDetailBean);
                showActivityForResult(this, RedEditActivity.class, bundle, 1);
                break;
            case R.id.tv_recovery:
                if (redDetailBean != null) {
                    // Toggles the status: 1 is sent as 2 and any other value is sent as 1, so a
                    // status of 3 would be sent as 1. This matches initResponse, which shows the
                    // pause label only for status 1.
                    setRedStatus(mRedId, redDetailBean.getStatus() == 1 ? 2 : 1);
                }
                break;
            case R.id.tv_preview:
                // The preview view is bound for clicks but has no action.
                break;
        }
    }

    //获取红包详情
    public void getRedDetail() {
        showLoading();
        Map<String, Object> paramsMap = new HashMap<>();
        // The detail request carries the id under the key draw_id, the same key setRedStatus uses.
        paramsMap.put("draw_id", mRedId);
        HttpRequestUtils.getInstance().request(paramsMap, this, "https://shop-api.example/api/keepers/reds/detail", new FastCallback<RedDetailResponse>() {
            @Override
            public void onError(Call call, Exception e, int errorCode) {
                // The loading dialog is dismissed on both the error path and the success path, so
                // it never stays open after the request ends.
                disLoadingDialog();
                ErrorHelper.getMessage(errorCode, e.getMessage(), RedDetailActivity.this);
            }

            @Override
            public void onResponse(RedDetailResponse response, int errorCode) {
                disLoadingDialog();
                // A null response or null data leaves the views and redDetailBean as they were,
                // and no message is shown.
                if (response == null || response.getData() == null) {
                    return;
                }
                redDetailBean = response.getData();
                initResponse();

            }
        });
    }

    //设置红包状态
    public void setRedStatus(String draw_id, int status) {
        showLoading();
        Map<String, Object> paramsMap = new HashMap<>();
        // The shop id comes from the current user info held by the application. The status is sent
        // as a string, so 2 becomes "2".
        paramsMap.put("shop_id", MyApplication.getInstance().getUserInfo().getShop_id());
        paramsMap.put("draw_id", draw_id);
        paramsMap.put("status", status + "");
        HttpRequestUtils.getInstance().request(paramsMap, this, "https://shop-api.example/api/keepers/reds/set", new FastCallback<BaseResultBean>() {
            @Override
            public void onError(Call call, Exception e, int errorCode) {
                disLoadingDialog();
                ErrorHelper.getMessage(errorCode, e.getMessage(), RedDetailActivity.this);
            }

            @Override
            public void onResponse(BaseResultBean response, int errorCode) {
                disLoadingDialog();
                if (response == null)
                    return;
                // The server message is shown whether or not the change succeeded.
                DDToast.makeText(RedDetailActivity.this, response.getMsg());
                // Only the code "0" counts as success. The caller then receives RESULT_OK and this
                // screen closes, so the new status is never redrawn here.
                if (response.getCode().equals("0")) {  //修改状态成功
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }


    /**
     * Copies redDetailBean into the views and assumes it is non-null, which getRedDetail ensures
     * before calling this. Money values go through FormatUtils.format, and counts become text by
     * string concatenation.
     */
    private void initResponse() {
        tv_totoal_money.setText(FormatUtils.format(redDetailBean.getRed_get_fee()));
        tv_today_num.setText(redDetailBean.getToday_receive_num() + "");
        tv_total_num.setText(redDetailBean.getRed_get_num() + "");
        tv_range.setText(redDetailBean.getDraw_range_text());
        tv_stauts.setText(redDetailBean.getStatus_name());

        tv_launch_money.setText(FormatUtils.format(redDetailBean.getMax_fee()));
        tv_signgle_money.setText(FormatUtils.format(redDetailBean.getUser_fee()));
        // Both date ranges are written as start, then "-", then end.
        tv_date.setText(redDetailBean.getStart_time() + "-" + redDetailBean.getEnd_time());
        tv_day_date.setText(redDetailBean.getDaily_start_time() + "-" + redDetailBean.getDaily_end_time());
        tv_day_top_money.setText(FormatUtils.format(redDetailBean.getMax_fee_daily()));
        tv_today_get_money.setText(FormatUtils.format(redDetailBean.getToday_receive_fee()));
        tv_user_dig_num.setText(redDetailBean.getUser_max_num() + "");
        tv_day_user_dig_num.setText(redDetailBean.getUser_max_num_daily() + "");
        tv_adv_title.setText(redDetailBean.getAdv_title());
        // Both advertising images show bg_default while loading and when the load fails.
        GlideApp.with(this).load(redDetailBean.getAdv_img_file1()).error(R.mipmap.bg_default).placeholder(R.mipmap.bg_default).into(iv_home_img);
        GlideApp.with(this).load(redDetailBean.getAdv_img_file2()).error(R.mipmap.bg_default).placeholder(R.mipmap.bg_default).into(iv_adv_img);
        // The label describes what a tap on tv_recovery will do. Status 1 shows the pause label
        // and any other status shows the resume label, which fits the toggle in onClick.
        if (redDetailBean.getStatus() == 1) {
            tv_recovery.setText("暂停投放");
        } else {
            tv_recovery.setText("恢复投放");
        }
        // Type 1 shows the product card and type 4 shows the image strip. Any other type leaves
        // tv_adb_type empty and keeps both visibilities as the layout defines them.
        String adv_type = "";
        if (redDetailBean.getAdv_type() == 1) {
            adv_type = "广告类型，促销商品";
            cl_product_layout.setVisibility(View.VISIBLE);
            recyclerview.setVisibility(View.GONE);
            // If no product is attached, the card is still made visible but its views keep their
            // layout content.
            if (redDetailBean.getProduct() != null) {
                GlideApp.with(this).load(redDetailBean.getProduct().getBig_img_file()).error(R.mipmap.bg_default).placeholder(R.mipmap.bg_default).into(iv_product_img);
                tv_product_name.setText(redDetailBean.getProduct().getProduct_title());
                tv_product_sale.setText(redDetailBean.getProduct().getSale_num() + "");
                tv_product_price.setText(FormatUtils.format(redDetailBean.getProduct().getProduct_price()));
                tv_product_group_price.setText(FormatUtils.format(redDetailBean.getProduct().getGroup_price()));
            }
        } else if (redDetailBean.getAdv_type() == 4) {
            adv_type = "广告类型，进店看看";
            cl_product_layout.setVisibility(View.GONE);
            recyclerview.setVisibility(View.VISIBLE);
            initRecyclerView();
        }
        tv_adb_type.setText(adv_type);
    }

    private void initRecyclerView() {
        // A null or empty image list leaves the RecyclerView with no adapter.
        if (TextUtils.isEmpty(redDetailBean.getAdv_img_files())) {
            return;
        }
        // The field holds comma-separated image entries, so "a.jpg,b.jpg" gives two items.
        // String.split drops trailing empty strings but keeps empty ones in the middle. Each call
        // creates a new adapter and layout manager.
        String[] split = redDetailBean.getAdv_img_files().split(",");
        ArrayList<String> images = new ArrayList<>(Arrays.asList(split));
        SelectImgAdapter adapter = new SelectImgAdapter(this, images);
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerview.setAdapter(adapter);
    }
}
