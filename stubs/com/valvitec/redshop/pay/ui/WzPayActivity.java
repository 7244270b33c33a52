package com.valvitec.redshop.pay.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.valvitec.redshop.R;
import com.valvitec.redshop.baseui.activity.BaseActivity;
import com.valvitec.redshop.util.ToastUtil;
import com.valvitec.wzshopframe.util.MoneyFormatter;

/**
 * Stand-in for the payment SDK's pay screen (billing is not rebuilt here). It is opened for a
 * result with the extras "pay_mode" (1 Alipay), "tradeno" (the pay order's number), "callbackurl"
 * and "totalprice" (yuan, double), shows the order, and answers its callers as the real screen
 * does: RESULT_OK with "m_PayReturnStatus" (1 paid). No payment can be made through it, so the
 * pay button always answers 0, not paid; back cancels.
 */
public class WzPayActivity extends BaseActivity implements View.OnClickListener {

    /** The status this screen answers: 0, not paid. */
    public static final int PAY_STATUS_UNPAID = 0;

    private TextView moneyText;
    private TextView tradeNoText;
    private Button payButton;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_wzpay_view, container, false);
    }

    @Override
    protected void initView() {
        titleText.setText(R.string.wzpay_title);
        moneyText = (TextView) findView(R.id.tv_wzpay_money);
        tradeNoText = (TextView) findView(R.id.tv_wzpay_tradeno);
        payButton = (Button) findView(R.id.btn_wzpay_pay);
    }

    @Override
    protected void initListener() {
        payButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        double totalPrice = intent.getDoubleExtra("totalprice", 0);
        moneyText.setText("￥" + MoneyFormatter.formatDisplay(String.valueOf(totalPrice)));
        tradeNoText.setText(intent.getStringExtra("tradeno"));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_wzpay_pay) {
            // No payment service behind this screen: the order stays unpaid.
            ToastUtil.show(R.string.wzpay_unavailable, Toast.LENGTH_SHORT);
            Intent data = new Intent();
            data.putExtra("m_PayReturnStatus", PAY_STATUS_UNPAID);
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
