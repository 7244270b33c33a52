package com.valvitec.redshop.view.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.valvitec.integration.MyApplication;
import com.valvitec.redshop.bean.UserInfo;
import com.valvitec.redshop.database.UserDaoUtils;
import com.valvitec.redshop.dialog.LoadingDialog;
import com.valvitec.redshop.listener.LoginOutEvent;
import com.valvitec.redshop.utils.ImmersionBarUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the newer screens (view.activity). It sets a light status bar, opens other screens,
 * shows and hides a loading dialog, posts delayed work and logs the user out. Subclasses set
 * their layout, bind their views with ButterKnife.bind(this) and then call initUi().
 */
public class BaseActivity extends AppCompatActivity {

    protected MyApplication ddApplication;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ddApplication = MyApplication.getInstance();
        initImmersionBar();
    }

    /**
     * Default status bar: white with dark icons, content below it. A screen that wants another
     * bar sets it after super.onCreate.
     */
    protected void initImmersionBar() {
        ImmersionBarUtils.initBaseBar(this);
    }

    /**
     * Fills the screen's views; subclasses override it and call super first.
     */
    public void initUi() {
    }

    public void showActivity(Activity aty, Class<?> cls) {
        aty.startActivity(new Intent(aty, cls));
    }

    public void showActivity(Activity aty, Class<?> cls, Bundle extras) {
        Intent intent = new Intent(aty, cls);
        intent.putExtras(extras);
        aty.startActivity(intent);
    }

    public void showActivityForResult(Activity aty, Class<?> cls, int requestCode) {
        aty.startActivityForResult(new Intent(aty, cls), requestCode);
    }

    public void showActivityForResult(Activity aty, Class<?> cls, Bundle extras, int requestCode) {
        Intent intent = new Intent(aty, cls);
        intent.putExtras(extras);
        aty.startActivityForResult(intent, requestCode);
    }

    /**
     * Shows the loading dialog with its spinner; a second call while it shows does nothing.
     */
    public void showLoading() {
        showLoading(null);
    }

    public void showLoading(String message) {
        if (isFinishing() || (loadingDialog != null && loadingDialog.isShowing())) {
            return;
        }
        loadingDialog = new LoadingDialog(this, message, "0");
        loadingDialog.show();
    }

    public void disLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    /**
     * Logs the current user out: the stored user is deleted, an empty user is set and
     * LoginOutEvent is posted.
     */
    public void outLogin() {
        UserDaoUtils.getInstance().deleteuser(ddApplication.getUserInfo());
        ddApplication.setUser(new UserInfo());
        EventBus.getDefault().post(new LoginOutEvent());
    }

    /**
     * Closes this screen.
     */
    public void exit() {
        finish();
    }

    /**
     * Closes this screen with RESULT_OK.
     */
    public void outResult() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Runs r on the main thread after delayMillis, unless the screen is destroyed first.
     */
    public void postDelayed(Runnable r, long delayMillis) {
        handler.postDelayed(r, delayMillis);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        disLoadingDialog();
        super.onDestroy();
    }
}
