package com.valvitec.redshop.agency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valvitec.redshop.R;
import com.valvitec.redshop.Ui;
import com.valvitec.redshop.pay.ui.WzPayActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** What the agency and slot tests do on their screens, as a user would. */
final class Steps {

    private Steps() {
    }

    /** The screen a manager call comes from. */
    static Activity caller() {
        return Robolectric.buildActivity(Activity.class).setup().get();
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

    /** Waits until the screen's view shows some text, and returns it. */
    static String waitText(Activity activity, int id) {
        Ui.waitFor("a text in " + activity.getClass().getSimpleName(), () -> !text(activity, id).isEmpty());
        return text(activity, id);
    }

    /** The latest toast's text, once one shows that is not old. */
    static String nextToast(String old) {
        Ui.waitFor("a toast", () -> ShadowToast.getTextOfLatestToast() != null
                && !ShadowToast.getTextOfLatestToast().equals(old));
        return ShadowToast.getTextOfLatestToast();
    }

    /** The next activity the app started, once it has started one. */
    static Intent nextStarted() {
        Ui.waitFor("a started activity",
                () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return Ui.started();
    }

    /** Picks the region the address picker shows first (北京市 北京市 东城区). */
    static void pickAddress(Activity activity, int field) {
        click(activity, field);
        Ui.dialog().findViewById(R.id.tv_address_ok).performClick();
    }

    /** Waits for the pay screen that activity starts for a result, and consumes it. */
    static ShadowActivity.IntentForResult payScreen(Activity activity) {
        ShadowActivity shadow = shadowOf(activity);
        Ui.waitFor("the pay screen", () -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult pay = shadow.getNextStartedActivityForResult();
        Ui.started();
        assertEquals(WzPayActivity.class.getName(), pay.intent.getComponent().getClassName());
        return pay;
    }

    /** On the pay screen that was started, taps pay and hands its answer back to the caller. */
    static Intent payAndReturn(Activity caller, ShadowActivity.IntentForResult pay) {
        WzPayActivity screen = Ui.open(pay.intent);
        click(screen, R.id.btn_wzpay_pay);
        Intent answer = shadowOf(screen).getResultIntent();
        assertNotNull(answer);
        shadowOf(caller).receiveResult(pay.intent, shadowOf(screen).getResultCode(), answer);
        return answer;
    }

    /** Sets fields of a stored object, as the backend's staff would. */
    static void storeFields(String object, String... keysAndValues) {
        JsonObject fields = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            fields.addProperty(keysAndValues[i], keysAndValues[i + 1]);
        }
        StandInServer.setFields(object, fields);
    }

    static String stored(String object, String field) {
        JsonObject o = StandInServer.object(object);
        return o.has(field) ? o.get(field).getAsString() : null;
    }
}
