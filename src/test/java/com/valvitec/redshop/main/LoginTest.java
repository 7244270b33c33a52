/*
 * Tests the older chain's ToLoginRegActivity and RegisterActivity: the client-side checks, the
 * server's error messages, registration, login again and password reset. Each test starts from a
 * fresh session with no user logged in. openLogin opens the login screen with fromflag 1.
 * Steps.setPassword takes a screen, the link to tap, a phone and a password, and returns the
 * RegisterActivity it went through. Passwords are checked on the server side by comparing the
 * stored value with EncryptUtil.encrypt of the plain text.
 */
package com.valvitec.redshop.main;

import static com.valvitec.redshop.Ui.tap;
import static com.valvitec.redshop.Ui.toast;
import static com.valvitec.redshop.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.valvitec.redshop.R;
import com.valvitec.redshop.Session;
import com.valvitec.redshop.Ui;
import com.valvitec.redshop.mainui.ui.MainActivity;
import com.valvitec.redshop.usermgr.UserManager;
import com.valvitec.redshop.usermgr.ui.RegisterActivity;
import com.valvitec.redshop.usermgr.ui.ToLoginRegActivity;
import com.valvitec.wzshopframe.encrypt.EncryptUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import server.StandInServer;

/** The older chain's login, register and forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * A phone number kept apart from the other test classes' numbers.
     */
    private static final String PHONE = "13900000002";
    private Application app;

    @Before
    public void setUp() {
        Session.fresh();
        app = RuntimeEnvironment.getApplication();
        // Logging out here means no test starts with a user already signed in.
        UserManager.getInstance().logout();
    }

    private ToLoginRegActivity openLogin() {
        return Ui.open(new Intent(app, ToLoginRegActivity.class).putExtra("fromflag", 1));
    }

    /**
     * Reads the password field of the server's account record whose mobile matches, which is the
     * encrypted form.
     */
    private static String storedPassword(String phone) {
        return Ui.record("accounts", "mobile", phone).get("password").getAsString();
    }

    @Test
    public void loginChecksShowTheirMessagesAndAWrongPasswordTheServers() {
        // The client checks run in this order: empty phone, a 10-digit phone (format error), empty
        // password, a 5-character password (format error). Only a well-formed pair reaches the
        // server.
        ToLoginRegActivity login = openLogin();
        tap(login, R.id.btn_to_login_btn);
        assertEquals(app.getString(R.string.input_phone_code), toast());
        type(login, R.id.et_login_phonecode, "1390000000");
        tap(login, R.id.btn_to_login_btn);
        assertEquals(app.getString(R.string.phone_format_error), toast());
        type(login, R.id.et_login_phonecode, PHONE);
        tap(login, R.id.btn_to_login_btn);
        assertEquals(app.getString(R.string.input_pass), toast());
        type(login, R.id.et_login_password, "12345");
        tap(login, R.id.btn_to_login_btn);
        String shortPass = toast();
        assertEquals(app.getString(R.string.pass_format_error), shortPass);
        type(login, R.id.et_login_password, "wrongpass");
        tap(login, R.id.btn_to_login_btn);
        // The server's message is read as the toast that follows the short-password one, and the
        // screen stays open.
        assertEquals("账号或密码错误", Ui.nextToast(shortPass));
        assertTrue(!login.isFinishing());
    }

    @Test
    public void registeredAccountLogsInWithItsPasswordAndOpensMain() {
        ToLoginRegActivity login = openLogin();
        // Registering stores the encrypted password, starts MainActivity and leaves a user id that
        // is kept for comparison later.
        RegisterActivity register = Steps.setPassword(login, R.id.tv_to_register, PHONE, "secret1");
        assertTrue(Ui.screen(register).contains("注册"));
        assertEquals(EncryptUtil.encrypt("secret1"), storedPassword(PHONE));
        assertEquals(MainActivity.class.getName(), Ui.started().getComponent().getClassName());
        String userid = UserManager.getInstance().getUserInfo().getUserid();

        // After logging out, logging in with the same phone and password finishes the login screen
        // and starts main. The token matches the server's user object, and the user id is the same
        // as before.
        UserManager.getInstance().logout();
        ToLoginRegActivity again = openLogin();
        type(again, R.id.et_login_phonecode, PHONE);
        type(again, R.id.et_login_password, "secret1");
        tap(again, R.id.btn_to_login_btn);
        Ui.waitFor("the login", again::isFinishing);
        assertEquals(MainActivity.class.getName(), Ui.started().getComponent().getClassName());
        assertEquals(StandInServer.object("user").get("token").getAsString(), UserManager.getInstance().getToken());
        assertEquals(PHONE, UserManager.getInstance().getPhone());
        assertEquals("its own account again", userid, UserManager.getInstance().getUserInfo().getUserid());
        assertNotEquals("not the stand-in's merchant", "1", userid);
    }

    @Test
    public void forgottenPasswordIsReplacedWithACodeSentToThePhone() {
        Steps.setPassword(openLogin(), R.id.tv_to_register, PHONE, "secret1");
        UserManager.getInstance().logout();
        RegisterActivity reset = Steps.setPassword(openLogin(), R.id.tv_forget_the_pass, PHONE, "newpass9");
        assertTrue(Ui.screen(reset).contains("忘记密码"));
        assertEquals(EncryptUtil.encrypt("newpass9"), storedPassword(PHONE));
    }

    @Test
    public void registerWithAWrongCodeShowsTheServersMessage() {
        ToLoginRegActivity login = openLogin();
        tap(login, R.id.tv_to_register);
        RegisterActivity register = Ui.follow(RegisterActivity.class);
        type(register, R.id.et_register_phone, PHONE);
        type(register, R.id.et_register_code, "000000");
        tap(register, R.id.btn_register_submit);
        assertEquals(app.getString(R.string.input_pass), toast());
        type(register, R.id.et_register_password, "secret1");
        tap(register, R.id.btn_register_submit);
        assertEquals("验证码错误", Ui.nextToast(app.getString(R.string.input_pass)));
        assertTrue(!register.isFinishing());
    }
}
