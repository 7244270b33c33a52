/*
 * Splash screen that gates startup on storage permission and an update check, then moves on after
 * a delay. initData asks for WRITE_EXTERNAL_STORAGE. Once it is held, AppConfigManager.checkUpdate
 * is called with this activity as the callback. SoftUpdate_StatusUpdate then either starts the
 * splash or shows an error dialog that exits. startSplash copies the update result into
 * AppConfigManager and waits three seconds on a background thread. The handler then opens
 * GuideActivity or MainActivity, depending on AppSettings, and finishes this screen.
 */
package com.valvitec.redshop.mainui.ui;

import android.Manifest.permission;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.valvitec.integration.AppSettings;
import com.valvitec.permission.PermissionUtil;
import com.valvitec.redshop.R;
import com.valvitec.redshop.baseui.activity.BaseActivity;
import com.valvitec.redshop.baseui.dialog.AlertDialogBuilder;
import com.valvitec.redshop.mainui.AppConfigManager;
import com.valvitec.redshop.softupdate.bean.SoftUpdateCallBack;
import com.valvitec.redshop.softupdate.protocol.SoftUpdateR;
import com.valvitec.wzshopframe.app.AppExitHelper;

/**
 * 欢迎界面
 */
public class WelComeActivity extends BaseActivity implements SoftUpdateCallBack {

    private SoftUpdateR updateResult;
    /**
     * Starts as no update, one of the statuses that continue to the splash.
     */
    private int updateStatus = AppConfigManager.STATUS_NO_UPDATE;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup parent,
                                     Bundle savedInstanceState) {
        // Fullscreen and no-title are set before the layout is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.activity_welcome_view, parent, false);
        return view;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initData() {
        requestStoragePermission();
    }

    protected void startSplash() {
        AppSettings.getInstance().isGuideShown();
        // With a null result, neither the status nor the version details are copied to
        // AppConfigManager.
        if (updateResult != null) {
            AppConfigManager.getInstance().setStatusCode(updateStatus);
            AppConfigManager.getInstance().setUpdateVersion(updateResult.getVersioninfo().getUpdate_ver());
            AppConfigManager.getInstance().setDescription(updateResult.getVersioninfo().getDescription());
            AppConfigManager.getInstance().setDownloadUrl(updateResult.getVersioninfo().getDownload());
            AppConfigManager.getInstance().setVersionInfo(updateResult.getVersioninfo());
        }
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    // Sleeping on a separate thread keeps the main thread free. The wait ends by
                    // posting a message to the handler.
                    Thread.sleep(3 * 1000);
                    handler.sendEmptyMessage(1);
                } catch (Exception e) {

                }
            }
        });
        // 启动线程
        thread.start();
    }

    private void requestStoragePermission() {
        String[] permissions = {permission.WRITE_EXTERNAL_STORAGE};
        // When the permission is missing it is requested with code 10, and the update check waits.
        // Otherwise the update check starts directly.
        if (PermissionUtil.lacksPermissions(WelComeActivity.this, permissions)) {
            PermissionUtil.requestPermissions(WelComeActivity.this, 10, 1, permissions);
        } else {
            AppConfigManager.getInstance().checkUpdate(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 is the number used in requestStoragePermission. RESULT_OK exits the app,
        // and any other result asks for the permission again.
        if (10 == requestCode) {
            if (RESULT_OK == resultCode) {
                exitApp();
            } else {
                requestStoragePermission();
            }
        }
    }

    private void exitApp() {
        AppExitHelper.getInstance().exitApp(this);
    }

    @Override
    public void SoftUpdate_StatusUpdate(int status, SoftUpdateR result) {
        // Both fields are stored before the switch, because startSplash reads them.
        updateResult = result;
        updateStatus = status;
        // The three update statuses all continue to the splash. Any other status shows a
        // non-cancelable error dialog whose button exits.
        switch (status) {
            case AppConfigManager.STATUS_UPDATE:
            case AppConfigManager.STATUS_FORCE_UPDATE:
            case AppConfigManager.STATUS_NO_UPDATE:
                startSplash();
                break;
            default:
                AlertDialogBuilder builder = new AlertDialogBuilder(this);
                builder.create().setTitle(getResources().getString(R.string.service_error)).setMessage("").setCancelable(false)
                        .setPositiveButton("", new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                exitApp();
                            }
                        }).show();
                break;
        }
    }

    /**
     * Created during field initialization on the main thread, so handleMessage runs there. Any
     * message triggers navigation, and the splash thread sends what 1.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            goNextPage();
        }
    };

    private void goNextPage() {
        // The screen finishes after either start, so back does not return to the splash.
        if (AppSettings.getInstance().isGuideShown()) {
            Intent intent = new Intent(WelComeActivity.this, MainActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(WelComeActivity.this, GuideActivity.class);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isDone = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back exits on ACTION_DOWN. Key-up events and all other keys go to the default
                // handling.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    exitApp();
                    isDone = true;
                }
                break;
        }
        if (!isDone) {
            return super.onKeyDown(keyCode, event);
        }
        return isDone;
    }

}
