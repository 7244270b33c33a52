/*
 * First step of a merchant application: the user enters an 11-character phone number, requests an
 * SMS code and verifies it with the server. The get-code response (ID 1) sets countdownSeconds
 * from its validity time and starts a once-per-second countdown that blocks new code requests
 * until it reaches zero. The check-code response (ID 2) opens the shop upload form with the phone,
 * the code and flag 1, then closes this screen.
 */
package com.valvitec.redshop.shops.ui;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.valvitec.integration.IntegrationManager;
import com.valvitec.redshop.R;
import com.valvitec.redshop.baseui.activity.BaseActivity;
import com.valvitec.redshop.shops.ShopManager;
import com.valvitec.redshop.shops.protocol.CheckCodeRequest;
import com.valvitec.redshop.shops.protocol.CheckCodeRequestBean;
import com.valvitec.redshop.usermgr.protocol.GetCodeR;
import com.valvitec.redshop.usermgr.protocol.GetCodeRequest;
import com.valvitec.redshop.usermgr.protocol.GetCodeRequestBean;
import com.valvitec.redshop.util.ToastUtil;
import com.valvitec.wzshopframe.net.BaseResponse;

/**
 * 
 * 上传资料
 */
public class UploadShopsGetCodeActivity extends BaseActivity implements
		OnClickListener {
	private EditText phoneInput;
	private TextView getCodeText;
	private EditText checkCodeInput;
	private Button nextButton;
	private String phone;
	private String checkCode;
	/**
	 * Action IDs passed with each request and matched in onRequestSuccess.
	 */
	private final int getCodeRequestId = 1;
	private final int checkCodeRequestId = 2;
	/**
	 * Nonzero while a countdown runs; onClick ignores code requests until it is back at 0.
	 */
	private int countdownSeconds = 0;

	@Override
	protected View onCreateContentView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_shops_get_code_activity,
				container, false);
	}

	@Override
	public void onRequestSuccess(String url, int actionID, Object bizObject) {
		super.onRequestSuccess(url, actionID, bizObject);
		switch (actionID) {
		case getCodeRequestId:
			GetCodeR getCodeR = (GetCodeR) bizObject;
			if (getCodeR != null) {
				// An empty validity time leaves the count at 0, so startCountdown shows the retry
				// text at once; Integer.valueOf throws on a non-numeric value.
				if (!TextUtils.isEmpty(getCodeR.getValiditytime())) {
					countdownSeconds = Integer.valueOf(getCodeR
							.getValiditytime());
				}
				ToastUtil.showToast(getCodeR.getMsg(), Toast.LENGTH_LONG);
				startCountdown();
			}
			break;
		case checkCodeRequestId:
			BaseResponse baseResponse = (BaseResponse) bizObject;
			if (baseResponse != null) {
				ToastUtil.showToast(baseResponse.getMsg(), Toast.LENGTH_SHORT);
				// Forwards the verified phone and code so the upload form can send them with the
				// application, and flag 1 selects its new-application mode.
				ShopManager.getInstance().openUploadShops(this, phone, checkCode,
						1);
				finish();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onRequestError(String url, int actionID, int errCode, String msg) {
		ToastUtil.showToast(msg, Toast.LENGTH_SHORT);
		return super.onRequestError(url, actionID, errCode, msg);
	}

	@Override
	protected void initView() {
		titleText.setText("商户申请");
		phoneInput = (EditText) findView(R.id.et_agency_phone);
		getCodeText = (TextView) findView(R.id.tv_shops_get_checkcode);
		checkCodeInput = (EditText) findView(R.id.et_shops_check_code);
		nextButton = (Button) findView(R.id.btn_next);

	}

	@Override
	protected void initListener() {
		titleBackButton.setOnClickListener(this);
		getCodeText.setOnClickListener(this);
		nextButton.setOnClickListener(this);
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
		case R.id.tv_shops_get_checkcode:
			if (countdownSeconds == 0) {
				// The phone is read and checked here because this path does not go through
				// validateInputs.
				phone = phoneInput.getText().toString().trim();
				// The only format rule is length: 11 characters after trimming.
				if (TextUtils.isEmpty(phone) || phone.length() != 11) {
					ToastUtil.showToastRes(R.string.phone_format_error, Toast.LENGTH_SHORT);
					return;
				}
				requestGetCode();
			}
			break;
		case R.id.btn_next:
			// Both fields are re-read on every click, so later edits to the inputs are used.
			phone = phoneInput.getText().toString().trim();
			checkCode = checkCodeInput.getText().toString().trim();
			if (validateInputs()) {
				requestCheckCode();
			}
			break;
		default:
			break;
		}
	}

	private boolean validateInputs() {
		boolean result = false;
		try {
			if (TextUtils.isEmpty(phone) || phone.length() != 11) {
				ToastUtil.showToastRes(R.string.phone_format_error, Toast.LENGTH_SHORT);
				return result;
			}
			if (TextUtils.isEmpty(checkCode)) {
				ToastUtil.showToastRes(R.string.input_check_code, Toast.LENGTH_SHORT);
				return result;
			}
			result = true;
		} catch (Exception e) {
		}
		return result;
	}

	private void requestCheckCode() {
		CheckCodeRequestBean bean = new CheckCodeRequestBean();
		bean.mobile = phone;
		bean.msgcode = checkCode;
		CheckCodeRequest request = new CheckCodeRequest(
		        IntegrationManager.getInstance().getContext(),
				this, bean, "checkcode", checkCodeRequestId);
		request.run();
	}

	private void requestGetCode() {
		GetCodeRequestBean bean = new GetCodeRequestBean();
		bean.mobile = phone;
		bean.codetype = "3";
		GetCodeRequest request = new GetCodeRequest(IntegrationManager.getInstance().getContext(),
				this, bean, "getcode", getCodeRequestId);
		request.run();
	}

	/**
	 * Bound to the looper of the thread creating the activity, so the countdown runs on that
	 * thread and can update views.
	 */
	private Handler handler = new Handler() {
	};

	/**
	 * Each tick decrements the count and reposts itself one second later; at 0 it shows the retry
	 * text and stops. Example: a validity of 60 shows 59秒 at once, reaches 0秒 about 59 seconds
	 * later, and the next tick restores the retry text. Clearing pending callbacks first keeps
	 * only one countdown chain running.
	 */
	private void startCountdown() {
		Runnable runnable = new Runnable() {
			public void run() {
				if (countdownSeconds == 0) {
					getCodeText.setText("重新获取验证码");
				} else {
					countdownSeconds -= 1;
					getCodeText.setText(countdownSeconds + "秒");
					handler.postDelayed(this, 1000);
				}
			}
		};
		handler.removeCallbacksAndMessages(null);
		handler.post(runnable);

	}

	@Override
	protected void onDestroy() {
		// Drops pending ticks so the runnable does not update views after the screen is gone.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

}
