/*
 * Collects the applicant's details and submits them, with a form that depends on the "type" extra.
 * Type 1 shows the management-experience field; other values show the referrer phone and SMS code
 * fields. The address picker writes province, city and area straight into the shared sendBean, and
 * submitInfo fills in the remaining fields before sending request id 1. A successful reply hands
 * off to OccupyManager and closes the screen. Request id 2 fetches an SMS code, and its reply
 * starts a one-second countdown that blocks further code requests until it reaches zero.
 */
package com.valvitec.redshop.occupy.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valvitec.redshop.R;
import com.valvitec.redshop.util.ToastUtil;
import com.valvitec.redshop.baseui.activity.BaseActivity;
import com.valvitec.redshop.baseui.widget.AddressPicker;
import com.valvitec.redshop.occupy.OccupyManager;
import com.valvitec.redshop.occupy.protocol.OccupySendRequest;
import com.valvitec.redshop.occupy.protocol.OccupySendRequestBean;
import com.valvitec.redshop.usermgr.protocol.GetCodeR;
import com.valvitec.redshop.usermgr.protocol.GetCodeRequest;
import com.valvitec.redshop.usermgr.protocol.GetCodeRequestBean;
import com.valvitec.integration.IntegrationManager;
import com.valvitec.wzshopframe.net.BaseResponse;

public class OccupyEditInfoActivity extends BaseActivity implements OnClickListener
{
	private EditText nameEdit;
	private TextView addressText;
	private LinearLayout oneLayout;
	private EditText infoEdit;
	private TextView infoLengthText;
	/**
	 * Holds the last accepted text of the experience box, which is restored when an edit would
	 * push it past 200 characters.
	 */
	private String lastInfo;
	private RelativeLayout infoLayout;
	private LinearLayout twoLayout;
	private EditText phoneEdit;
	private TextView getCodeText;
	private TextView checkCodeText;
	private Button submitButton;
	private AddressPicker addressPicker;
	private int countdown = 0;
	/**
	 * True from the moment a code request is sent until its success or error callback arrives, so
	 * a second tap cannot send another request.
	 */
	private boolean codeRequesting = false;
	private OccupySendRequestBean sendBean;
	private int type;//type 1 城市代理   2：商务代理

	/**
	 * Countdown steps are posted to this handler, and onDestroy clears all pending ones so none
	 * runs after the screen is gone.
	 */
	private Handler handler = new Handler()
	{
	};

	/*
	 * 用于初始化城市选择
	 */
	private void initAddressPicker()
	{
		addressPicker = new AddressPicker(this, new AddressPicker.AddressSelectListener()
		{
			@Override
			public void onAddressSelected(String province, String city, String coun)
			{
				addressText.setText(province + city + coun);
				// validateInput checks these three bean fields for the address, so picking an
				// address here is the only way to pass that check.
				sendBean.province = province;
				sendBean.city = city;
				sendBean.area = coun;
			}
		});
	}

	private boolean validateInput()
	{
		// Checks run in order and stop at the first failure, showing a single toast. The order is
		// name, then all three address parts, then experience only when type is 1. Phone and code
		// are not checked here.
		boolean isSuccess = false;
		if (TextUtils.isEmpty(nameEdit.getText().toString().trim()))
		{
			ToastUtil.show("请输入身份证实名", Toast.LENGTH_SHORT);
		}
		else if (TextUtils.isEmpty(sendBean.province) || TextUtils.isEmpty(sendBean.city) || TextUtils.isEmpty(sendBean.area))
		{
			ToastUtil.show("请选择省市县", Toast.LENGTH_SHORT);
		}
		else
		{
			if (type == 1 && TextUtils.isEmpty(infoEdit.getText().toString().trim()))//1 城市代理
			{
				ToastUtil.show("请输入您的管理经验", Toast.LENGTH_SHORT);
			}
			else
			{
				isSuccess = true;
			}
		}
		return isSuccess;
	}

	private void submitInfo()
	{
		// The type is sent as text, so 1 becomes "1". Experience and first mobile are read from
		// their fields whatever the type.
		sendBean.type = type + "";
		sendBean.realname = nameEdit.getText().toString().trim();
		sendBean.experience = infoEdit.getText().toString().trim();
		sendBean.firstmobile = phoneEdit.getText().toString().trim();
		sendBean.msgcode = checkCodeText.getText().toString();
		new OccupySendRequest(IntegrationManager.getInstance().getContext(), this, sendBean, "send", 1).run();
	}

	private void requestCode()
	{
		final GetCodeRequestBean bean = new GetCodeRequestBean();
		bean.mobile = phoneEdit.getText().toString().trim();
		bean.codetype = "4";
		// The flag is set before the request runs, so a tap made while it is pending is rejected.
		codeRequesting = true;
		new GetCodeRequest(IntegrationManager.getInstance().getContext(), this, bean, "getcode", 2).run();
	}

	/**
	 * 开始发送短信倒计时
	 */
	private void startCountdown()
	{
		// Each run lowers countdown by one, shows it, and reposts itself one second later; at zero
		// it restores the button label instead. Worked example with a validity time of 60: the
		// label shows 59 at once, counts down to 0, and changes back to the label text about 60
		// seconds later.
		Runnable run = new Runnable()
		{
			@Override
			public void run()
			{
				if (countdown == 0)
				{
					getCodeText.setText("获取验证码");
				}
				else
				{
					countdown--;
					getCodeText.setText(countdown + "秒");
					handler.postDelayed(this, 1000);
				}
			}
		};
		handler.post(run);
	}

	@Override
	protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.activity_occupy_edit_info_view, container, false);
	}

	/*
	 * 获取焦点,主要是一个输入框中没有焦点点击是,立即获取焦点
	 */
	public void focusEditText(Activity mContext, EditText editText)
	{
		editText.setFocusable(true);
		editText.setFocusableInTouchMode(true);
		editText.requestFocus();
		InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Activity.INPUT_METHOD_SERVICE);
		inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	@Override
	public void onRequestSuccess(String requestName, int id, Object res)
	{
		super.onRequestSuccess(requestName, id, res);
		switch (id)
		{
			case 1:
			{
				BaseResponse submitRes = (BaseResponse) res;
				// Any non-null reply counts as success. Its message is shown, then OccupyManager
				// handles the next step and the screen closes.
				if (submitRes != null)
				{
					ToastUtil.show(submitRes.getMsg(), Toast.LENGTH_SHORT);
					OccupyManager.getInstance().onInfoSubmitted(this);
					finish();
				}
				break;
			}
			case 2:
			{
				// Cleared before the null check, so even a null reply lets the user ask for a code
				// again.
				codeRequesting = false;
				GetCodeR codeRes = (GetCodeR) res;
				if (codeRes != null)
				{
					// Requests only start when countdown is zero. So if no validity time comes
					// back, countdown stays zero and the timer just restores the label.
					if (!TextUtils.isEmpty(codeRes.getValiditytime()))
					{
						countdown = Integer.valueOf(codeRes.getValiditytime());
					}
					ToastUtil.show(codeRes.getMsg(), Toast.LENGTH_SHORT);
					startCountdown();
				}
				break;
			}
		}
	}

	@Override
	public boolean onRequestError(String requestName, int id, int errcode, String errmsg)
	{
		// Only the code request has a flag to release; both request ids show the error message.
		if (id == 2)
		{
			codeRequesting = false;
		}
		ToastUtil.show(errmsg, Toast.LENGTH_SHORT);
		return super.onRequestError(requestName, id, errcode, errmsg);
	}

	@Override
	protected void initView()
	{
		// A missing extra gives 0, which takes the same layout as any type other than 1.
		type = getIntent().getIntExtra("type", 0);
		sendBean = new OccupySendRequestBean();
		titleText.setText("完善信息");
		nameEdit = (EditText) findView(R.id.et_occupy_name);
		addressText = (TextView) findView(R.id.tv_occupy_addr);
		oneLayout = (LinearLayout) findView(R.id.ll_one_layout);
		infoLayout = (RelativeLayout) findView(R.id.rl_occupy_info_layout);
		phoneEdit = (EditText) findView(R.id.et_occupy_one_phone);
		getCodeText = (TextView) findView(R.id.tv_occupy_one_get_code);
		checkCodeText = (TextView) findView(R.id.et_occupy_one_check_code);
		twoLayout = (LinearLayout) findView(R.id.ll_two_layout);
		infoEdit = (EditText) findView(R.id.et_occupy_one_info);
		infoLengthText = (TextView) findView(R.id.tv_occupy_one_info_len);
		submitButton = (Button) findView(R.id.btn_submit);

		if (type == 1)
		{
			oneLayout.setVisibility(View.VISIBLE);
			twoLayout.setVisibility(View.GONE);
		}
		else
		{
			oneLayout.setVisibility(View.GONE);
			twoLayout.setVisibility(View.VISIBLE);
		}
		initAddressPicker();
	}

	@Override
	protected void initListener()
	{
		backButton.setOnClickListener(this);
		addressText.setOnClickListener(this);
		getCodeText.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		infoLayout.setOnClickListener(this);
		phoneEdit.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				// The code button turns red at exactly 11 characters and grey otherwise; onClick
				// makes the same length check.
				if (s.toString().length() == 11)
				{
					getCodeText.setTextColor(ContextCompat.getColor(OccupyEditInfoActivity.this, R.color.red_font_normal));
				}
				else
				{
					getCodeText.setTextColor(ContextCompat.getColor(OccupyEditInfoActivity.this, R.color.gray_font_normal));
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			@Override
			public void afterTextChanged(Editable s)
			{
			}
		});
		infoEdit.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				// Edits of up to 200 characters are kept and counted, for example "45/200". A
				// longer edit puts the previous text back, which fires this listener again with
				// the restored text.
				if (TextUtils.isEmpty(s.toString()) || s.toString().length() <= 200)
				{
					lastInfo = s.toString();
					infoLengthText.setText(s.length() + "/200");
				}
				else
				{
					infoEdit.setText(lastInfo);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			@Override
			public void afterTextChanged(Editable s)
			{
			}
		});
	}

	@Override
	protected void initData()
	{
	}

	@Override
	protected void onDestroy()
	{
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
			case R.id.btn_public_title_back:
				finish();
				break;
			case R.id.tv_occupy_addr:
				addressPicker.show();
				break;
			case R.id.tv_occupy_one_get_code:
				// Taps during the countdown are ignored, because countdown stays non-zero until
				// the timer runs out, and while a code request is still pending.
				if (countdown == 0 && !codeRequesting)
				{
					String phoneNum = phoneEdit.getText().toString().trim();
					// Any trimmed value of exactly 11 characters passes; every other length shows
					// the format error.
					if (!TextUtils.isEmpty(phoneNum) && phoneNum.length() == 11)
					{
						requestCode();
					}
					else
					{
						ToastUtil.showResource(R.string.phone_format_error, Toast.LENGTH_SHORT);
					}
				}
				break;
			case R.id.rl_occupy_info_layout://显示输入法，并获取焦点
				focusEditText(this, infoEdit);
				break;
			case R.id.btn_submit:
				if (validateInput())
				{
					submitInfo();
				}
				break;
		}
	}
}
