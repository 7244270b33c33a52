package com.valvitec.redshop.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.valvitec.redshop.R;
import com.valvitec.redshop.Ui;
import com.valvitec.redshop.usermgr.ui.RegisterActivity;
import com.valvitec.redshop.usermgr.ui.ToLoginRegActivity;

import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** What the older chain's tests do on its screens, as a user would. */
final class Steps {

    private Steps() {
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** The latest toast's text, once one shows that is not old. */
    static String nextToast(String old) {
        Ui.waitFor("a toast", () -> ShadowToast.getTextOfLatestToast() != null
                && !ShadowToast.getTextOfLatestToast().equals(old));
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * On the login screen, taps link (register or forgotten password), then on the screen it opens
     * asks for the code, types it with phone and password and sends; the login screen gets the
     * result. Returns the register screen, finished.
     */
    static RegisterActivity setPassword(ToLoginRegActivity login, int link, String phone, String password) {
        click(login, link);
        Intent intent = shadowOf(login).peekNextStartedActivityForResult().intent;
        int requestCode = shadowOf(login).getNextStartedActivityForResult().requestCode;
        Ui.started();
        RegisterActivity register = Ui.open(intent);
        type(register, R.id.et_register_phone, phone);
        String earlier = StandInServer.lastCaptcha(phone);
        click(register, R.id.tv_register_get_code);
        Ui.waitFor("the code", () -> StandInServer.lastCaptcha(phone) != null
                && !StandInServer.lastCaptcha(phone).equals(earlier));
        type(register, R.id.et_register_code, StandInServer.lastCaptcha(phone));
        type(register, R.id.et_register_password, password);
        click(register, R.id.btn_register_submit);
        Ui.waitFor("the account", register::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        shadowOf(login).receiveResult(intent, Activity.RESULT_OK, null);
        return register;
    }
}
