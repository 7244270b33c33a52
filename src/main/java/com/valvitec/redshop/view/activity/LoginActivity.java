/*
 * Drives a phone-number and SMS-code login screen. Tapping the code button calls startGetCode,
 * which posts the number to the captcha endpoint. On a "0" reply it starts a CountTimer that feeds
 * handlerTimer, which shows the countdown and keeps the button unclickable until a -1 message
 * restores it. Tapping login checks both fields and the agreement flag set by the checkbox
 * listener. startLogin then posts the number and code; on success it stores the returned user
 * data, posts a LoginSuggessEvent and opens HomeFragmentActivity. onDestroy cancels the timer and
 * clears pending handler messages so no update reaches the views after teardown.
 */
package com.valvitec.redshop.view.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitec.redshop.R;
import com.valvitec.redshop.bean.ProtocolLogin;
import com.valvitec.redshop.bean.ProtocolSendMsg;
import com.valvitec.redshop.http.ErrorHelper;
import com.valvitec.redshop.http.HttpRequestUtils;
import com.valvitec.redshop.listener.LoginSuggessEvent;
import com.valvitec.redshop.utils.DDToast;
import com.valvitec.redshop.utils.TextCheckUtils;
import com.valvitec.redshop.view.activity.account.ShopApplyActivity;
import com.valvitec.redshop.view.activity.account.ShopClaimActivity;
import com.valvitec.redshop.view.base.BaseActivity;
import com.valvitec.integration.MyApplication;
import com.valvitec.redshop.widget.CountTimer;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.login_tv)
    TextView loginTv;
    @BindView(R.id.login_back)
    RelativeLayout loginBack;
    @BindView(R.id.login_phone_number)
    EditText loginPhoneNumber;
    @BindView(R.id.login_code_number)
    EditText loginCodeNumber;
    @BindView(R.id.login_get_code)
    TextView loginGetCode;
    @BindView(R.id.agreement_check)
    CheckBox agreement_check;
    @BindView(R.id.login_btn)
    TextView loginBtn;
    /**
     * Countdown started only after a successful code request; onDestroy cancels it and clears the
     * reference.
     */
    private CountTimer ctimer;
    /**
     * Remaining countdown in milliseconds, static so every instance shares it; startGetCode resets
     * it to 60000 and each tick of handlerTimer overwrites it with the time left.
     */
    public static long validTime = 60000;
    /**
     * Time of the last back press in epoch milliseconds; it starts at 0, so the first press always
     * falls outside the 2000 ms window.
     */
    private long mExitTime;
    /**
     * Mirrors the agreement checkbox and is read only by the login branch of onViewClicked.
     */
    private boolean isAgreeProtocol;//是否同意协议

    /**
     * Receives the countdown messages from ctimer: what 1 carries the remaining milliseconds as a
     * Long in obj, and what -1 marks the end.
     */
    Handler handlerTimer = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        loginGetCode.setTextColor(getResources().getColor(R.color._CCCCCC));
                        long time = (Long) msg.obj;
                        // Whole seconds come from integer division, e.g. 45900 ms left gives 45 in
                        // the once_again_to_get format, which is then prefixed with the literal
                        // 还剩.
                        String countTime = String.format(getString(R.string.once_again_to_get), time / 1000);
                        loginGetCode.setText("还剩" + countTime);
                        validTime = time;
                        // Clickable is reset on every tick so the button cannot start a second
                        // request while counting down.
                        loginGetCode.setClickable(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case -1:
                    try {
                        // End of countdown: the button becomes clickable again and its label
                        // returns to the send-code text.
                        loginGetCode.setClickable(true);
                        loginGetCode.setTextColor(getResources().getColor(R.color.login_view));
                        loginGetCode.setText(getResources().getString(R.string.send_verification_code));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        initUi();
    }

    @Override
    public void initUi() {
        super.initUi();

        //检查输入是否符合规则
        new TextCheckUtils(loginPhoneNumber,loginCodeNumber).setOnCompleteListener(new TextCheckUtils.OnCompleteListener() {
            @Override
            public void isComplete(boolean ok) {
                if (ok){
                    loginBtn.setEnabled(true);
                }else {
                    loginBtn.setEnabled(false);
                }
            }
        });

        //是否勾选协议
        agreement_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                isAgreeProtocol = b;
            }
        });
    }

    @OnClick({R.id.login_back, R.id.login_get_code, R.id.login_btn,R.id.tv_protocol,R.id.tv_shop_protocol,R.id.tv_claim,R.id.tv_apply})
    public void onViewClicked(View view) {
        // Every view bound with @OnClick routes here, and the view id picks the action.
        switch (view.getId()) {
            case R.id.login_back:
                exit();
                break;
            case R.id.login_get_code:
                String useName = loginPhoneNumber.getText().toString();
                if (TextUtils.isEmpty(useName)) {
                    DDToast.makeText(this, getResources().getString(R.string.login_phone_num));
                } else {
                    // The button is made unclickable before the request so repeated taps send no
                    // second request; startGetCode's failure paths make it clickable again.
                    loginGetCode.setClickable(false);
                    showLoading();
                    startGetCode(useName);
                }
                break;
            case R.id.login_btn:
                // password holds the phone field's text and is sent as the mobile parameter.
                String password = loginPhoneNumber.getText().toString();
                String code = loginCodeNumber.getText().toString();
                // Checks run in the order phone, code, agreement, and only the first failing one
                // shows a toast.
                if (TextUtils.isEmpty(password)) {
                    DDToast.makeText(this, getResources().getString(R.string.login_phone_num));
                } else if (TextUtils.isEmpty(code)) {
                    DDToast.makeText(this, getResources().getString(R.string.code_unnull));
                } else if (!isAgreeProtocol){
                    DDToast.makeText(this, getResources().getString(R.string.check_agreement));
                }else {
                    showLoading();
                    startLogin(password, code);
                }
                break;
            case R.id.tv_protocol:  //隐私协议
                Bundle bundleH = new Bundle();
                bundleH.putString("title", "隐私政策");
                bundleH.putString("home_url", "https://app.example/dist/privacy_protoco_shop.html");
                showActivity(this, WebActivity.class, bundleH);
                break;
            case R.id.tv_shop_protocol: //商户协议
                Bundle bundle = new Bundle();
                bundle.putString("title", "商户入驻协议");
                bundle.putString("home_url", "https://app.example/dist/shop_settlement.html");
                showActivity(this, WebActivity.class, bundle);
                break;
            case R.id.tv_claim: //商店认领
                showActivity(this, ShopClaimActivity.class);
                break;
            case R.id.tv_apply: //立即申请
                Bundle bundle1 = new Bundle();
                // The apply screen is opened for a result under request code 2, with entry_type
                // set to 1.
                bundle1.putInt("entry_type", 1);
                showActivityForResult(this, ShopApplyActivity.class, bundle1, 2);
                break;
        }
    }

    /*
    * 获取验证码
    * */
    public void startGetCode(final String telNumber) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", telNumber);
        params.put("sms_type", "2");
        HttpRequestUtils.getInstance().request(params, this, "https://app.example/api/common/keeper-captcha", new FastCallback<ProtocolSendMsg>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network failure the loading dialog is closed and the button re-enabled,
                // because onViewClicked disabled it before this call.
                disLoadingDialog();
                loginGetCode.setClickable(true);
                ErrorHelper.getMessage(id, e.getMessage(), LoginActivity.this);
            }

            @Override
            public void onResponse(ProtocolSendMsg response, int id) {
                disLoadingDialog();
                if (response != null) {
                    DDToast.makeText(LoginActivity.this, response.getMsg());
                    // Only code "0" starts the countdown, from a full 60000 ms in 1000 ms steps;
                    // the server message is shown in every non-null case.
                    if (response.getCode().equals("0")) {
                        validTime = 60000;
                        ctimer = new CountTimer(validTime, 1000, handlerTimer);
                        ctimer.start();
                    } else {
                        // Any other code leaves the countdown unstarted and restores the button at
                        // once.
                        loginGetCode.setClickable(true);
                        loginGetCode.setText(getResources().getString(R.string.send_verification_code));
                    }
                }
            }
        });
    }


    /*
    * 登录事件
    * */
    public void startLogin(final String gphone, final String gcode) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", gphone);
        params.put("captcha", gcode);
        params.put("type", "2");
        HttpRequestUtils.getInstance().request(params, this, "https://app.example/api/keepers/login", new FastCallback<ProtocolLogin>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                ErrorHelper.getMessage(id, e.getMessage(), LoginActivity.this);
            }

            @Override
            public void onResponse(ProtocolLogin response, int id) {
                disLoadingDialog();
                if (response != null) {
                    DDToast.makeText(LoginActivity.this, response.getMsg());
                    // On code "0" the response data is stored as the current user, EventBus
                    // subscribers are notified, and the home screen is opened before this screen
                    // exits. Other codes only show the server message.
                    if (response.getCode().equals("0")) {
                        MyApplication.getInstance().setUserInfo("0", response.getData());
                        EventBus.getDefault().post(new LoginSuggessEvent());
                        showActivity(LoginActivity.this, HomeFragmentActivity.class);
                        exit();
                    }
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        long mNowTime = System.currentTimeMillis();// 本次按键时间
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A first back press only shows the exit hint and records the time. A second press
            // within 2000 ms, e.g. 1500 ms after the first, cancels all notifications and kills
            // the process.
            if ((mNowTime - mExitTime) > 2000) {
                DDToast.makeText(this, getResources().getString(R.string.exit_system));
                mExitTime = mNowTime;
            } else {
                try {
                    // A failure here is swallowed so the process is still killed.
                    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    notificationManager.cancelAll();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                int pid = android.os.Process.myPid();
                android.os.Process.killProcess(pid);
                System.exit(0);
            }
            // Back is always consumed here, so the default back handling never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer and removing queued messages stops ticks from touching views after
        // the activity is gone.
        if (ctimer != null) {
            ctimer.cancel();
            ctimer = null;
        }
        handlerTimer.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
