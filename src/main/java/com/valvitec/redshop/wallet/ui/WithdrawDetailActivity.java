/*
 * Detail page for one withdrawal record passed in as a serializable WithdrawInfo. The status
 * string picks the icon and which rows show: "1" is pending, and "2" is completed with its
 * completion time. Every other value, null included, is treated as failed, with the reason shown
 * in the time row. Amount, account, creation time and a commission row follow, and the commission
 * row appears only for a positive amount.
 */
package com.valvitec.redshop.wallet.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvitec.redshop.R;
import com.valvitec.redshop.baseui.activity.BaseActivity;
import com.valvitec.redshop.wallet.bean.WithdrawInfo;
import com.valvitec.wzshopframe.util.MoneyFormatter;
import com.valvitec.wzshopframe.time.TimeFormatter;

public class WithdrawDetailActivity extends BaseActivity { // 提现明细

    private WithdrawInfo withdrawInfo;

    private ImageView iconView;
    private TextView stateView, moneyView, poundageView, trueMoneyView, alipayView, timeView, trueTimeView, trueTimeTextView;
    private LinearLayout poundageLayout;
    private RelativeLayout trueTimeLayout;

    @Override
    protected View inflateContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_withdraw_detail_view, container, false);
    }

    @Override
    protected void initView() {
        // The caller must supply a WithdrawInfo under withdraw_info, because every later line of
        // initView dereferences it.
        withdrawInfo = (WithdrawInfo)getIntent().getSerializableExtra("withdraw_info");

        titleText.setText("");
        iconView = (ImageView) findView(R.id.iv_deal_detail_withdraw_icon);
        stateView = (TextView) findView(R.id.tv_deal_detail_withdraw_state);
        moneyView = (TextView) findView(R.id.tv_deal_detail_withdraw_money);
        poundageLayout = (LinearLayout) findView(R.id.ll_withdraw_poundate);
        poundageView = (TextView) findView(R.id.tv_deal_detail_withdraw_poundage);
        trueMoneyView = (TextView) findView(R.id.tv_deal_detail_withdraw_true_money);
        alipayView = (TextView) findView(R.id.tv_deal_detail_withdraw_alipay);
        timeView = (TextView) findView(R.id.tv_deal_detail_withdraw_time);
        trueTimeView = (TextView) findView(R.id.tv_deal_detail_withdraw_true_time);
        trueTimeTextView = (TextView) findView(R.id.tv_deal_detail_withdraw_true_time_txt);
        trueTimeLayout = (RelativeLayout) findView(R.id.rl_deal_detail_withdraw_true_time);

        // Comparing with the literal first avoids a null pointer when status is missing, and such
        // records fall to the failure branch.
        if("1".equals(withdrawInfo.getStatus())){
            iconView.setImageResource(R.drawable.iv_withdrawing_icon); //正在提现
            trueTimeLayout.setVisibility(View.GONE);
            stateView.setVisibility(View.GONE);
        }else if("2".equals(withdrawInfo.getStatus())){
            iconView.setImageResource(R.drawable.iv_status_success_icon); //提现成功
            stateView.setVisibility(View.VISIBLE);
            trueTimeLayout.setVisibility(View.VISIBLE);
            trueTimeTextView.setText("");
            // The same time row carries the completion time here and the failure reason in the
            // else branch.
            trueTimeView.setText(TimeFormatter.formatTime(withdrawInfo.getCompletetime(), TimeFormatter.STYLE_DATE_TIME));
        }else {
            iconView.setImageResource(R.drawable.iv_withdraw_fail_icon); //提现失败
            stateView.setVisibility(View.GONE);
            trueTimeLayout.setVisibility(View.VISIBLE);
            trueTimeTextView.setText("");
            trueTimeView.setText(withdrawInfo.getReason());
        }
        moneyView.setText(MoneyFormatter.formatMoney(withdrawInfo.getMoney()) + "");
        alipayView.setText(withdrawInfo.getAlipay_account());
        timeView.setText(TimeFormatter.formatTime(withdrawInfo.getCreatetime(), TimeFormatter.STYLE_DATE_TIME));
        //提现手续费
        if (TextUtils.isEmpty(withdrawInfo.getCommission())) {
            poundageLayout.setVisibility(View.GONE);
        } else {
            // The commission is in cents, and dividing by 100 does not change its sign, so the row
            // is hidden for any value of zero or below. For example, "0" is hidden, while "150"
            // gives 1.5 and is shown.
            if (Double.valueOf(withdrawInfo.getCommission())/100D <= 0) {
                poundageLayout.setVisibility(View.GONE);
            } else {
                poundageLayout.setVisibility(View.VISIBLE);
                poundageView.setText(MoneyFormatter.formatMoney(withdrawInfo.getCommission()));
            }
        }
    }

    @Override
    protected void initListener() {
        // Back is the only interactive control, and it just closes the page.
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
    }
}
