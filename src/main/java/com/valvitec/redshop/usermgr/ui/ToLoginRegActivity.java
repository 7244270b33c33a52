/*
 * Runs the phone-and-password login screen and decides where to go once the user is signed in. A
 * login tap trims both inputs into phone and password, checkInput validates them, and doLogin
 * sends a request whose reply comes back to onSuccess or onError under thread flag 1. A successful
 * reply saves those values for auto-login, then either opens MainActivity (fromflag 1) or
 * broadcasts the login state and returns RESULT_OK. The forgot-password and register screens are
 * opened for result with codes 2 and 3, and an OK result from either leaves through the same
 * branch. Back exits only on a second press within two seconds.
 */
package com.valvitec.redshop.usermgr.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valvitec.integration.IntegrationManager;
import com.valvitec.integration.MyApplication;
import com.valvitec.redshop.R;
import com.valvitec.redshop.baseui.activity.BaseActivity;
import com.valvitec.redshop.mainui.ui.MainActivity;
import com.valvitec.redshop.usermgr.UserManager;
import com.valvitec.redshop.usermgr.bean.UserInfo;
import com.valvitec.redshop.usermgr.bean.VtimeUserInfo;
import com.valvitec.redshop.usermgr.protocol.LoginRequest;
import com.valvitec.redshop.usermgr.protocol.LoginRequestBean;
import com.valvitec.redshop.usermgr.protocol.UserInfoR;
import com.valvitec.redshop.util.MetaDataUtil;
import com.valvitec.redshop.util.ToastUtil;
import com.valvitec.wzshopframe.app.AppExitHelper;
import com.valvitec.wzshopframe.codec.StringCodec;

/**
 * 登录界面
 */
public class ToLoginRegActivity extends BaseActivity implements View.OnClickListener {

    private EditText phoneEdit, passwordEdit;
    private Button loginButton;
    private TextView forgetPassView, registerView;
    private ImageView passToggleView;//显示/隐藏密码开关
    private boolean passVisible;//密码是否可见

    private long lastBackPressTime;//连续点两次退出
    /**
     * Set from the trimmed inputs on each login tap and read again by saveAutoLogin when the reply
     * arrives, so what gets saved is whatever was typed at the last tap.
     */
    private String phone, password;
    /**
     * Read from the fromflag extra in initViews; 1 makes every success path open MainActivity, and
     * any other value, including the default 0, returns RESULT_OK to the caller instead.
     */
    private int fromFlag = 0;

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_to_login_reg_view, container, false);
    }

    @Override
    protected void initViews() {
        fromFlag = getIntent().getIntExtra("fromflag", 0);

        phoneEdit = (EditText) findView(R.id.et_login_phonecode);
        passwordEdit = (EditText) findView(R.id.et_login_password);

        loginButton = (Button) findView(R.id.btn_to_login_btn);
        forgetPassView = (TextView) findView(R.id.tv_forget_the_pass);
        registerView = (TextView) findView(R.id.tv_to_register);
        passToggleView = (ImageView) findView(R.id.iv_pass_off);
    }

    @Override
    protected void initData() {
    }

    /**
     * Relies on initViews having already assigned all four views; a null view here would throw
     * when its listener is set.
     */
    @Override
    protected void bindListeners() {
        forgetPassView.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        registerView.setOnClickListener(this);
        passToggleView.setOnClickListener(this);
    }


    /**
     * Only flag 1, the login reply, is handled here. A null reply or a non-zero code returns
     * silently and leaves the screen open. Code 0 saves the credentials, navigates according to
     * fromFlag, and then finishes.
     */
    @Override
    public void onSuccess(String threadName, int threadFlag, Object obj) {
        super.onSuccess(threadName, threadFlag, obj);
        switch (threadFlag) {
            case 1:
                UserInfoR tUserInfoR = (UserInfoR) obj;

                if (null == tUserInfoR) {
                    return;
                } else if (tUserInfoR.getCode() != 0) {
                    return;
                } else {
                    saveAutoLogin(tUserInfoR.getUserinfo());

                    if (fromFlag == 1) {
                        Intent intent = new Intent(this, MainActivity.class);
                        startActivity(intent);
                    } else {
                        sendLoginStateBroadcast(); //发送登陆状态
                        setResult(RESULT_OK);//回到原来界面
                    }

                    // Finishing in both branches removes the login screen, so going back from
                    // MainActivity or from the caller does not return to it.
                    ToLoginRegActivity.this.finish();

                }
                break;
            default:
                break;
        }
    }

    /**
     * For the login flag the reason is shown as a toast; the return value is always whatever
     * BaseActivity's onError returns.
     */
    @Override
    public boolean onError(String threadName, int threadFlag, int nErrorCode, String strErrorReason) {
        switch (threadFlag) {
            case 1:
                ToastUtil.showText(strErrorReason, Toast.LENGTH_SHORT);
                break;

            default:
                break;
        }
        return super.onError(threadName, threadFlag, nErrorCode, strErrorReason);
    }

    /**
     * lastBackPressTime starts at 0, so the first press always shows the toast. Example: a press
     * at time t stores t; a second press at t+1500 gives 1500, which is not over 2000, so the app
     * exits. A press at t+2500 instead shows the toast again and restarts the window.
     */
    public void exitApp() {
        if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
            ToastUtil.showText("再按一次退出软件", Toast.LENGTH_SHORT);
            lastBackPressTime = System.currentTimeMillis();
        } else {
            AppExitHelper.getInstance().exit((Context) this);
            finish();
        }
    }

    /**
     * Codes 2 and 3 match the request codes passed to startForgetPassword and startRegister in
     * onClick. A result other than RESULT_OK is ignored and the login screen stays.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2: //忘记密码
                    if (fromFlag == 1) {
                        Intent intent = new Intent(this, MainActivity.class);
                        startActivity(intent);
                    } else {
                        sendLoginStateBroadcast(); //发送登陆状态
                        setResult(RESULT_OK);//回到原来界面
                    }

                    ToLoginRegActivity.this.finish();
                    break;
                case 3://注册
                    if (fromFlag == 1) {
                        Intent intent = new Intent(this, MainActivity.class);
                        startActivity(intent);
                    } else {
                        sendLoginStateBroadcast(); //发送登陆状态
                        setResult(RESULT_OK);//回到原来界面
                    }

                    ToLoginRegActivity.this.finish();
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // passVisible starts false, so the first tap reveals the password and swaps in the
            // matching icon.
            case R.id.iv_pass_off:
                if (passVisible) {
                    passVisible = false;
                    passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());//输入框为隐藏密码
                    passToggleView.setImageResource(R.drawable.iv_pass_off_icon);
                } else {
                    passVisible = true;
                    passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//输入框为显示密码
                    passToggleView.setImageResource(R.drawable.iv_pass_no_icon);
                }
                break;
            case R.id.tv_forget_the_pass:
                UserManager.getInstance().startForgetPassword(this, 2);
                break;
            case R.id.btn_to_login_btn:
                // Both values are trimmed before validation, so spaces around the phone number do
                // not count toward its 11 characters.
                phone = phoneEdit.getText().toString().trim();
                password = passwordEdit.getText().toString().trim();
                if (checkInput())
                    doLogin();//登录
                break;
            case R.id.tv_to_register:
                UserManager.getInstance().startRegister(this, 3);
                break;
            default:
                break;
        }
    }

    /**
     * 发送登陆状态广播
     */
    private void sendLoginStateBroadcast() {
        // Sent through LocalBroadcastManager, so only receivers registered with it inside this
        // process for this exact action string get it.
        Intent intent = new Intent();
        intent.setAction("wzredshop_reicevier_login_state_action");
        intent.putExtra("login_state", true);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * 保存自动登录信息
     */
    private void saveAutoLogin(UserInfo tUserInfo) {
        VtimeUserInfo mUserInfo = new VtimeUserInfo();
        mUserInfo.mIsAutoLogin = true;
        mUserInfo.mUserName = phone;
        // Stores the trimmed password as typed, not the StringCodec form that doLogin sends.
        mUserInfo.mPassword = password;
        mUserInfo.mUserInfo = tUserInfo;
        UserManager.getInstance().saveUserInfo(mUserInfo);
    }

    /**
     * 登录
     */
    private void doLogin() {
        LoginRequestBean tLoginRequestBean = new LoginRequestBean();
        tLoginRequestBean.username = phone;
        // Only the password goes through StringCodec before sending; the username is sent exactly
        // as trimmed.
        tLoginRequestBean.password = StringCodec.encode(password);
        // The channel code is read through MetaDataUtil from the application's manifest meta-data.
        tLoginRequestBean.channelcode = MetaDataUtil.getMetaData(MyApplication.getInstance(), "UMENG_CHANNEL");
        tLoginRequestBean.auto = "0";
        // Flag 1 is the value onSuccess and onError switch on, so changing it here requires
        // changing both of those cases too.
        @SuppressWarnings("unused")
        LoginRequest tLoginRequest = new LoginRequest(IntegrationManager.getInstance().getRequestQueue(), this, tLoginRequestBean, "login", 1);
    }

    /**
     * The checks run in order and only the first failure shows a toast. Example: a 10-character
     * phone gets phone_format_error even when the password is empty. The result stays false unless
     * every check passes.
     */
    private boolean checkInput() {
        boolean result = false;
        try {
            if (TextUtils.isEmpty(phone)) {
                ToastUtil.show(R.string.input_phone_code, Toast.LENGTH_SHORT);
            } else if (phone.length() != 11) {
                ToastUtil.show(R.string.phone_format_error, Toast.LENGTH_SHORT);
            } else if (TextUtils.isEmpty(password)) {
                ToastUtil.show(R.string.input_pass, Toast.LENGTH_SHORT);
            } else if (password.length() < 6 || password.length() > 32) {
                ToastUtil.show(R.string.pass_format_error, Toast.LENGTH_SHORT);
            } else {
                result = true;
            }
        } catch (Exception ex) {

        }
        return result;
    }


    /**
     * 连续点击两次后退键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed to exitApp without calling super; every other key goes to
        // BaseActivity.
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitApp();
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
}
