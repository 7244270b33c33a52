/*
 * Lets a shop enter an amount in yuan to charge the user whose id arrives in the user_id extra.
 * The submit button reads and checks the amount, then confirmPayment converts it to fen and asks
 * for confirmation in a dialog. Only the dialog's confirm button calls submitPayment, which sends
 * the request with id 1. A success response shows the server message and closes the screen; errors
 * show their message and the screen stays open.
 */
package com.valvitec.redshop.shops.ui;

import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.valvitec.integration.IntegrationManager;
import com.valvitec.redshop.R;
import com.valvitec.redshop.util.ToastUtil;
import com.valvitec.redshop.baseui.dialog.AlertDialogBuilder;
import com.valvitec.redshop.baseui.activity.BaseActivity;
import com.valvitec.redshop.shops.ShopManager;
import com.valvitec.redshop.shops.protocol.ShopScanCodeR;
import com.valvitec.redshop.shops.protocol.ShopScanCodeRequest;
import com.valvitec.redshop.shops.protocol.ShopScanCodeRequestBean;
import com.valvitec.wzshopframe.util.MoneyFormatter;

public class ShopPaymentActivity extends BaseActivity implements OnClickListener {

	private EditText amountInput;

	private Button submitButton;

	private String userId;
	private String shopId;
	/**
	 * Trimmed text read from the input at submit time; confirmPayment reads it to build both the
	 * fen value and the displayed amount.
	 */
	private String amount;

	@Override
	protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_shop_payment_view, container, false);
	}

	@Override
	public void onRequestSuccess(String tag, int requestId, Object data) {
		super.onRequestSuccess(tag, requestId, data);
		switch (requestId) {
		case 1: {
			ShopScanCodeR data2 = (ShopScanCodeR) data;
			// A null response leaves the screen open with no message.
			if (data2 == null)
				return;
			ToastUtil.show(data2.getMsg(), Toast.LENGTH_SHORT);
			finish();
		}
			break;

		default:
			break;
		}
	}

	@Override
	public boolean onRequestError(String tag, int requestId, int error, String msg) {
		ToastUtil.show(msg, Toast.LENGTH_SHORT);
		return super.onRequestError(tag, requestId, error, msg);
	}

	@Override
	protected void initViews() {
		userId = getIntent().getStringExtra("user_id");
		shopId = ShopManager.getInstance().getShopId();
		titleText.setText("确认消费金额");
		amountInput = (EditText) findView(R.id.et_shops_payment);
		submitButton = (Button) findView(R.id.btn_shops_payment);
	}

	@Override
	protected void initListeners() {
		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	@Override
	protected void initData() {
	
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_public_title_back:
			finish();
			break;
		case R.id.btn_shops_payment: {
			amount = amountInput.getText().toString().trim();
			// Empty or non-numeric input is ignored silently, with no dialog and no message.
			if (TextUtils.isEmpty(amount))
				return;
			try {
				// Parsed only to validate; confirmPayment parses the same text again.
				Double.parseDouble(amount);
			} catch (NumberFormatException e) {
				return;
			}
			confirmPayment();
		}
			break;
		default:
			break;
		}
	}

	/**
	 * 确认交易
	 */
	private void confirmPayment() {
		// 元转分
		Double formatAmount = MoneyFormatter.multiply(Double.valueOf(amount).doubleValue(), 100.0);
		// For input "12.5", 12.5 times 100 gives 1250.0, which formatAmount turns into the string
		// sent as pay_money. The value is fixed before the dialog opens, so editing the input
		// while the dialog shows does not change what is submitted.
		final String fenAmount = MoneyFormatter.formatAmount(formatAmount.toString());
		// The dialog shows the yuan text through formatDisplay, while its confirm button submits
		// the fen string; the cancel listener does nothing.
		new AlertDialogBuilder(this).create().setTitle("确认金额（元）").setMessage(MoneyFormatter.formatDisplay(amount)).setMessageColor(ContextCompat.getColor(this, R.color.red)).setPositiveButton("确认", new OnClickListener() {

			@Override
			public void onClick(View v) {
				submitPayment(fenAmount);
			}
		}).setPositiveColor(ContextCompat.getColor(this, R.color.black_font_normal)).setNegativeButton("取消", new OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		}).setNegativeColor(ContextCompat.getColor(this, R.color.black_font_normal)).show();
	}

	/**
	 * 提交用户交易
	 */
	private void submitPayment(String pay_money) {
		ShopScanCodeRequestBean requestBean = new ShopScanCodeRequestBean();
		requestBean.user_id = userId;
		requestBean.pay_money = pay_money;
		// Request id 1 matches the case handled in onRequestSuccess.
		ShopScanCodeRequest request = new ShopScanCodeRequest(IntegrationManager.getInstance().getToken(), this, requestBean, "shopscancode", 1);
		request.run();
	}

}
