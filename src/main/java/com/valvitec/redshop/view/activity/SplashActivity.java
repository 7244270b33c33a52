/*
 * Runs the launch screen. It drops a duplicate launcher start, asks once for privacy-policy
 * consent, loads the last logged-in user, and after a two-second delay routes to the guide, home
 * or login screen. Consent leads to agreeProtocol, which runs third-party setup, reads the stored
 * version and posts message 2 to the handler; refusing consent ends the process. oldVersion is
 * shared between the version check and the handler, and it decides the first-run path. Storage
 * permission goes through SplashActivityPermissionsDispatcher, whose outcomes call needPermission,
 * permissionDenied or neverAsk.
 */
package com.valvitec.redshop.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.KeyEvent;

import com.bumptech.glide.Glide;
import com.valvitec.redshop.R;
import com.valvitec.redshop.bean.UserInfo;
import com.valvitec.redshop.database.UserDaoUtils;
import com.valvitec.redshop.dialog.PermissionDialog;
import com.valvitec.redshop.dialog.PrivacyDialog;
import com.valvitec.redshop.files.FilesUtils;
import com.valvitec.redshop.utils.DataCleanManager;
import com.valvitec.redshop.utils.ImmersionBarUtils;
import com.valvitec.redshop.utils.PhoneInfo;
import com.valvitec.redshop.utils.PreferenceUtils;
import com.valvitec.integration.MyApplication;

import java.util.List;

public class SplashActivity extends Activity{

    /**
     * Stored version string, where "0" means none is saved; the handler reads it to choose the
     * first-run guide.
     */
    private String oldVersion = null;
    private SharedPreferences mBaseSettings;
    private String address;
    private String version;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        try {
            // When the launcher starts an app that is already running, this activity is not the
            // task root, and finishing here returns the user to the existing task instead of
            // replaying the splash. Any exception in this check is ignored and startup continues.
            if (!isTaskRoot()) {
                final Intent intent = getIntent();
                final String intentAction = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intentAction != null && intentAction
                        .equals(Intent.ACTION_MAIN)) {
                    finish();
                    return;
                }
            }
        }catch (Exception e){

        }

        ImmersionBarUtils.initbar(this);

        readPersonInfo();

    }

    /**
     * Puts the most recent user into MyApplication, or an empty UserInfo when the table is empty,
     * so later code gets a UserInfo object unless the query throws.
     */
    private void initGreenDao(){

        try {
            //会取出当前表里所有的用户信息
            List<UserInfo> users = UserDaoUtils.getInstance().queryAllUser();
            //通常只有一个信息，该信息对应的是最近一次登录的用户信息，如果再次启动app可以不用登录了
            if (users.size() > 0) {
                MyApplication.getInstance().setUser(users.get(0));
            }else {
                MyApplication.getInstance().setUser(new UserInfo());
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Created with the no-argument constructor while the activity is constructed, so it runs on
     * the main thread's looper. Overriding dispatchMessage handles messages directly, and only
     * what == 2 does anything.
     */
    Handler handler  = new Handler(){

        @Override
        public void dispatchMessage(Message msg) {
            int what = msg.what;
            switch (what){
                case 2:
                    try{
                        // "0" means no version was ever saved, so the guide screen is shown;
                        // otherwise the login state picks the home or login screen.
                        if(oldVersion.equals("0")){
                            startActivity(new Intent(SplashActivity.this,NavigateActivity.class));
                            finish();
                        }else {
                            if(MyApplication.getInstance().isLogin()){ //登录过则跳转到首页
                                startActivity(new Intent(SplashActivity.this,HomeFragmentActivity.class));
                            }else { //未登录跳转到登录界面
                                startActivity(new Intent(SplashActivity.this,LoginActivity.class));
                            }
                            finish();
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * 读配置文件
     */
    private void readPersonInfo() {

        // Consent is read under isAgreeProtocol, and until it is true the dialog gates startup.
        // Agreeing stores the flag before continuing, so the dialog is skipped on the next launch.
        if(!PreferenceUtils.getPrefBoolean(this,"isAgreeProtocol",false)){
            PrivacyDialog dialog = new PrivacyDialog(this, new PrivacyDialog.OnPrivacyListener() {
                @Override
                public void onAgree() {
                    PreferenceUtils.setPrefBoolean(SplashActivity.this,"isAgreeProtocol",true);
                    agreeProtocol();
                }

                @Override
                public void onCancel() {
                    // Declining kills the whole process, so the app cannot go on without consent.
                    System.exit(0);
                }

                @Override
                public void onOpenProtocol() {
                    Intent intent = new Intent(SplashActivity.this, WebActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "隐私政策");
                    bundle.putString("home_url", "https://privacy.example/dist/privacy_protoco_shop.html");
                    intent.putExtras(bundle);
                    SplashActivity.this.startActivity(intent);
                }
            });
            dialog.show();
        }else{
            agreeProtocol();
        }
        // Dialog.show does not block, so this version check runs on every launch right after the
        // dialog appears, whatever the user later answers.
        mBaseSettings = PreferenceManager.getDefaultSharedPreferences(this);

        version = PhoneInfo.getAppVersionCode(this);
        // When consent was already given, agreeProtocol has just set oldVersion and this line
        // overwrites it; the handler sees whichever value was assigned last.
        oldVersion = mBaseSettings.getString("version", "0");
        // Both values go through Long.parseLong, which throws NumberFormatException for
        // non-numeric text, and nothing in this method catches it; a missing stored version skips
        // the check.
        if(!oldVersion.equals("0")){
            // The version codes are compared as numbers, so an upgrade from 9 to 10 clears the
            // cache and stores the new version.
            if(Long.parseLong(oldVersion) < Long.parseLong(version)){
                DataCleanManager.deleteDir(Glide.getPhotoCacheDir(this));
                PreferenceUtils.setPrefString(this,"version",version);
            }
        }


    }

    /**
     * Runs after consent: third-party initialisation first, then the version and user loads, then
     * the two-second timer whose message 2 picks the next screen.
     */
    private void agreeProtocol(){
        MyApplication.getInstance().thridInit();

        oldVersion = PreferenceUtils.getPrefString(this, "version", "0");
        initGreenDao();
        // The delay keeps the splash on screen for two seconds; onDestroy removes this message if
        // the activity goes away first.
        handler.sendEmptyMessageDelayed(2, 2000);
    }

    /**
     * Every finish, including the early one for a duplicate launch, plays the splash exit
     * animation.
     */
    @Override
    public void finish() {
        super.finish();
        this.overridePendingTransition(R.anim.splash_animation_in,
                R.anim.splash_animation_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes these keys, so back and volume presses do nothing while the
        // splash waits for its timer.
        switch (keyCode) {
            case KeyEvent.KEYCODE_HOME:
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_CALL:
            case KeyEvent.KEYCODE_STAR:
            case KeyEvent.KEYCODE_SYM:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_VOLUME_UP:
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }

    }


    /**
     * Held so needPermission can dismiss it once access is granted.
     */
    PermissionDialog permissionDialog;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Re-runs the storage permission check on every activity result, whatever its request
        // code.
        SplashActivityPermissionsDispatcher.needPermissionWithPermissionCheck(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the answer to the dispatcher, which maps it to needPermission, neverAsk or
        // permissionDenied.
        SplashActivityPermissionsDispatcher.onRequestPermissionsResult(this,requestCode,grantResults);
    }

    /**
     * Called once storage access is held. It closes the explanation dialog if one exists, creates
     * the app folders, and then reloads the user, repeating the load in agreeProtocol.
     */
    public void needPermission() {
        if(permissionDialog!=null){
            permissionDialog.dismiss();
        }
        //创建文件夹
        FilesUtils.mkdirs(getApplicationContext());
        initGreenDao();
    }

    /**
     * Asks again straight away, so the request repeats until the user grants it or stops the
     * system from asking.
     */
    public void permissionDenied() {
        SplashActivityPermissionsDispatcher.needPermissionWithPermissionCheck(this);
    }

    /**
     * Reached when the system will no longer show the request; instead it shows PermissionDialog
     * listing the two storage permissions.
     */
    public void neverAsk() {
        String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        permissionDialog = new PermissionDialog(this, permissions);
        permissionDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Removes the pending message 2, so the delayed navigation cannot start activities after
        // this one is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
