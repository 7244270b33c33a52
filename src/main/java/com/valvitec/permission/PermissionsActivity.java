/*
 * Shows a dialog screen that checks the runtime permissions handed over by a static start method
 * and reports the outcome as the activity result. On the first resume it asks the system for any
 * permission that is still missing. The grant callback then either finishes at once or shows a cue
 * panel, whose two buttons open the app settings screen or leave. Coming back from settings
 * re-checks the same permissions before finishing. The fromFlag extra picks the button labels and
 * decides whether leaving sets a result.
 */
package com.valvitec.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvitec.redshop.R;
import com.valvitec.redshop.baseui.fragment.BaseFragment;

public class PermissionsActivity extends Activity implements OnClickListener {

    /**
     * 跳转Activity的请求码
     */
    private final int settingRequestCode = 1, permissionRequestCode = 2;

    private String[] permissions;

    private TextView titleView, messageView;

    private TextView settingButton, exitButton;

    private RelativeLayout cueLayout;

    // 进入来源，决定按钮文案和退出方式
    private int fromFlag;
    
    /**
     * Set once the system prompt is shown, so later onResume calls, including the one after the
     * prompt closes, do not ask again.
     */
    private boolean requested = false;

    /**
     * 接口，启动方式
     */
    public static void start(Activity activity, int loginRequestCode, int fromFlag, String... permission) {
        // The extras "extra_permission" and "fromflag" are the keys onCreate reads; without the
        // permission extra onCreate throws.
        Intent intent = new Intent(activity, PermissionsActivity.class);
        intent.putExtra("extra_permission", permission);
        intent.putExtra("fromflag", fromFlag);
        ActivityCompat.startActivityForResult(activity, intent, loginRequestCode, null);
    }

    /**
     * Same extras, but the fragment starts it, so the fragment's own onActivityResult receives
     * loginRequestCode.
     */
    public static void start(BaseFragment mFragment, Activity activity, int loginRequestCode, int fromFlag, String... permission) {
        Intent intent = new Intent(activity, PermissionsActivity.class);
        intent.putExtra("extra_permission", permission);
        intent.putExtra("fromflag", fromFlag);
        mFragment.startActivityForResult(intent, loginRequestCode);
    }

    @Override
    public void onClick(View view) {
        // With fromFlag 2 the exit button finishes without setResult, so the caller gets Android's
        // default cancelled result; other flags go through finishWithResult(false).
        switch (view.getId()) {
            case R.id.yh_tv_ensuredialog_setting:
                PermissionUtil.openSettings(this, settingRequestCode);
                break;
            case R.id.yh_tv_ensuredialog_exit:
                if (fromFlag == 2) {
                    finish();
                } else {
                    finishWithResult(false);
                }
                break;
        }
    }

    /**
     * 所有权限都已授权时返回 true，否则返回 false
     */
    private boolean allGranted(int[] grantResults) {
        // Stops at the first denied entry; an empty array passes the loop and counts as all
        // granted.
        for (int i : grantResults) {
            if (i == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    /**
     * status true sets RESULT_CANCELED and false sets RESULT_OK, so callers must read the codes in
     * this sense.
     */
    private void finishWithResult(boolean status) {
        cueLayout.setVisibility(View.GONE);
        if (status) {
            setResult(Activity.RESULT_CANCELED);
        } else {
            setResult(Activity.RESULT_OK);
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After settings, when PermissionUtil.lacksPermissions reports nothing missing, the screen
        // ends with finishWithResult(true); otherwise it ends with false.
        if (requestCode == settingRequestCode) {
            if (PermissionUtil.lacksPermissions(this, permissions)) {
                finishWithResult(false);
            } else {
                finishWithResult(true);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fails fast when the screen is not opened through start, because every later step needs
        // the permission array.
        if (getIntent() == null || !getIntent().hasExtra("extra_permission")) {
            throw new RuntimeException("PermissionsActivity需要使用静态startActivityForResult方法启动!");
        }
        fromFlag = getIntent().getIntExtra("fromflag", 0);
        permissions = getIntent().getStringArrayExtra("extra_permission");

        setFinishOnTouchOutside(false);
        setContentView(R.layout.dialog_permission_view);

        cueLayout = (RelativeLayout) findViewById(R.id.rl_cue);
        titleView = (TextView) findViewById(R.id.yh_tv_ensuredialog_title);
        messageView = (TextView) findViewById(R.id.yh_tv_ensuredialog_msg);
        settingButton = (TextView) findViewById(R.id.yh_tv_ensuredialog_setting);
        exitButton = (TextView) findViewById(R.id.yh_tv_ensuredialog_exit);
        settingButton.setOnClickListener(this);
        exitButton.setOnClickListener(this);

        refreshText();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key, not only Back, ends the screen with finishWithResult(false) before the event
        // reaches the default handling.
        finishWithResult(false);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The order matters: a full grant finishes with true; otherwise fromFlag 2 leaves with
        // RESULT_OK and skips the panel, and any other flag shows the panel if it is not already
        // shown.
        if (requestCode == permissionRequestCode && allGranted(grantResults)) {
            finishWithResult(true);
        } else if (fromFlag == 2) {
            setResult(Activity.RESULT_OK);
            finish();
        } else if (!cueLayout.isShown()) {
            cueLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Below Android 6.0 there is no runtime prompt, so a missing permission still finishes
        // with true, the same as having all of them.
        if(!requested){
        	 if (PermissionUtil.lacksPermissions(this, permissions)) {
         		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
             		//拒绝, 则再次请求
         			ActivityCompat.requestPermissions(this, permissions, permissionRequestCode);
         			requested = true;
              	}else{
                 	  finishWithResult(true);
                 }
             } else {
                 finishWithResult(true);
             }
        }
    }

    private void refreshText() {
        if (fromFlag == 1) {
            exitButton.setText("退出");
        } else if (fromFlag == 2) {
            exitButton.setText("手动搜索位置");
            settingButton.setText("去设置");
        } else {
            exitButton.setText("确定");
        }
        // With no permissions the title and message keep their layout text.
        if ((permissions == null) || (permissions.length == 0)) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        // Each label gets a leading separator, and the delete below strips the first one: CAMERA
        // then RECORD_AUDIO gives "，相机，录音", trimmed to "相机，录音". A permission not in the list adds
        // only its separator.
        for (String permission : permissions) {
            builder.append("，");
            if (permission.equals(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                builder.append("定位");
            } else if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                builder.append("读写文件存储");
            } else if (permission.equals(Manifest.permission.CAMERA)) {
                builder.append("相机");
            } else if (permission.equals(Manifest.permission.CALL_PHONE)) {
            	builder.append("拨打电话");
            } else if (permission.equals(Manifest.permission.READ_PHONE_STATE)) {
            	builder.append("电话");
            }else if (permission.equals(Manifest.permission.RECORD_AUDIO)) {
            	builder.append("录音");
            } else {
                builder.append("");
            }
        }
        builder.delete(0, 1);
        titleView.setText(String.format(getResources().getString(R.string.permissions_alert_title), builder.toString()));
        messageView.setText(String.format(getResources().getString(R.string.permissions_alert), builder.toString()));
    }

}
