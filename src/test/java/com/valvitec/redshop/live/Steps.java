package com.valvitec.redshop.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvitec.redshop.Ui;
import com.valvitec.redshop.view.activity.HomeFragmentActivity;

import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/** What the tests of this package do as a user: tap, type, wait for a screen, hand a result back. */
final class Steps {

    private Steps() {
    }

    /** The home with its marketing tab, the place the live and video screens open from. */
    static HomeFragmentActivity home() {
        HomeFragmentActivity home = Ui.open(HomeFragmentActivity.class);
        Ui.settle(300);
        while (Ui.started() != null) {
            // screens the home started by itself are not ours
        }
        return home;
    }

    /** Taps a view and lets the main looper run (ButterKnife takes the next tap only then). */
    static void tap(View v) {
        assertNotNull("no view to tap", v);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The live booking as the stand-in stores it. */
    static String live(String field) {
        return StandInServer.object("live").get(field).getAsString();
    }

    /** Waits until the app starts a screen (after a request, say), which must be of the class. */
    static Intent awaitStart(Class<? extends Activity> cls) {
        Intent[] next = new Intent[1];
        Ui.waitFor("a started " + cls.getSimpleName(), () -> (next[0] = Ui.started()) != null);
        assertEquals(cls.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    static <T extends Activity> T awaitOpen(Class<T> cls) {
        return Ui.open(awaitStart(cls));
    }

    /** Hands the result that callee finished with back to caller, as the system does. */
    static void deliver(Activity caller, Intent request, Activity callee) {
        shadowOf(caller).receiveResult(request, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int rows(View root, int recyclerId) {
        return ((RecyclerView) root.findViewById(recyclerId)).getAdapter().getItemCount();
    }

    /** Taps the row at position of a RecyclerView (laid out first, as on a screen). */
    static void tapRow(View root, int recyclerId, int position) {
        RecyclerView rv = root.findViewById(recyclerId);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        tap(holder.itemView);
    }

    /** The shown text view whose text is exactly text, last in layout order (a panel over the page). */
    static TextView withText(View root, String text) {
        List<TextView> all = new ArrayList<>();
        collect(root, all);
        TextView found = null;
        for (TextView t : all) {
            if (t.isShown() && text.contentEquals(t.getText())) {
                found = t;
            }
        }
        assertNotNull("nothing shows " + text, found);
        return found;
    }

    private static void collect(View v, List<TextView> out) {
        if (v instanceof TextView) {
            out.add((TextView) v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }
}
