/*
 * Lets the user change their login password. On submit it reads and trims both fields and
 * validates them locally. It then encrypts both passwords and sends a change request tagged with
 * reason code 1. handleResponse and handleError switch on that same code: on a reply the new
 * password is saved through UserManager, the server message is shown and the screen closes, and on
 * an error the server's message is shown. The oldPassword and newPassword fields carry the typed
 * values from onClick to the request and then to the response handler.
 */
package com.valvitec.redshop.settings.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.valvitec.integration.IntegrationManager;
import com.valvitec.redshop.R;
import com.valvitec.redshop.util.ToastUtil;
import com.valvitec.redshop.baseui.activity.BaseActivity;
import com.valvitec.redshop.settings.protocol.ChangePwdRequest;
import com.valvitec.redshop.settings.protocol.ChangePwdRequestBean;
import com.valvitec.redshop.usermgr.UserManager;
import com.valvitec.wzshopframe.encrypt.EncryptUtil;
import com.valvitec.wzshopframe.net.BaseResponse;

/*******************************************************************************
 * 修改登录密码
 ******************************************************************************/
public class ModifyPassActivity extends BaseActivity implements View.OnClickListener {
	// 旧密码
	private EditText oldPassEdit;
	// 新密码
	private EditText newPassEdit;
	/**
	 * Set from the trimmed field text on each submit; handleResponse saves whatever newPassword
	 * holds when the reply arrives.
	 */
	private String oldPassword;
	private String newPassword;
	private Button submitButton;

	/**
	 * Checks run in order and only the first failure is toasted: empty old password, empty new
	 * password, then the length of the new one. The new password must be 6 to 32 characters after
	 * trimming, so lengths 5 and 33 fail while 6 and 32 pass; the old password is only checked for
	 * being non-empty.
	 */
	private boolean validateInput() {
		boolean isValid = false;
		if (TextUtils.isEmpty(oldPassword)) {
			ToastUtil.show("请输入旧密码", Toast.LENGTH_SHORT);
		} else if (TextUtils.isEmpty(newPassword)) {
			ToastUtil.show("请输入新密码", Toast.LENGTH_SHORT);
		} else if (newPassword.length() < 6 || newPassword.length() > 32) {
			ToastUtil.show(R.string.pass_format_error, Toast.LENGTH_SHORT);
		} else {
			isValid = true;
		}

		return isValid;
	}

	private void submitChangePassword() {

		ChangePwdRequestBean rspBean = new ChangePwdRequestBean();

		// Both passwords are passed through EncryptUtil before being placed in the request, so
		// neither is sent as typed.
		rspBean.oldpwd = EncryptUtil.encrypt(oldPassword);
		rspBean.newpwd = EncryptUtil.encrypt(newPassword);
		// The literal 1 is the reason code that handleResponse and handleError match on, so
		// changing it here means changing both switch cases too.
		new ChangePwdRequest(IntegrationManager.getInstance().getContext(), this, rspBean,
				"changepwd", 1).run();

	}

	@Override
	protected View inflateContentView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_modify_pass_view, container,
				false);
	}

	@Override
	public void handleResponse(String action, int reason, Object data) {
		// The base class handles the reply first, before this screen reacts to it.
		super.handleResponse(action, reason, data);
		switch (reason) {

		case 1:
			BaseResponse rspBean = (BaseResponse) data;
			// A null reply saves nothing and leaves the screen open.
			if (rspBean != null) {
				// password changed, save new password
				UserManager.getInstance().setPassword(newPassword);
				ToastUtil.show(rspBean.getMsg(), Toast.LENGTH_SHORT);
				finish();
			}
			break;
		}

	}

	@Override
	public boolean handleError(String action, int reason, int error_no,
			String error_msg) {
		switch (reason) {

		case 1:
			ToastUtil.show(error_msg, Toast.LENGTH_SHORT);
			break;
		}
		// The error is toasted here, and the base class's result is still returned, so its own
		// error handling also applies.
		return super.handleError(action, reason, error_no, error_msg);
	}

	@Override
	protected void initViews() {
		titleText.setText(getResources().getString(
				R.string.modify_login_pass));
		oldPassEdit = (EditText) findView(R.id.et_old_pass);
		newPassEdit = (EditText) findView(R.id.et_new_pass);
		submitButton = (Button) findView(R.id.btn_modify_pass);
	}

	@Override
	protected void bindListeners() {
		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	@Override
	protected void loadData() {

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_modify_pass:
			// Trimming means surrounding spaces never become part of a password, and a field
			// holding only spaces counts as empty.
			oldPassword = oldPassEdit.getText().toString().trim();
			newPassword = newPassEdit.getText().toString().trim();
			if (validateInput()) {
				submitChangePassword();
			}
			break;
		case R.id.btn_public_title_back:
			finish();
			break;
		}
	}
}
