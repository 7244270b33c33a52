/*
 * Withdrawal screen that collects the payout account, the account holder's name and an amount in
 * yuan, then sends them as a signed WithdrawRequest under flag 1. The withdrawable balance arrives
 * as the withdraw_money extra, is shown through the can_withdraw_num string, and can be copied
 * into the amount field with one tap. Input is read from the fields only when the withdraw button
 * is pressed, and checkInput validates it before the amount is scaled to cents. On success the
 * server message is shown, the activity registers with WalletManager and the screen closes.
 */
package com.valvitec.redshop.wallet.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.valvitec.integration.IntegrationManager;
import com.valvitec.redshop.R;
import com.valvitec.redshop.util.ToastUtil;
import com.valvitec.redshop.baseui.activity.BaseActivity;
import com.valvitec.redshop.wallet.WalletManager;
import com.valvitec.redshop.wallet.protocol.WithdrawRequest;
import com.valvitec.redshop.wallet.protocol.WithdrawRequestBean;
import com.valvitec.wzshopframe.net.BaseResponse;
import com.valvitec.wzshopframe.util.MoneyFormatter;

public class WithdrawActivity extends BaseActivity implements View.OnClickListener {

    private EditText alipayInput, nameInput, moneyInput;
    private TextView allWithdrawView, canWithdrawView;
    private Button withdrawButton;
    /**
     * Withdrawable balance from the intent, used for the display text and for the fill-all link.
     */
    private String canWithdrawMoney;

    private String alipayAccount;
    private String realName;
    private String withdrawMoney;

    private void requestWithdraw(String money) {
        WithdrawRequestBean reqB = new WithdrawRequestBean();
        reqB.alipayaccount = alipayAccount;
        reqB.realname = realName;
        reqB.withdrawmoney = money;
        WithdrawRequest request = new WithdrawRequest(IntegrationManager.getInstance().getRequestQueue(), WithdrawActivity
                .this, reqB, "withdraw", 1);
        request.run();
    }

    /**
     * Checks run in order and stop at the first failure, which is the only one toasted; later
     * fields are not looked at. The amount check parses with Double.valueOf, so text such as "0"
     * or "0.00" fails as not positive.
     */
    private boolean checkInput() {
        boolean isUseable = false;
        if (TextUtils.isEmpty(alipayAccount)) {
            ToastUtil.show("", Toast.LENGTH_SHORT);
        } else if (TextUtils.isEmpty(realName)) {
            ToastUtil.show("", Toast.LENGTH_SHORT);
        } else if (TextUtils.isEmpty(withdrawMoney) || ".".equals(withdrawMoney)) {
            // A lone "." would make Double.valueOf throw, so it counts as no amount.
            ToastUtil.show("请输入要提现的金额", Toast.LENGTH_SHORT);
        } else if (Double.valueOf(withdrawMoney) <= 0) {
            ToastUtil.show("提现金额不能小于0", Toast.LENGTH_SHORT);
        } else {
            isUseable = true;
        }
        return isUseable;
    }

    @Override
    protected View inflateContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_wallet_withdraw_view, container, false);
    }

    @Override
    public void onRequestSuccess(String threadName, int threadIndex, Object object) {
        super.onRequestSuccess(threadName, threadIndex, object);
        // Any success is treated as the withdrawal, because flag 1 is the only request this screen
        // sends.
        BaseResponse res = (BaseResponse) object;
        ToastUtil.show(res.getMsg(), Toast.LENGTH_SHORT);
        WalletManager.getInstance().addListener(this);
        finish();
    }

    @Override
    public boolean onRequestError(String threadName, int threadIndex, int errCode, String errDesc) {
        ToastUtil.show(errDesc, Toast.LENGTH_SHORT);
        return super.onRequestError(threadName, threadIndex, errCode, errDesc);
    }

    @Override
    protected void initView() {
        canWithdrawMoney = getIntent().getStringExtra("withdraw_money");
        titleText.setText(getResources().getString(R.string.withdraw));
        alipayInput = (EditText) findView(R.id.et_wallet_withdraw_apliy);
        nameInput = (EditText) findView(R.id.et_wallet_withdraw_name);
        moneyInput = (EditText) findView(R.id.et_wallet_withdraw_money);
        allWithdrawView = (TextView) findView(R.id.tv_wallet_all_withdraw);
        withdrawButton = (Button) findView(R.id.btn_wallet_withdraw);
        canWithdrawView = (TextView) findView(R.id.tv_wallet_can_withdraw_money);

        // The formatted balance fills the placeholder of can_withdraw_num.
        String withDrawText = String.format(getResources().getString(R.string.can_withdraw_num), MoneyFormatter.formatMoney
                (canWithdrawMoney));
        canWithdrawView.setText(withDrawText);
    }

    @Override
    protected void initListener() {
        backView.setOnClickListener(this);
        withdrawButton.setOnClickListener(this);
        allWithdrawView.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_wallet_withdraw:
                // The fields are read here and not by text watchers, so checkInput and
                // requestWithdraw see the values as they were at the moment of the press.
                alipayAccount = alipayInput.getText().toString().trim();
                realName = nameInput.getText().toString().trim();
                withdrawMoney = moneyInput.getText().toString().trim();

                if (checkInput()) {
                    //1元 = 100分
                    requestWithdraw(MoneyFormatter.toCentString(Double.valueOf(MoneyFormatter.multiply(Double.valueOf(withdrawMoney), 100D))
                            .toString()));
                }
                break;
            case R.id.tv_wallet_all_withdraw:
                // Copies the whole balance in input form and moves the cursor to its end; nothing
                // is sent until the withdraw button is pressed.
                String outAllAmount = MoneyFormatter.toInputText(canWithdrawMoney);
                moneyInput.setText(outAllAmount);
                moneyInput.setSelection(moneyInput.getText().length());
                break;
            case R.id.btn_public_title_back:
                finish();
                break;
        }
    }
}
