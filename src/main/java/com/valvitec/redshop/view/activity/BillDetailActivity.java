/*
 * Shows the details of one withdrawal application, identified by the "apply_id" intent extra.
 * initUi reads the id and calls withdrawInfo, which shows a loading dialog and posts the id. A
 * response with code "0" fills each text view from the data. Any other code passes the response
 * message to ErrorHelper, and request errors are handled the same way. The remark row appears only
 * when the reason is non-empty.
 */
package com.valvitec.redshop.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitec.redshop.R;
import com.valvitec.redshop.bean.BillDetailBean;
import com.valvitec.redshop.http.ErrorHelper;
import com.valvitec.redshop.http.HttpRequestUtils;
import com.valvitec.redshop.view.base.BaseActivity;
import com.valvitec.redshop.widget.LoadingLayout;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class BillDetailActivity extends BaseActivity implements LoadingLayout.RetryListener {
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.tv_amount)
    TextView tv_amount;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_withdraw_name)
    TextView tv_withdraw_name;
    @BindView(R.id.tv_withdraw_account)
    TextView tv_withdraw_account;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.rl_remark_layout)
    RelativeLayout rl_remark_layout;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    /**
     * Read once in initUi from the "apply_id" extra; getStringExtra gives null when the extra is
     * absent.
     */
    private String applyId;//   申请id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_detail);
        ButterKnife.bind(this);
        initUi();
    }

    @Override
    public void initUi() {
        super.initUi();
        titleText.setText("账单详情");
        // applyId must be read before withdrawInfo runs, because the request map is built from it.
        applyId = getIntent().getStringExtra("apply_id");
        withdrawInfo();
    }

    @OnClick(R.id.back_layout)
    public void onClick(View view) {
        if (view.getId() == R.id.back_layout) {
            exit();
        }
    }

    @Override
    public void onErrorclick() {

    }

    /**
     * 加载提现详情
     */
    public void withdrawInfo() {
        // Both callbacks dismiss this loading dialog before doing anything else.
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("apply_id", applyId);
        HttpRequestUtils.getInstance().request(map, this, "https://shop-api.example/api/withdraw/apply_info", new FastCallback<BillDetailBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                ErrorHelper.getMessage(id, e.getMessage(), BillDetailActivity.this);
            }

            @Override
            public void onResponse(BillDetailBean response, int id) {
                disLoadingDialog();
                if (response != null) {
                    // Only code "0" fills the views; any other code shows the server message and
                    // leaves the views unchanged.
                    if (response.getCode().equals("0")) {
                        tv_amount.setText(response.getData().getApply_money());
                        // The type label is fixed text, not taken from the response.
                        tv_type.setText("提现");
                        tv_status.setText(response.getData().getStatus_cn());
                        tv_time.setText(response.getData().getApply_time());
                        tv_withdraw_name.setText(response.getData().getReal_name());
                        tv_withdraw_account.setText(response.getData().getCard_no());
                        tv_code.setText(response.getData().getApply_code());
                        // TextUtils.isEmpty is true for both null and "", so either case hides the
                        // remark row.
                        rl_remark_layout.setVisibility(TextUtils.isEmpty(response.getData().getReason())?View.GONE:View.VISIBLE);
                        tv_remark.setText(""+response.getData().getReason());
                    }else {
                        ErrorHelper.getMessage(id, response.getMsg(), BillDetailActivity.this);
                    }

                }
            }
        });

    }
}
