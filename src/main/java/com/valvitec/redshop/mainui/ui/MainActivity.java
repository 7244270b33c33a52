/*
 * Hosts three bottom tabs (home, withdrawal record, mine) as fragments in one container, and
 * reacts to login and update state at startup. initViews selects the home tab, registers a local
 * receiver for the login-state action, and runs checkAppUpdate on the values AppConfigManager
 * holds at that point. initData and onNewIntent either start login or request the start config.
 * When that request completes, loginCallback sends a local broadcast with login_state true.
 * LoginStateReceiver then routes the user by the shop and agent flags and uploads the push device
 * token. Back must be pressed twice within two seconds to exit.
 */
package com.valvitec.redshop.mainui.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvitec.integration.AppSettings;
import com.valvitec.integration.IntegrationManager;
import com.valvitec.redshop.R;
import com.valvitec.redshop.util.NetworkUtil;
import com.valvitec.redshop.util.ApkUtil;
import com.valvitec.redshop.util.ToastUtil;
import com.valvitec.redshop.agency.AgencyManager;
import com.valvitec.redshop.config.Constants;
import com.valvitec.redshop.baseui.activity.BaseActivity;
import com.valvitec.redshop.home.fragment.HomeFragment;
import com.valvitec.redshop.home.fragment.RecordFragment;
import com.valvitec.redshop.mainui.AppConfigManager;
import com.valvitec.redshop.mainui.callback.UpdateCallback;
import com.valvitec.redshop.mine.MineFragment;
import com.valvitec.redshop.push.PushManager;
import com.valvitec.redshop.shops.ShopManager;
import com.valvitec.redshop.softupdate.service.DownloadApkService;
import com.valvitec.redshop.softupdate.ui.UpdateDialog;
import com.valvitec.redshop.usermgr.UserManager;
import com.valvitec.redshop.usermgr.protocol.AddTokensforbRequest;
import com.valvitec.redshop.usermgr.protocol.AddTokensforbRequestBean;
import com.valvitec.wzshopframe.device.DeviceUtil;
import com.valvitec.wzshopframe.app.AppExitHelper;
import com.valvitec.wzshopframe.log.AppLog;

import java.io.File;

/**
 * 主界面（首页、提现记录、我的）
 */
public class MainActivity extends BaseActivity implements OnClickListener {

    private LinearLayout wzredTab, recordTab, mineTab;
    private TextView wzredText;
    private TextView recordText;
    private TextView mineText;
    private ImageView wzredIcon;
    private ImageView recordIcon;
    private ImageView mineIcon;
    private FragmentManager fragmentManager;
    private HomeFragment homeFragment;
    private RecordFragment recordFragment;
    private MineFragment mineFragment;
    // 登录状态的广播接收者
    private LoginStateReceiver loginReceiver;

    /**
     * Starting at 0 makes the first back press always show the toast, since the current time minus
     * 0 is far above 2000.
     */
    private long lastBackPressTime = 0;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_main, parent, false);
    }

    @Override
    protected void initViews() {
        wzredTab = (LinearLayout) findView(R.id.ll_main_bottom_wzred);
        recordTab = (LinearLayout) findView(R.id.ll_main_bottom_red_record);
        mineTab = (LinearLayout) findView(R.id.ll_main_bottom_mine);
        wzredIcon = (ImageView) findView(R.id.iv_main_bottom_wzred);
        recordIcon = (ImageView) findView(R.id.iv_main_bottom_red_record);
        mineIcon = (ImageView) findView(R.id.iv_main_bottom_mine);
        wzredText = (TextView) findView(R.id.tv_main_bottom_wzred);
        recordText = (TextView) findView(R.id.tv_main_bottom_red_record);
        mineText = (TextView) findView(R.id.tv_main_bottom_mine);
        // 初始化主页的fragment对象
        switchTab(1);
        // 注册登录状态广播
        registerLoginReceiver();
        // Runs during view setup. It does not wait for the start-config request made in initData.
        checkAppUpdate();
    }

    @Override
    protected void initListeners() {
        wzredTab.setOnClickListener(this);
        recordTab.setOnClickListener(this);
        mineTab.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // 获取启动配置信息
        if (UserManager.getInstance().isLoggedIn()) {
            // With no network nothing is requested, so loginCallback never fires and no login
            // broadcast is sent.
            if (NetworkUtil.isNetworkAvailable(this)) {
                AppConfigManager.getInstance().requestStartConfig(this, loginCallback);
            }
        } else {
            UserManager.getInstance().startLogin(this, 1, 0);
        }
    }

    /**
     * 判断是否退出应用
     */
    public void exitOnBackPress() {
        // Example: a press at t=5000 shows the toast and stores 5000. A second press at t=6500
        // (gap 1500) exits. One at t=7500 (gap 2500) shows the toast again.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            ToastUtil.show("再按一次退出软件", 0);
            lastBackPressTime = System.currentTimeMillis();
        } else {
            // Runs the shared exit helper, then finishes this activity.
            AppExitHelper.getInstance().exitApp(this);
            finish();
        }
    }

    //更新登录状态回调
    UpdateCallback loginCallback = new UpdateCallback() {
        @Override
        public void onUpdated() {
            // The broadcast always carries true, so the receiver always takes the logged-in path.
            sendLoginStateBroadcast();
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_main_bottom_wzred:
                setTabIcon(wzredIcon, R.drawable.iv_main_tab_home_press);
                setTabTextColor(wzredText);
                switchTab(1);
                break;
            case R.id.ll_main_bottom_red_record:
                setTabIcon(recordIcon, R.drawable.iv_main_tab_withdraw_press);
                setTabTextColor(recordText);
                switchTab(2);
                break;
            case R.id.ll_main_bottom_mine:
                setTabTextColor(mineText);
                setTabIcon(mineIcon, R.drawable.iv_main_tab_mine_press);
                switchTab(3);
                break;

            default:
                break;
        }
    }

    private void switchTab(int index) {
        // Fetched lazily on the first call, which comes from initViews.
        if (null == fragmentManager) {
            fragmentManager = getSupportFragmentManager();
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // All existing fragments are hidden first, so only the chosen one ends up visible. Each
        // fragment is added once and later only shown or hidden, which keeps its state. Example:
        // home is showing and record is tapped for the first time; home is hidden and record is
        // added. Tapping home again hides both and shows home.
        hideFragments(fragmentTransaction);
        switch (index) {
            case 1:// 首页
                if (null == homeFragment) {
                    homeFragment = new HomeFragment();
                    fragmentTransaction.add(R.id.fl_main_content, homeFragment);
                } else {
                    fragmentTransaction.show(homeFragment);
                }
                break;
            case 2:// 提现记录
                if (null == recordFragment) {
                    recordFragment = new RecordFragment();
                    fragmentTransaction.add(R.id.fl_main_content, recordFragment);
                } else {
                    fragmentTransaction.show(recordFragment);
                }
                break;
            case 3:// 我的
                if (null == mineFragment) {
                    mineFragment = new MineFragment();
                    fragmentTransaction.add(R.id.fl_main_content, mineFragment);
                } else {
                    fragmentTransaction.show(mineFragment);
                }
                break;

            // Any other index commits with every existing fragment hidden.
            default:
                break;
        }
        fragmentTransaction.commit();
    }

    private void hideFragments(FragmentTransaction fragmentTransaction) {
        if (homeFragment != null) {
            fragmentTransaction.hide(homeFragment);
        }
        if (recordFragment != null) {
            fragmentTransaction.hide(recordFragment);
        }
        if (mineFragment != null) {
            fragmentTransaction.hide(mineFragment);
        }
    }

    private void setTabIcon(ImageView iView, int imageId) {
        // All three icons are reset to their normal image before the selected one is set, so
        // exactly one tab looks pressed.
        wzredIcon.setImageResource(R.drawable.iv_main_tab_home_normal);
        recordIcon.setImageResource(R.drawable.iv_main_tab_withdraw_normal);
        mineIcon.setImageResource(R.drawable.iv_main_tab_mine_normal);
        iView.setImageResource(imageId);
    }

    private void setTabTextColor(TextView textView) {
        // The selected tab's text turns red and the other two turn black.
        TextView[] textViews = {wzredText, recordText, mineText};
        for (TextView tView : textViews) {
            if (tView == textView) {
                tView.setTextColor(ContextCompat.getColor(this, R.color.red_font_normal));
            } else {
                tView.setTextColor(ContextCompat.getColor(this, R.color.black_font_normal));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is registered in initViews, and the null check covers the case where that
        // never ran.
        if (null != loginReceiver) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(loginReceiver);
        }
    }

    class LoginStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            // Bundle.getBoolean returns false when the key is absent.
            boolean isLogin = bundle.getBoolean("login_state");
            onLoginStateChanged(isLogin);
            if (isLogin) {
                // The device token is uploaded only for a logged-in state.
                uploadDeviceToken();
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isDone = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Only the first event of a held back key is consumed. Repeats and all other keys
                // go to the default handling.
                if (event.getRepeatCount() == 0) {
                    exitOnBackPress();
                    isDone = true;
                }
                break;
        }
        if (!isDone) {
            return super.onKeyDown(keyCode, event);
        }
        return isDone;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Repeats the initData check, so each intent delivered to this running activity re-checks
        // login or config again.
        if (UserManager.getInstance().isLoggedIn()) {
            if (NetworkUtil.isNetworkAvailable(this)) {
                AppConfigManager.getInstance().requestStartConfig(this, loginCallback);
            }
        } else {
            UserManager.getInstance().startLogin(this, 1, 0);
        }
    }

    // 当登录状态发生变化，则要更新登录状态到fragment以及刷新页面
    private void onLoginStateChanged(boolean isLogin) {
        if (isLogin) {
            // Example: is_shop "0" with is_dailiren "0" opens the identity page, "1" with "0"
            // opens the shop page, and "0" with "3" opens the agency page. Any other pair, such as
            // "1" with "3", updates the fragments in place.
            String isShop = UserManager.getInstance().getUserInfo().getIs_shop();
            String isDaiLiRen = UserManager.getInstance().getUserInfo().getIs_dailiren();
            if ("0".equals(isShop) && "0".equals(isDaiLiRen)) {
                UserManager.getInstance().openIdentityPage(this, 1);
            } else if ("1".equals(isShop) && "0".equals(isDaiLiRen)) {
                ShopManager.getInstance().openShopPage(this);
            } else if ("0".equals(isShop) && "3".equals(isDaiLiRen)) {
                AgencyManager.getInstance().openAgencyPage(this);
            } else {
                // Fragments not yet created are skipped. mineFragment is not notified here.
                if (null != homeFragment) {
                    homeFragment.updateLoginState(isLogin);
                }
                if (null != recordFragment) {
                    recordFragment.updateLoginState(isLogin);
                }
            }
        }
    }

    // 发送登录状态广播，通知本页更新fragment的登录状态
    private void sendLoginStateBroadcast() {
        Intent intent = new Intent();
        // The action string must match the filter built in registerLoginReceiver, or the receiver
        // never sees it.
        intent.setAction("wzredshop_reicevier_login_state_action");
        intent.putExtra("login_state", true);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    // 注册登录状态广播
    private void registerLoginReceiver() {
        IntentFilter filter = new IntentFilter("wzredshop_reicevier_login_state_action");
        loginReceiver = new LoginStateReceiver();
        // LocalBroadcastManager delivers only within this app's process. The receiver is
        // unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(loginReceiver, filter);
    }

    /**
     * 上传设备token
     */
    private void uploadDeviceToken() {
        // 设置上传设备token
        AddTokensforbRequestBean bean = new AddTokensforbRequestBean();
        // The token comes from PushManager and is sent with a request object that runs
        // immediately.
        bean.device_tokens = PushManager.getInstance().getDeviceToken();
        new AddTokensforbRequest(IntegrationManager.getInstance().getRequestClient(), this, bean, "adddevicetoken", 5).run();
    }

    private void checkAppUpdate() {
        int statusCode = AppConfigManager.getInstance().getStatusCode();
        String webViewUrl = AppConfigManager.getInstance().getWebViewUrl();
        String apkUrl = AppConfigManager.getInstance().getApkUrl();
        String updateType = AppConfigManager.getInstance().getUpdateType();
        AppLog.debug("statusCode==>" + statusCode + "==(1：需要更新；4：不需要更新)");
        AppLog.debug("updateType==>" + updateType + "==(1：普通更新，2：强制更新，3：无新版本)");
        // The location where a downloaded update apk is expected. It is checked for an update and
        // deleted when no update applies.
        String path = DeviceUtil.getStoragePath(this) + File.separator + Constants.APK_NAME;
        AppLog.debug("path=" + path);
        File file = new File(path);
        // An offered or forced update leads to the update flow. Any other status deletes a leftover
        // downloaded apk.
        if (AppConfigManager.STATUS_UPDATE == statusCode || AppConfigManager.STATUS_FORCE_UPDATE == statusCode) {
            // updateType must be a numeric string here, because Integer.parseInt converts it.
            int type = Integer.parseInt(updateType);
            UpdateDialog updateDialog = new UpdateDialog(this);
            updateDialog.setWebViewUrl(webViewUrl);
            updateDialog.setApkUrl(apkUrl);
            // A previously downloaded file that passes ApkUtil.isApkValid is handed to the dialog,
            // so no download is started in this branch.
            if (file.isFile() && file.exists() && ApkUtil.isApkValid(this, path)) {
                //显示升级对话框
                updateDialog.setUpdateType(type, true);
                updateDialog.setApkFile(file);
                switch (type) {
                    case 1:
                        // 24 * 3600 * 1000 is 86,400,000 ms, one day, which fits in an int.
                        // Example: if the last prompt was 10 hours ago, no dialog appears. At 25
                        // hours it shows.
                        if (System.currentTimeMillis() - AppSettings.getInstance().getLastUpdatePromptTime() >= 24 * 3600 * 1000) {
                            updateDialog.show();
                        }
                        break;
                    case 2:
                        // A forced update shows the dialog with no daily limit.
                        updateDialog.show();
                        break;
                    // Any other type, such as 3, shows nothing.
                    default:
                        break;
                }
            } else {
                //需要升级
                updateDialog.setUpdateType(type, false);
                switch (type) {
                    case 1:
                        // On Wi-Fi, a normal update is downloaded in the
                        // background by DownloadApkService instead of prompting.
                        if (NetworkUtil.TYPE_WIFI == NetworkUtil.getNetworkType(this)) {
                            //下载APK
                            Intent intent = new Intent(this, DownloadApkService.class);
                            // These extra keys are what DownloadApkService receives. The type is
                            // sent as a string, for example "1".
                            intent.putExtra("app_name", getResources().getString(R.string.app_name));
                            intent.putExtra("url", apkUrl);
                            intent.putExtra("type", "" + type);
                            intent.putExtra("webViewUrl", webViewUrl);
                            startService(intent);
                        } else {
                            //显示升级对话框
                            if (System.currentTimeMillis() - AppSettings.getInstance().getLastUpdatePromptTime() >= 24 * 3600 * 1000) {
                                updateDialog.show();
                            }
                        }
                        break;
                    case 2:
                        //强制更新，显示升级对话框
                        updateDialog.show();
                        break;
                    default:
                        break;
                }
            }
        } else {
            //不需要更新
            if (file.exists()) {
                AppLog.debug("==>升级的apk存在");
                // The delete result is only logged, and startup continues either way.
                boolean delete = file.delete();
                AppLog.debug("升级的apk==>" + (delete ? "删除成功" : "删除失败"));
            }
        }
    }
}
