/*
 * Collects a phone number, a code sent to that phone and a password, and drives two server calls
 * told apart by a flag: 1 asks for a code, 2 submits the registration or password reset. onClick
 * checks the input and fills the request beans. onResponse routes each result by its flag. For
 * flag 2 it builds a VtimeUserInfo from the typed phone and password plus the returned user, hands
 * it to UserManager and finishes. Both calls carry codeType, which is set in initViews, so the
 * code is requested and checked for the same purpose. A failure of either call is shown as a
 * toast.
 */
package com.valvitec.redshop.usermgr.ui;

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
import com.valvitec.redshop.baseui.activity.BaseActivity;
import com.valvitec.redshop.usermgr.UserManager;
import com.valvitec.redshop.usermgr.bean.VtimeUserInfo;
import com.valvitec.redshop.usermgr.protocol.GetCodeR;
import com.valvitec.redshop.usermgr.protocol.GetCodeRequest;
import com.valvitec.redshop.usermgr.protocol.GetCodeRequestBean;
import com.valvitec.redshop.usermgr.protocol.RegisterRequest;
import com.valvitec.redshop.usermgr.protocol.RegisterRequestBean;
import com.valvitec.redshop.usermgr.protocol.UserInfoR;
import com.valvitec.redshop.util.ToastUtil;
import com.valvitec.wzshopframe.codec.StringCodec;

/**
 * 注册 / 忘记密码: the phone, the code sent to it and a password. codetype "1" registers a new
 * account, "2" sets a new password for the phone's account; either way the account is signed in
 * and the screen returns RESULT_OK (UserManager.startRegister / startForgetPassword).
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    public static final String CODE_TYPE_REGISTER = "1";
    public static final String CODE_TYPE_FORGET_PASSWORD = "2";

    private EditText phoneEdit, codeEdit, passwordEdit;
    private TextView getCodeView;
    private Button submitButton;
    private String codeType;
    private String phone, code, password;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_register_view, parent, false);
    }

    @Override
    protected void initViews() {
        // Without a codetype extra the screen falls back to registering, so codeType is never null
        // when the beans are filled.
        codeType = getIntent().getStringExtra("codetype");
        if (codeType == null) {
            codeType = CODE_TYPE_REGISTER;
        }
        // Only the forget-password value changes the labels; any other value, including an unknown
        // one, shows the register texts.
        titleText.setText(CODE_TYPE_FORGET_PASSWORD.equals(codeType) ? "忘记密码" : "注册");
        phoneEdit = (EditText) findView(R.id.et_register_phone);
        codeEdit = (EditText) findView(R.id.et_register_code);
        passwordEdit = (EditText) findView(R.id.et_register_password);
        getCodeView = (TextView) findView(R.id.tv_register_get_code);
        submitButton = (Button) findView(R.id.btn_register_submit);
        submitButton.setText(CODE_TYPE_FORGET_PASSWORD.equals(codeType) ? "确认修改" : "注册");
    }

    @Override
    protected void initListeners() {
        getCodeView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The phone is read on every click, before the switch, so both branches check the number
        // as it is typed now. The value left here is also what onResponse saves as the user name.
        phone = phoneEdit.getText().toString().trim();
        switch (v.getId()) {
            case R.id.tv_register_get_code:
                if (checkPhone()) {
                    GetCodeRequestBean bean = new GetCodeRequestBean();
                    bean.mobile = phone;
                    // The code request carries the same codetype as the later submit.
                    bean.codetype = codeType;
                    new GetCodeRequest(IntegrationManager.getInstance().getRequestQueue(), this, bean, "getcode", 1).run();
                }
                break;
            case R.id.btn_register_submit:
                code = codeEdit.getText().toString().trim();
                password = passwordEdit.getText().toString().trim();
                // checkInput checks the phone again first, so a submit with an empty or
                // wrong-length number stops there even when the code and password are filled.
                if (checkInput()) {
                    RegisterRequestBean bean = new RegisterRequestBean();
                    bean.mobile = phone;
                    bean.msgcode = code;
                    bean.codetype = codeType;
                    // sent as the login sends it, so the login checks against the same text
                    bean.password = StringCodec.encode(password);
                    new RegisterRequest(IntegrationManager.getInstance().getRequestQueue(), this, bean, "register", 2);
                }
                break;
            default:
                break;
        }
    }

    private boolean checkPhone() {
        // Only the trimmed length is checked, so any 11 characters pass; any other length shows a
        // toast and returns false.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(R.string.input_phone_code, Toast.LENGTH_SHORT);
        } else if (phone.length() != 11) {
            ToastUtil.show(R.string.phone_format_error, Toast.LENGTH_SHORT);
        } else {
            return true;
        }
        return false;
    }

    private boolean checkInput() {
        if (!checkPhone()) {
            return false;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show(R.string.input_check_code, Toast.LENGTH_SHORT);
        } else if (TextUtils.isEmpty(password)) {
            ToastUtil.show(R.string.input_pass, Toast.LENGTH_SHORT);
        } else if (password.length() < 6 || password.length() > 32) {
            ToastUtil.show(R.string.pass_format_error, Toast.LENGTH_SHORT);
        } else {
            return true;
        }
        return false;
    }

    @Override
    public void onResponse(String threadName, int threadFlag, Object result) {
        // threadFlag is the last argument given to each request's constructor: 1 for getcode, 2
        // for register.
        switch (threadFlag) {
            case 1:
                ToastUtil.show(((GetCodeR) result).getMsg(), Toast.LENGTH_SHORT);
                break;
            case 2:
                VtimeUserInfo userInfo = new VtimeUserInfo();
                userInfo.mIsAutoLogin = true;
                userInfo.mUserName = phone;
                // This keeps the trimmed typed text, not the StringCodec-encoded form that was
                // sent.
                userInfo.mPassword = password;
                userInfo.mUserInfo = ((UserInfoR) result).getUserinfo();
                UserManager.getInstance().saveUserInfo(userInfo);
                // The result is set before finish so that it reaches the caller's
                // onActivityResult.
                setResult(RESULT_OK);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean handleError(String threadName, int threadFlag, int errorCode, String errorMsg) {
        // Both requests share this handler, so a failed code request and a failed submit look the
        // same: the error message as a short toast.
        ToastUtil.show(errorMsg, Toast.LENGTH_SHORT);
        return true;
    }
}
