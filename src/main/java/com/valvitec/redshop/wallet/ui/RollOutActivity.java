/*
 * Transfer-out screen that shows the transferable balance passed in as can_out_money, keeps the
 * typed amount in inputMoney as it changes, and limits it to two decimals. The all-out link copies
 * the full balance into the field. The out button validates the amount, converts yuan to cents and
 * sends a TurnoutMoneyRequest under flag 1. A successful reply unregisters the activity from
 * WalletManager and closes the screen.
 */
package com.valvitec.redshop.wallet.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.valvitec.redshop.wallet.protocol.TurnoutMoneyRequest;
import com.valvitec.redshop.wallet.protocol.TurnoutMoneyRequestBean;
import com.valvitec.wzshopframe.net.BaseResponse;
import com.valvitec.wzshopframe.util.MoneyFormatter;

public class RollOutActivity extends BaseActivity implements View.OnClickListener {

    private EditText amountInput;
    private TextView canOutMoneyView, allOutView;
    private Button outButton;

    private String canOutMoney;

    private String inputMoney;
    /**
     * Amount in cents as a double, e.g. input "12.5" gives 1250.0, which requestTurnout turns into
     * the string "1250.0" for MoneyFormatter.toCentString.
     */
    private double outMoney;
    private int decimalDigits = 2;//小数位

    /**
     * inputMoney is set only by the text watcher, so it holds the last typed or filled value; the
     * leading-dot rewrite keeps a lone "." out of Double.valueOf.
     */
    private boolean checkInput() {
        boolean isUseable = false;
        if (TextUtils.isEmpty(inputMoney)) {
            ToastUtil.show("请输入转出金额", Toast.LENGTH_SHORT);
        } else if (Double.valueOf(inputMoney) <= 0) {
            ToastUtil.show("转出金额不能小于0", Toast.LENGTH_SHORT);
        } else
            isUseable = true;
        return isUseable;
    }

    private void requestTurnout() {
        TurnoutMoneyRequestBean reqB = new TurnoutMoneyRequestBean();
        reqB.money = MoneyFormatter.toCentString(outMoney + "");
        TurnoutMoneyRequest request = new TurnoutMoneyRequest(IntegrationManager.getInstance().getRequestQueue(),
                RollOutActivity.this, reqB, "outmoney", 1);
        request.run();
    }

    @Override
    protected View inflateContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_wallet_rollout_view, container, false);
    }

    @Override
    public void onRequestSuccess(String threadName, int threadIndex, Object object) {
        super.onRequestSuccess(threadName, threadIndex, object);
        switch (threadIndex) {
            case 1:
                BaseResponse res = (BaseResponse) object;
                if (res != null) {
                    // Only a non-null response closes the screen.
                    WalletManager.getInstance().removeListener(this);
                    finish();
                }
                break;
        }
    }

    @Override
    public boolean onRequestError(String threadName, int threadIndex, int errCode, String errDesc) {
        ToastUtil.show(errDesc, Toast.LENGTH_SHORT);
        return super.onRequestError(threadName, threadIndex, errCode, errDesc);
    }

    @Override
    protected void initView() {
        titleText.setText("");
        // The value is kept for the all-out link, which copies this same value into the field.
        canOutMoney = getIntent().getStringExtra("can_out_money");
        amountInput = (EditText) findView(R.id.et_wallet_rollout_mongy);
        canOutMoneyView = (TextView) findView(R.id.tv_wallet_can_out_money);
        allOutView = (TextView) findView(R.id.tv_wallet_all_out);
        outButton = (Button) findView(R.id.btn_out);

        String canOutAmount = MoneyFormatter.formatMoney(canOutMoney);
        canOutMoneyView.setText("" + canOutAmount + "");
    }

    @Override
    protected void initListener() {
        backView.setOnClickListener(this);
        allOutView.setOnClickListener(this);
        outButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Kept in sync on every edit, including programmatic setText calls, so checkInput
                // sees the current text.
                inputMoney = s.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString().trim();
                String posDot = ".";

                // 不可以直接输入点"."
                if (s.toString().startsWith(".")) {
                    // Rewriting to "0." triggers this watcher again, and the cursor moves to the
                    // end so typing continues after the dot.
                    amountInput.setText("0.");
                    amountInput.setSelection(amountInput.getText().toString().length());
                }

                int posdot = temp.indexOf(posDot);
                // A missing dot gives -1 and a dot at position 0 gives 0; both return without
                // trimming.
                if (posdot <= 0) {
                    return;
                }
                // Each pass deletes only the first extra digit. For "1.234" the dot is at 1 with
                // three decimals, so the character at 4 goes and "1.23" remains. The delete calls
                // this watcher again, which trims any further extras one at a time.
                if (temp.length() - posdot - 1 > decimalDigits) {
                    s.delete(posdot + decimalDigits + 1, posdot + decimalDigits + 2);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_wallet_all_out:
                String outAllAmount = MoneyFormatter.toInputText(canOutMoney);
                amountInput.setText(outAllAmount);
                amountInput.setSelection(amountInput.getText().length());
                break;
            case R.id.btn_out:
                if (checkInput()) {
                    // The yuan input becomes cents here; checkInput has already ruled out an empty
                    // or non-positive value.
                    outMoney = Double.valueOf(inputMoney) * 100D;
                    requestTurnout();
                }
                break;
            case R.id.btn_public_title_back:
                finish();
                break;
        }
    }
}
