package com.valvitec.redshop.agency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.valvitec.redshop.R;
import com.valvitec.redshop.Ui;
import com.valvitec.redshop.pay.ui.WzPayActivity;

import org.robolectric.shadows.ShadowActivity;

/** What the agency and slot tests do on their screens beyond Ui: wait for a text, pay. */
final class Steps {

    private Steps() {
    }

    /** Waits until the screen's view shows some text, and returns it. */
    static String waitText(Activity activity, int id) {
        Ui.waitFor("a text in " + activity.getClass().getSimpleName(), () -> !Ui.text(activity, id).isEmpty());
        return Ui.text(activity, id);
    }

    /** Waits for the pay screen that activity starts for a result, and consumes it. */
    static ShadowActivity.IntentForResult payScreen(Activity activity) {
        ShadowActivity shadow = shadowOf(activity);
        Ui.waitFor("the pay screen", () -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult pay = Ui.startedForResult(activity);
        assertEquals(WzPayActivity.class.getName(), pay.intent.getComponent().getClassName());
        return pay;
    }

    /** On the pay screen that was started, taps pay and hands its answer back to the caller. */
    static Intent payAndReturn(Activity caller, ShadowActivity.IntentForResult pay) {
        WzPayActivity screen = Ui.open(pay.intent);
        Ui.tap(screen, R.id.btn_wzpay_pay);
        Intent answer = shadowOf(screen).getResultIntent();
        assertNotNull(answer);
        shadowOf(caller).receiveResult(pay.intent, shadowOf(screen).getResultCode(), answer);
        return answer;
    }
}
