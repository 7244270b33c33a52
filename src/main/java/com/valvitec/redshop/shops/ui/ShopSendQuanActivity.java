/*
 * Collects a voucher amount in yuan and a rule text, then sends them to create a voucher. Taps on
 * the option text run the checks in onClick. sendQuan then posts the amount converted to fen along
 * with the rule, using request id 1. On success the server message is shown and the screen closes;
 * on error the message is shown and the input stays for another try. A text watcher keeps a
 * character counter in step with the rule field.
 */
package com.valvitec.redshop.shops.ui;

import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.valvitec.integration.IntegrationManager;
import com.valvitec.redshop.R;
import com.valvitec.redshop.util.ToastUtil;
import com.valvitec.redshop.baseui.activity.BaseActivity;
import com.valvitec.redshop.shops.protocol.SendQuanRequest;
import com.valvitec.redshop.shops.protocol.SendQuanRequestBean;
import com.valvitec.wzshopframe.net.BaseResponse;
import com.valvitec.wzshopframe.util.MoneyFormatter;

public class ShopSendQuanActivity extends BaseActivity implements OnClickListener {

	private EditText moneyInput;

	private EditText ruleInput;

	private TextView numberView;

	/**
	 * Length of the whole rule text after the latest change, mirrored in numberView.
	 */
	private int textLength;

	private double money;

	private String notes;

	@Override
	protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_home_send_quan_view, container, false);
	}

	@Override
	public void onRequestSuccess(String tag, int requestId, Object data) {
		super.onRequestSuccess(tag, requestId, data);
		switch (requestId) {
		case 1: {
			// The response is read only for its message before the screen closes.
			BaseResponse data2 = (BaseResponse) data;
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
		titleText.setText("代金券设置");
		optionText.setVisibility(View.VISIBLE);
		optionText.setTextColor(ContextCompat.getColor(this, R.color.black_font_normal));
		optionText.setText(getResources().getString(R.string.ok));

		moneyInput = (EditText) findView(R.id.et_quan_money);
		ruleInput = (EditText) findView(R.id.et_quan_rule);
		numberView = (TextView) findView(R.id.tv_quan_number);
	}

	@Override
	protected void initListeners() {
		backButton.setOnClickListener(this);
		optionText.setOnClickListener(this);

		ruleInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				textLength = s.length();
				// Shows the current length over 20, e.g. "7/20"; this watcher only displays the
				// count.
				numberView.setText(textLength + "/20");
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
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
		case R.id.tv_public_title_option: {
			// Empty, unparsable and zero amounts all get the same prompt; whitespace-only text
			// passes this check but then fails in Double.valueOf.
			if (TextUtils.isEmpty(moneyInput.getText().toString())) {
				ToastUtil.show("请填写代金券金额", Toast.LENGTH_SHORT);
				return;
			}

			try {
				money = Double.valueOf(moneyInput.getText().toString());
			} catch (NumberFormatException e) {
				ToastUtil.show("请填写代金券金额", Toast.LENGTH_SHORT);
				return;
			}
			// Rejects "0" and "0.00" alike, since both parse to 0.0.
			if (money == 0) {
				ToastUtil.show("请填写代金券金额", Toast.LENGTH_SHORT);
				return;
			}

			// The rule is sent untrimmed and only needs to be non-empty.
			notes = ruleInput.getText().toString();
			if (TextUtils.isEmpty(notes)) {
				ToastUtil.show("请填写代金券规则", Toast.LENGTH_SHORT);
				return;
			}
			sendQuan();
		}
			break;
		default:
			break;
		}
	}

	/**
	 * 发代金券
	 */
	private void sendQuan() {
		SendQuanRequestBean requestBean = new SendQuanRequestBean();
		// Converts yuan to fen and sends the Double as text, so a product of 1050.0 from an input
		// of 10.5 goes out as "1050.0".
		requestBean.cash_coupon_money = "" + MoneyFormatter.multiply(money, 100.0);
		requestBean.cash_coupon_notes = notes;
		// Request id 1 is the case onRequestSuccess handles.
		SendQuanRequest request = new SendQuanRequest(IntegrationManager.getInstance().getToken(), this, requestBean, "sendquan", 1);
		request.run();
	}

}
