/*
 * A form for an occupy or sub-agent application: name, an address from a picker, a phone number
 * with an SMS code, and a description of at most 200 characters. The intent extra "type" decides
 * whether the two-field block is shown and is sent along with the form. Get-code sends a flag-2
 * request, and its success starts a per-second countdown on a Handler that also blocks further
 * code requests. Submit checks the name and address, asks for confirmation and sends a flag-1
 * AgencySendRequest, whose success opens a result screen and closes this one. sendRequestBean is
 * shared: the picker writes the address parts and submitInfo fills in the rest.
 */
package com.valvitec.redshop.agency.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvitec.redshop.R;
import com.valvitec.redshop.util.ToastUtil;
import com.valvitec.redshop.agency.AgencyManager;
import com.valvitec.redshop.agency.protocol.AgencySendRequest;
import com.valvitec.redshop.agency.protocol.AgencySendRequestBean;
import com.valvitec.redshop.baseui.dialog.AlertDialogBuilder;
import com.valvitec.redshop.baseui.widget.AddressPicker;
import com.valvitec.redshop.baseui.activity.BaseActivity;
import com.valvitec.redshop.usermgr.protocol.GetCodeR;
import com.valvitec.redshop.usermgr.protocol.GetCodeRequest;
import com.valvitec.redshop.usermgr.protocol.GetCodeRequestBean;
import com.valvitec.integration.IntegrationManager;
import com.valvitec.wzshopframe.net.BaseResponse;

/**
 * 占位or子代理 编辑页面
 */
public class AgencyEditInfoActivity extends BaseActivity implements
		View.OnClickListener {

	// 类型
	private int infoType;
	/** 倒计时 handler */
	private Handler countdownHandler = new Handler() {
	};
	/** 倒计时 秒数 */
	private int countdownSeconds = 0;
	// ////////////////// 控件 ///////////////////////////////////////////////
	/** 姓名编辑 */
	private EditText nameEdit;
	/** 地址 */
	private TextView addressView;
	/** 地址点击条目 */
	private RelativeLayout addressLayout;
	/** 电话编辑 */
	private EditText phoneEdit;
	/** 获取验证码 */
	private TextView getCodeView;
	/** 验证码编辑 */
	private TextView checkCodeView;
	/** 具体信息 */
	private EditText infoEdit;
	/** 具体信息长度 */
	private TextView infoLengthView;
	/** 记录上次未超长的输入内容 */
	private String lastInfoText;
	/** 提交申请 */
	private Button submitButton;
	/** 两个编辑项 总布局 */
	private LinearLayout twoFieldsLayout;
	// ////////// 数据 /////////
	/** 地址选择器 */
	private AddressPicker areaPicker;
	/** 发送 bean */
	private AgencySendRequestBean sendRequestBean;

	/////////////////////////////// 具体方法   ////////////////////////////////////////////////
	/** 设置地址选择 */
	private void setupAreaPicker() {
		// The listener writes into sendRequestBean, so the bean must already exist; initView
		// creates it before calling this method.
		areaPicker = new AddressPicker(this,
				new AddressPicker.AddressSelectListener() {

					@Override
					public void onAddressSelected(String province,
							String city, String area) {
						// The three parts are joined with no separator for display, and each part
						// is also kept separately for the request.
						addressView.setText(province + city + area);
						//数据
						sendRequestBean.province=province;
						sendRequestBean.city=city;
						sendRequestBean.area=area;
					}
				});
	}
	

	/** 检测表单是否填写完整  申请提交前 */
	private boolean validateForm() {
		// Only the name and the three address parts are checked; the first check that fails shows
		// its toast and the method returns false.
		boolean validate = false;
		// 姓名
		if (TextUtils.isEmpty(nameEdit.getText().toString()
				.trim())) {
			ToastUtil.show("", 0);
		}
		// 地址
		else if (TextUtils.isEmpty(sendRequestBean.province)||TextUtils.isEmpty(sendRequestBean.city)||TextUtils.isEmpty(sendRequestBean.area)) {
				ToastUtil.show("", 0);
		}
		else {
			validate = true;
		}
		return validate;
	}
	
	/** 提交信息  */
	private void submitInfo(){
		// The remaining fields are copied from the views only at submit time; the number in
		// infoType becomes text, for example 2 becomes "2".
		sendRequestBean.type=infoType+"";
		sendRequestBean.realname=nameEdit.getText().toString().trim();
		sendRequestBean.experience=infoEdit.getText().toString().trim();
		sendRequestBean.firstmobile=phoneEdit.getText().toString().trim();
		// Unlike the other fields, the code text is sent without trimming.
		sendRequestBean.msgcode=checkCodeView.getText().toString();
		
		AgencySendRequest request=new AgencySendRequest(IntegrationManager.getInstance().getRequestQueue(), this, sendRequestBean, "send", 1);
		request.run();
	}
	
	/** 请求验证码 */
	private void requestCode(){
		//构建请求bean
		GetCodeRequestBean requestBean=new GetCodeRequestBean();
		requestBean.mobile=phoneEdit.getText().toString().trim();
		requestBean.codetype="4";
		
		// Flag 2 sends this result to the countdown case in onSuccess.
		GetCodeRequest request=new GetCodeRequest(IntegrationManager.getInstance().getRequestQueue(), this, requestBean, "getcode", 2);
		request.run();
	}
	/** 开始验证码倒计时 */
	private void startCountdown() {
		// Each tick lowers the count, shows it and posts itself one second later; from 60 it shows
		// 59 at once, 0 after 59 seconds, and one second after that it restores the label and
		// stops.
		final Runnable countdownRunnable = new Runnable() {
			@Override
			public void run() {
				if (countdownSeconds == 0) {
					getCodeView.setText("");
				} else {
					countdownSeconds--;
					getCodeView.setText(countdownSeconds + "");
					// 延时1秒
					countdownHandler.postDelayed(this, 1000);
				}
			}
		};
		// Pending ticks are cleared first, so a restart cannot leave two loops counting down the
		// same field twice as fast.
		countdownHandler.removeCallbacksAndMessages(null);
		countdownHandler.post(countdownRunnable);
	}

	@Override
	protected void onDestroy() {
		// Dropping pending ticks here keeps the runnable from updating views after the activity is
		// destroyed.
		countdownHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	// ////////////////////// 父类回调方法///////////////////////////////////
	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_agency_edit_info_view,
				container, false);
	}

	public void showKeyboard(Activity ac, EditText editText) {
		editText.setFocusable(true);
		editText.setFocusableInTouchMode(true);
		editText.requestFocus();
		// toggleSoftInput switches the keyboard's current state, so a tap while the keyboard is
		// already open can close it.
		InputMethodManager imm = (InputMethodManager) getSystemService(
				Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(0,
				InputMethodManager.HIDE_NOT_ALWAYS);

	}
	@Override
	public void onSuccess(String threadName, int threadFlag, Object result) {
		super.onSuccess(threadName, threadFlag, result);
		
		switch (threadFlag) {
		
		case 1:
			// Any non-null result opens the result screen with 3 and closes this form.
			BaseResponse response=(BaseResponse)result;
			if (response!=null) {
				//跳转代理成功
				AgencyManager.getInstance().openResult(this, 3);
				finish();
			}
			break;
		case 2:
			GetCodeR codeR=(GetCodeR)result;
			if (codeR!=null) {
				// When validitytime is empty the count stays at its current value; from 0 the
				// first tick only restores the label. Integer.valueOf throws on text that is not a
				// number.
				if (!TextUtils.isEmpty(codeR.getValiditytime())) {
					countdownSeconds=Integer.valueOf(codeR.getValiditytime());
				}
				ToastUtil.show(codeR.getMsg(), 0);
				startCountdown();
			}
			
			break;
		default:
			break;
		}
	}
	
	@Override
	public boolean onError(String threadName, int threadFlag, int errorCode,
			String errorMsg) {
		// Errors from both requests are shown as a toast before the base class handles them.
		ToastUtil.show(errorMsg, 0);
		return super.onError(threadName, threadFlag, errorCode, errorMsg);
	}
	@Override
	protected void initView() {

		// Without the extra, the type is 0.
		infoType = getIntent().getIntExtra("type", 0);

		sendRequestBean = new AgencySendRequestBean();
		titleView.setText("");
		nameEdit = (EditText) findView(R.id.et_occupy_name);
		addressView = (TextView) findView(R.id.tv_occupy_addr);
		addressLayout = (RelativeLayout) findView(R.id.rl_occupy_info_layout);
		phoneEdit = (EditText) findView(R.id.et_occupy_one_phone);
		getCodeView = (TextView) findView(R.id.tv_occupy_one_get_code);
		checkCodeView = (TextView) findView(R.id.et_occupy_one_check_code);
		twoFieldsLayout = (LinearLayout) findView(R.id.ll_two_layout);

		infoEdit = (EditText) findView(R.id.et_occupy_one_info);
		infoLengthView = (TextView) findView(R.id.tv_occupy_one_info_len);
		submitButton = (Button) findView(R.id.btn_submit);

		// Only type 1 hides the two-field block; every other value, including the default 0, shows
		// it.
		if (infoType == 1) {
			twoFieldsLayout.setVisibility(View.GONE);
		} else {
			twoFieldsLayout.setVisibility(View.VISIBLE);
		}
		setupAreaPicker();

	}

	@Override
	protected void initListener() {

		backView.setOnClickListener(this);
		addressView.setOnClickListener(this);
		getCodeView.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		addressLayout.setOnClickListener(this);
		
		phoneEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				// The raw length of 11 turns the get-code text red; onClick checks the trimmed
				// length, so the colour can differ from what a tap accepts.
				if (s.toString().length() == 11) {
					getCodeView.setTextColor(ContextCompat.getColor(
							AgencyEditInfoActivity.this,
							R.color.red_font_normal));
				} else {
					getCodeView.setTextColor(ContextCompat.getColor(
							AgencyEditInfoActivity.this,
							R.color.gray_font_normal));
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		infoEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Up to 200 characters are accepted and remembered; longer text is replaced by the
				// last accepted text, which fires this watcher again with a valid value.
				// lastInfoText starts null, so an over-long first entry empties the field.
				if (TextUtils.isEmpty(s.toString())
						|| s.toString().length() <= 200) {
					lastInfoText = s.toString();
					infoLengthView.setText(s.length() + "/200");
				} else {
					infoEdit.setText(lastInfoText);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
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
		case R.id.tv_occupy_one_get_code:
			// 获取验证码
			if (countdownSeconds == 0) {
				String phoneText = phoneEdit.getText().toString().trim();
				// The trimmed number must be exactly 11 characters before a code is requested.
				if (!TextUtils.isEmpty(phoneText) && phoneText.length() == 11) {
					requestCode();
				} else {
					ToastUtil.show(R.string.phone_format_error,
							0);
				}
			} 
			break;
		case R.id.tv_occupy_addr:
			areaPicker.show();
			break;
		case R.id.rl_occupy_info_layout:
			showKeyboard(this,infoEdit);
			break;
		case R.id.btn_submit:
			// The confirmation dialog opens only after validation passes, and only its positive
			// button calls submitInfo.
			if (validateForm()) {
				new AlertDialogBuilder(this)
						.create()
						.setMessage("\u7533\u8bf7\u4fe1\u606f\u4e0d\u53ef\u66f4\u6539\uff0c\u786e\u8ba4\u63d0\u4ea4\uff1f")
						.setTitle("")
						.setTitleColor(
								ContextCompat.getColor(this,
										R.color.black_font_normal))
						.setMessageColor(
								ContextCompat.getColor(this,
										R.color.black_font_normal))
						.setNegativeButton("", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
							}
						})
						.setPositiveButton("", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// 开始提交申请
								submitInfo();
							}
						}).show();
			}
			break;
		default:
			break;
		}
	}

}
