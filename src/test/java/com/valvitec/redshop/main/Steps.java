package com.valvitec.redshop.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.valvitec.redshop.R;
import com.valvitec.redshop.Ui;
import com.valvitec.redshop.usermgr.ui.RegisterActivity;
import com.valvitec.redshop.usermgr.ui.ToLoginRegActivity;

import server.StandInServer;

/** What the older chain's tests do on its screens beyond Ui: set a password by SMS code. */
final class Steps {

    private Steps() {
    }

    /**
     * On the login screen, taps link (register or forgotten password), then on the screen it opens
     * asks for the code, types it with phone and password and sends; the login screen gets the
     * result. Returns the register screen, finished.
     */
    static RegisterActivity setPassword(ToLoginRegActivity login, int link, String phone, String password) {
        Ui.tap(login, link);
        Intent intent = Ui.startedForResult(login).intent;
        RegisterActivity register = Ui.open(intent);
        Ui.type(register, R.id.et_register_phone, phone);
        String earlier = StandInServer.lastCaptcha(phone);
        Ui.tap(register, R.id.tv_register_get_code);
        Ui.waitFor("the code", () -> StandInServer.lastCaptcha(phone) != null
                && !StandInServer.lastCaptcha(phone).equals(earlier));
        Ui.type(register, R.id.et_register_code, StandInServer.lastCaptcha(phone));
        Ui.type(register, R.id.et_register_password, password);
        Ui.tap(register, R.id.btn_register_submit);
        Ui.waitFor("the account", register::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        shadowOf(login).receiveResult(intent, Activity.RESULT_OK, null);
        return register;
    }
}
