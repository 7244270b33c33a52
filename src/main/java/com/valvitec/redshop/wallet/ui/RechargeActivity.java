/*
 * Recharge screen that loads a grid of preset amounts, lets the user pick one or type an amount in
 * yuan, and creates a pay order on the server before handing off to WzPayActivity. Two requests
 * share the activity as callback and are told apart by flag: 1 fetches the product list and 2
 * creates the pay order. A successful order with a positive amount starts the pay screen with
 * request code 3, and its result is read back into payReturnStatus.
 */
package com.valvitec.redshop.wallet.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Toast;

import com.valvitec.integration.IntegrationManager;
import com.valvitec.redshop.R;
import com.valvitec.redshop.util.ToastUtil;
import com.valvitec.redshop.baseui.activity.BaseActivity;
import com.valvitec.redshop.baseui.protocol.PublicRequestBean;
import com.valvitec.redshop.pay.ui.WzPayActivity;
import com.valvitec.redshop.wallet.adapter.RechargeAdapter;
import com.valvitec.redshop.wallet.protocol.GetRechargeR;
import com.valvitec.redshop.wallet.protocol.GetRechargeRequest;
import com.valvitec.redshop.wallet.protocol.PayOrderR;
import com.valvitec.redshop.wallet.protocol.PayOrderRequest;
import com.valvitec.redshop.wallet.protocol.PayOrderRequestBean;
import com.valvitec.wzshopframe.util.MoneyFormatter;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RechargeActivity extends BaseActivity implements View.OnClickListener {

    private EditText rechargeMoneyInput;
    private GridView moneyGrid;
    private Button rechargeButton;

    private String money;
    private RechargeAdapter moneyAdapter;

    private List<GetRechargeR.RechargeInfo> productList;

    /**
     * Holds the pay screen's result as returned under m_PayReturnStatus; it is reset to 0 when the
     * order amount is not positive.
     */
    private int payReturnStatus = 0;
    /**
     * Selects which extras go to the pay screen; onRequestSuccess handles only mode 1.
     */
    private int payMode = 1;

    // 额度格式化
    private Double formatAmount(double amount) {
        Double dealMoney = 0.00d;
        if (amount == 0) {
            dealMoney = 0.00d;
        } else {
            // Locale.US keeps the decimal separator a dot, so Double.valueOf can parse the
            // formatted text, e.g. 1.5 becomes "1.50" and then 1.5; a comma locale would make it
            // throw.
            DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
            dealMoney = Double.valueOf(df.format(amount));
        }
        return dealMoney;
    }

    private void requestPayOrder(String money) {
        PayOrderRequestBean reqB = new PayOrderRequestBean();
        reqB.amount = money;
        // Flag 2 routes the reply to the pay-order branch of onRequestSuccess.
        PayOrderRequest request = new PayOrderRequest(IntegrationManager.getInstance().getRequestQueue(), RechargeActivity
                .this, reqB, "payorder",
                2);
        request.run();

    }

    private void requestProductList() {
        // Flag 1 routes the reply to the product-list branch of onRequestSuccess.
        PublicRequestBean reqB = new PublicRequestBean();
        GetRechargeRequest request = new GetRechargeRequest(IntegrationManager.getInstance().getRequestQueue(),
                RechargeActivity.this, reqB, "getrecharge", 1);
        request.run();

    }

    @Override
    protected View inflateContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_wallet_recharge_view, container, false);
    }

    @Override
    public void onRequestSuccess(String threadName, int threadIndex, Object object) {
        super.onRequestSuccess(threadName, threadIndex, object);
        switch (threadIndex) {
            case 1:
                GetRechargeR res = (GetRechargeR) object;
                if (res != null && res.getProduct_list() != null) {
                    // The list is cleared and refilled rather than replaced, because the adapter
                    // was built with this same list object; a null response or null product list
                    // leaves the grid unchanged.
                    productList.clear();
                    productList.addAll(res.getProduct_list());
                    moneyAdapter.notifyDataSetChanged();
                }
                break;
            case 2:
                PayOrderR res2 = (PayOrderR) object;
                if (res2 != null) {
                    // The server amount is in cents: "1999" gives 19.99 after division and
                    // rounding to two places.
                    double totalPrice = formatAmount(Double.valueOf(res2.getAmount()) / 100D);
                    // A zero or negative order skips payment altogether.
                    if (totalPrice <= 0) {
                        payReturnStatus = 0;
                    } else {
                        Intent intent = new Intent(RechargeActivity.this, WzPayActivity.class);
                        switch (payMode) {
                            case 1:
                                intent.putExtra("pay_mode", payMode);
                                intent.putExtra("tradeno", res2.getPayseq());// 获取订单编号
                                intent.putExtra("callbackurl", res2.getCallbackurl());//异步回调地址
                                intent.putExtra("totalprice", totalPrice);
                                break;
                        }
                        // Request code 3 is matched in onActivityResult to pick up the pay status.
                        startActivityForResult(intent, 3);
                    }
                }
                break;
        }
    }

    @Override
    public boolean onRequestError(String threadName, int threadIndex, int errCode, String errDesc) {
        // The error message is shown before the base activity handles the error, and its return
        // value is passed through.
        ToastUtil.show(errDesc, Toast.LENGTH_SHORT);
        return super.onRequestError(threadName, threadIndex, errCode, errDesc);
    }

    @Override
    protected void initView() {
        // The list is created here because onRequestSuccess and the grid click handler both use
        // it.
        productList = new ArrayList<>();
        titleText.setText(getResources().getString(R.string.recharge));
        rechargeMoneyInput = (EditText) findView(R.id.et_recharge_money);
        moneyGrid = (GridView) findView(R.id.gv_recharge_money);
        rechargeButton = (Button) findView(R.id.btn_recharge);

        moneyAdapter = new RechargeAdapter(RechargeActivity.this, productList);
        moneyGrid.setAdapter(moneyAdapter);

    }

    @Override
    protected void initListener() {
        backView.setOnClickListener(this);
        titleActionView.setOnClickListener(this);
        rechargeButton.setOnClickListener(this);
        moneyGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GetRechargeR.RechargeInfo info = productList.get(position);
                // Picking a preset copies its price into the text field, so the recharge button
                // always sends whatever the field holds, edited or not.
                rechargeMoneyInput.setText(MoneyFormatter.toInputText(info.price));
            }
        });
    }

    @Override
    protected void initData() {
        requestProductList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code leaves payReturnStatus as it was.
        if (resultCode == RESULT_OK) { // 返回成功标志
            if (requestCode == 3) { // 充值支付
                payReturnStatus = data.getIntExtra("m_PayReturnStatus", 0);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_recharge:
                // The trimmed yuan text is handed with factor 100 to MoneyFormatter.multiply, and
                // the string form of that result goes to toCentString before the order request;
                // empty input sends nothing.
                money = rechargeMoneyInput.getText().toString().trim();
                // A lone "." would make Double.valueOf throw, so it counts as no amount.
                if (!TextUtils.isEmpty(money) && !".".equals(money)) {
                    //1元 = 100分
                    requestPayOrder(MoneyFormatter.toCentString(Double.valueOf(MoneyFormatter.multiply(Double.valueOf(money), 100D)).toString
                            ()));
                }
                break;
            case R.id.btn_public_title_back:
                finish();
                break;
        }
    }
}
