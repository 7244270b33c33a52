/*
 * Shows the review status of a booked broadcast. onCreate reads the booking passed under the
 * "data" extra and fills in its time, duration, viewer cap and fee. initUi then shows one panel by
 * status: "0" under review, "1" approved, "2" rejected. Without extras, a blank booking with
 * status "0" is used, so the under-review panel still appears. The publish button returns to the
 * booking form and closes this screen.
 */
package com.valvitec.redshop.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitec.redshop.R;
import com.valvitec.redshop.bean.LiveStatusBean;
import com.valvitec.redshop.utils.BigDecimalUtils;
import com.valvitec.redshop.view.base.BaseActivity;

public class BroadcastLiveTypeActivity extends BaseActivity {

    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.broadcast_live_type_under_review)
    LinearLayout broadcastLiveTypeUnderReview;
    @BindView(R.id.broadcast_live_type_audit_successful)
    LinearLayout broadcastLiveTypeAuditSuccessful;
    @BindView(R.id.broadcast_live_type_sudit_failed)
    LinearLayout broadcastLiveTypeSuditFailed;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_time_length)
    TextView tv_time_length;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.tv_money)
    TextView tv_money;
    private LiveStatusBean.DataBean dataBean;
    @BindView(R.id.ll_info)
    LinearLayout ll_info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_broadcast_live_type);
        ButterKnife.bind(this);
        Bundle data = getIntent().getExtras();
        if(data != null){
            dataBean = (LiveStatusBean.DataBean) data.getSerializable("data");
            tv_time.setText(dataBean.getLive_time());
            // Seconds are turned into hours as a float, so 7200 / 3600 gives 2.0, which is passed
            // through BigDecimalUtils.doubleTrans for display.
            float time =  Float.parseFloat(dataBean.getLive_seconds())/3600;
            tv_time_length.setText("" + BigDecimalUtils.doubleTrans(Double.valueOf(time)));
            tv_number.setText(dataBean.getUser_max_num());
            tv_money.setText(dataBean.getLive_max_fee());
        }else {
            // The fallback bean means initUi's status check never runs against a null bean.
            dataBean = new LiveStatusBean.DataBean();
            dataBean.setStatus("0");
        }
        initUi();
    }

    @Override
    public void initUi() {
        super.initUi();
        titleText.setText("直播审核");
        // Any status other than "0", "1" or "2" leaves every panel at its layout-defined
        // visibility.
        if(dataBean.getStatus().equals("0")){
            broadcastLiveTypeUnderReview.setVisibility(View.VISIBLE);
            broadcastLiveTypeAuditSuccessful.setVisibility(View.GONE);
            broadcastLiveTypeSuditFailed.setVisibility(View.GONE);
            ll_info.setVisibility(View.VISIBLE);
        }else if(dataBean.getStatus().equals("1")){
            broadcastLiveTypeUnderReview.setVisibility(View.GONE);
            broadcastLiveTypeAuditSuccessful.setVisibility(View.VISIBLE);
            broadcastLiveTypeSuditFailed.setVisibility(View.GONE);
            ll_info.setVisibility(View.VISIBLE);
        }else if(dataBean.getStatus().equals("2")){
            broadcastLiveTypeUnderReview.setVisibility(View.GONE);
            broadcastLiveTypeAuditSuccessful.setVisibility(View.GONE);
            broadcastLiveTypeSuditFailed.setVisibility(View.VISIBLE);
            ll_info.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.back_layout, R.id.btn_publish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                exit();
                break;
            case R.id.btn_publish:
                // Opens a fresh booking form and then finishes this screen.
                showActivity(BroadcastLiveTypeActivity.this, BroadcastLiveActivity.class);
                exit();
                break;
            default:

        }
    }
}
