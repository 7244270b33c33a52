/*
 * Tests the older chain's MainActivity: the home, record and mine tabs, what happens without a
 * user, the device token upload and the update prompts. setUp logs out and sets the status to no
 * update, so an update dialog appears only in tests that set another status. Tests that call
 * Session.older start signed in; the others start without a user and go through the login screen
 * that main starts.
 */
package com.valvitec.redshop.main;

import static com.valvitec.redshop.Ui.tap;
import static com.valvitec.redshop.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valvitec.integration.AppSettings;
import com.valvitec.redshop.R;
import com.valvitec.redshop.Session;
import com.valvitec.redshop.Ui;
import com.valvitec.redshop.mainui.AppConfigManager;
import com.valvitec.redshop.mainui.ui.MainActivity;
import com.valvitec.redshop.push.PushManager;
import com.valvitec.redshop.settings.ui.AboutMineActivity;
import com.valvitec.redshop.softupdate.service.DownloadApkService;
import com.valvitec.redshop.softupdate.ui.InstallApkActivity;
import com.valvitec.redshop.usermgr.UserManager;
import com.valvitec.redshop.usermgr.ui.ToLoginRegActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** The older chain's main screen: its three tabs, the start config, the token upload and the update prompt. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    private Application app;

    @Before
    public void setUp() {
        Session.fresh();
        app = RuntimeEnvironment.getApplication();
        UserManager.getInstance().logout();
        // Without this, an update status left over from another test could put a prompt over main.
        AppConfigManager.getInstance().setStatusCode(AppConfigManager.STATUS_NO_UPDATE);
    }

    @Test
    public void signedInHomeTabShowsTheHomeDataAndTheDeviceTokenIsUploaded() {
        Session.older();
        MainActivity main = Ui.open(MainActivity.class);
        // The home tab's income fills in asynchronously and reads "46.00". The device token
        // PushManager holds ends up stored on the server's user, and the user's is_shop is "2".
        Ui.waitFor("the home data", () -> !text(main, R.id.tv_oldhome_today_income).isEmpty());
        assertEquals("46.00", text(main, R.id.tv_oldhome_today_income));
        assertTrue(Ui.screen(main).contains("消费人数"));
        Ui.waitFor("the device token", () -> PushManager.getInstance().getDeviceToken().equals(Ui.stored("user", "device_tokens")));
        assertEquals("2", UserManager.getInstance().getUserInfo().getIs_shop());
    }

    @Test
    public void recordAndMineTabsShowTheirDataAndOpenTheirScreens() {
        Session.older();
        MainActivity main = Ui.open(MainActivity.class);
        tap(main, R.id.ll_main_bottom_red_record);
        // The record tab's views may not exist until the tab has loaded, so the wait checks for
        // null before reading the balance.
        Ui.waitFor("the balance", () -> main.findViewById(R.id.tv_oldrecord_balance) != null
                && !text(main, R.id.tv_oldrecord_balance).isEmpty());
        assertEquals("200.00", text(main, R.id.tv_oldrecord_balance));
        // The selected tab's label takes the red normal font color.
        assertEquals(ContextCompat.getColor(main, R.color.red_font_normal),
                ((TextView) main.findViewById(R.id.tv_main_bottom_red_record)).getCurrentTextColor());
        LinearLayout types = main.findViewById(R.id.ll_oldrecord_type_list);
        // The record tab lists three types; tapping the second starts the detail list with type
        // "2".
        assertEquals(3, types.getChildCount());
        types.getChildAt(1).performClick();
        Intent detail = Ui.started();
        assertEquals("com.valvitec.redshop.home.ui.RedTypeDetailListActvity", detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("type"));

        // The mine tab shows the shop's name, and its about row opens a screen that shows version
        // "3.0.9".
        tap(main, R.id.ll_main_bottom_mine);
        Ui.settle(100);
        assertTrue(Ui.screen(main).contains("示例小店"));
        tap(main, R.id.rl_oldmine_about);
        AboutMineActivity about = Ui.follow(AboutMineActivity.class);
        assertEquals("3.0.9", text(about, R.id.tv_version_code));
        assertTrue(Ui.screen(about).contains("关于我们"));
    }

    @Test
    public void withoutUserMainOpensTheLoginAndHearsOfItThroughTheBroadcast() {
        // Without a user, main starts the login screen with fromflag 0. Registering there finishes
        // that screen, after which main loads the home data and the device token reaches the
        // server.
        MainActivity main = Ui.open(MainActivity.class);
        Intent login = Ui.started();
        assertEquals(ToLoginRegActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(0, login.getIntExtra("fromflag", -1));

        ToLoginRegActivity loginScreen = Ui.open(login);
        Steps.setPassword(loginScreen, R.id.tv_to_register, "13800000000", "secret1");
        assertTrue(loginScreen.isFinishing());
        Ui.waitFor("the home data", () -> !text(main, R.id.tv_oldhome_today_income).isEmpty());
        Ui.waitFor("the device token", () -> Ui.stored("user", "device_tokens") != null);
        assertEquals(Ui.stored("user", "token"), UserManager.getInstance().getToken());
    }

    @Test
    public void aNewPhoneRegisteredFromMainIsSentToTheShopApplication() {
        Ui.open(MainActivity.class);
        Steps.setPassword(Ui.open(Ui.started()), R.id.tv_to_register, "13912345678", "secret1");
        assertEquals("a user of its own, with no shop yet", "", UserManager.getInstance().getShopId());
        assertEquals("0", UserManager.getInstance().getUserInfo().getIs_shop());
        Intent next = Ui.awaitStarted("the shop application");
        assertEquals("com.valvitec.redshop.shops.ui.UploadShopsGetCodeActivity", next.getComponent().getClassName());
    }

    @Test
    public void forcedUpdateCanOnlyBeTakenAndStartsTheDownload() {
        Session.older();
        AppConfigManager config = AppConfigManager.getInstance();
        config.setStatusCode(AppConfigManager.STATUS_FORCE_UPDATE);
        config.setUpdateVersion("2");
        config.setDownloadUrl("http://update.example/redshop.apk");
        config.setDescription("<p>新版本</p>");
        MainActivity main = Ui.open(MainActivity.class);
        assertTrue(Ui.screen(main).contains("立即更新"));
        assertEquals(View.GONE, Ui.dialog().findViewById(R.id.yh_tv_softupdate_cancel).getVisibility());
        Ui.dialog().findViewById(R.id.yh_tv_softupdate_ensure).performClick();
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(DownloadApkService.class.getName(), download.getComponent().getClassName());
        assertEquals("http://update.example/redshop.apk", download.getStringExtra("url"));
        assertEquals("2", download.getStringExtra("type"));
    }

    @Test
    public void normalUpdatePutOffIsNotAskedAgainTheSameDay() {
        Session.older();
        AppConfigManager config = AppConfigManager.getInstance();
        config.setStatusCode(AppConfigManager.STATUS_UPDATE);
        config.setUpdateVersion("1");
        config.setDownloadUrl("http://update.example/redshop.apk");
        MainActivity main = Ui.open(MainActivity.class);
        assertTrue(Ui.screen(main).contains("稍后提醒"));
        Ui.dialog().findViewById(R.id.yh_tv_softupdate_cancel).performClick();
        assertFalse(Ui.dialog() != null);
        assertTrue(AppSettings.getInstance().getLastUpdatePromptTime() > 0);

        Ui.open(MainActivity.class);
        assertNull(Ui.dialog());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void installScreenOfADownloadedApkCanBePutOff() {
        // as DownloadApkService opens it once a normal update is downloaded
        InstallApkActivity install = Ui.open(new Intent(app, InstallApkActivity.class)
                .putExtra("weburl", "<p>新版本</p>").putExtra("filename", "/nowhere/redshop.apk"));
        assertEquals("立即安装", text(install, R.id.yh_tv_softupdate_ensure));
        tap(install, R.id.yh_tv_softupdate_cancel);
        assertTrue(install.isFinishing());
        assertTrue(AppSettings.getInstance().getLastUpdatePromptTime() > 0);
    }
}
