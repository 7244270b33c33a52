/*
 * Tests the mine tab's password change and logout, and the web page screen H5Launcher opens. setUp
 * starts from a fresh session with no user and no update pending. openMineTab opens main and
 * switches to the mine tab. The password test registers its own account first; the logout test
 * uses the older session's user instead.
 */
package com.valvitec.redshop.main;

import static com.valvitec.redshop.Ui.tap;
import static com.valvitec.redshop.Ui.toast;
import static com.valvitec.redshop.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.valvitec.redshop.R;
import com.valvitec.redshop.Session;
import com.valvitec.redshop.Ui;
import com.valvitec.redshop.h5.H5Launcher;
import com.valvitec.redshop.h5.ProcotolActivity;
import com.valvitec.redshop.mainui.AppConfigManager;
import com.valvitec.redshop.mainui.ui.MainActivity;
import com.valvitec.redshop.settings.ui.ModifyPassActivity;
import com.valvitec.redshop.usermgr.UserManager;
import com.valvitec.redshop.usermgr.ui.ToLoginRegActivity;
import com.valvitec.wzshopframe.encrypt.EncryptUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/** The mine tab's settings: password change and logout; and the web pages of H5Launcher. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * A phone number kept apart from LoginTest's so their accounts don't mix.
     */
    private static final String PHONE = "13900000003";
    private Application app;

    @Before
    public void setUp() {
        Session.fresh();
        app = RuntimeEnvironment.getApplication();
        UserManager.getInstance().logout();
        AppConfigManager.getInstance().setStatusCode(AppConfigManager.STATUS_NO_UPDATE);
    }

    private MainActivity openMineTab() {
        MainActivity main = Ui.open(MainActivity.class);
        tap(main, R.id.ll_main_bottom_mine);
        Ui.settle(50);
        return main;
    }

    @Test
    public void passwordIsChangedFromTheMineTab() {
        ToLoginRegActivity login = Ui.open(new Intent(app, ToLoginRegActivity.class).putExtra("fromflag", 1));
        // Registration starts main, and that start is taken off with Ui.started before the mine
        // tab is opened.
        Steps.setPassword(login, R.id.tv_to_register, PHONE, "secret1");
        Ui.started();
        tap(openMineTab(), R.id.rl_oldmine_modify_pass);
        ModifyPassActivity modify = Ui.follow(ModifyPassActivity.class);
        assertTrue(Ui.screen(modify).contains(app.getString(R.string.modify_login_pass)));

        // The checks run in order: a missing old password, a 5-character new password (format
        // error), then a wrong old password rejected by the server. The screen stays open
        // throughout.
        tap(modify, R.id.btn_modify_pass);
        assertEquals("请输入旧密码", toast());
        type(modify, R.id.et_old_pass, "wrongold");
        type(modify, R.id.et_new_pass, "12345");
        tap(modify, R.id.btn_modify_pass);
        String shortPass = toast();
        assertEquals(app.getString(R.string.pass_format_error), shortPass);
        type(modify, R.id.et_new_pass, "newpass9");
        tap(modify, R.id.btn_modify_pass);
        assertEquals("原密码错误", Ui.nextToast(shortPass));
        assertFalse(modify.isFinishing());

        // With the right old password the change succeeds and the screen finishes. The account
        // then stores the encryption of the new password.
        type(modify, R.id.et_old_pass, "secret1");
        tap(modify, R.id.btn_modify_pass);
        assertEquals("密码修改成功", Ui.nextToast("原密码错误"));
        assertTrue(modify.isFinishing());
        JsonObject account = StandInServer.records("accounts").get(0);
        assertEquals(EncryptUtil.encrypt("newpass9"), account.get("password").getAsString());
        // Neither plain password may appear anywhere in the "usermgr" preferences.
        String saved = app.getSharedPreferences("usermgr", 0).getAll().toString();
        assertFalse(saved, saved.contains("newpass9") || saved.contains("secret1"));
    }

    @Test
    public void logoutForgetsTheUserAndOpensTheLogin() {
        Session.older();
        MainActivity main = openMineTab();
        // The start made when main opens is taken off first, so the later Ui.started reads the
        // login screen the logout opens.
        Ui.started();
        tap(main, R.id.btn_oldmine_logout);
        Ui.waitFor("the logout", () -> !UserManager.getInstance().isLoggedIn());
        // Logout clears the server's user token to an empty string before the login screen is
        // started.
        assertEquals("", StandInServer.object("user").get("token").getAsString());
        assertEquals(ToLoginRegActivity.class.getName(), Ui.started().getComponent().getClassName());
    }

    @Test
    public void webPagesOpenInTheProtocolScreen() {
        MainActivity main = Ui.open(MainActivity.class);
        Ui.started();
        // openUrl starts ProcotolActivity, which shows the given title and loads the given address
        // in its WebView.
        H5Launcher.getInstance().openUrl(main, "商家入驻协议", "https://shop.example/dist/shop_settlement.html");
        ProcotolActivity page = Ui.follow(ProcotolActivity.class);
        assertTrue(Ui.screen(page).contains("商家入驻协议"));
        WebView web = page.findViewById(R.id.webview_content);
        assertEquals("https://shop.example/dist/shop_settlement.html", shadowOf(web).getLastLoadedUrl());
    }
}
