package com.valvitec.redshop.sendred;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.valvitec.redshop.Ui;

import org.robolectric.shadows.ShadowToast;

/** What the red-packet, coupon and invoice tests do on the older chain's screens, as a user would. */
final class Steps {

    private Steps() {
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Waits until the toast says msg. */
    static void toast(String msg) {
        Ui.waitFor("toast " + msg, () -> msg.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits until the list shows n rows. */
    static ListView rowsOf(Activity activity, int listId, int n) {
        ListView list = activity.findViewById(listId);
        Ui.waitFor(n + " rows", () -> list.getAdapter() != null && list.getAdapter().getCount() == n);
        return list;
    }

    /** The texts of row i of the list, as its adapter shows them. */
    static String row(ListView list, int i) {
        return String.join(" ", Ui.texts(list.getAdapter().getView(i, null, list)));
    }

    static void tapRow(ListView list, int i) {
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
    }

    /** Hands the finished child's result back to the screen that started it with the intent. */
    static void result(Activity parent, Intent started, Activity child) {
        shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }
}
