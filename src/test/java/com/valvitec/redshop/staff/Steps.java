package com.valvitec.redshop.staff;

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

import com.contrarywind.view.WheelView;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.valvitec.redshop.Ui;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import server.StandInServer;

/** What the tests of this package do as a user: tap, type, pick a photo, hand a result back. */
final class Steps {

    private Steps() {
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

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Forgets the activities started so far. */
    static void drain() {
        while (Ui.started() != null) {
            // dropped
        }
    }

    /** The next started activity's intent, which must be of the given class. */
    static Intent next(Class<? extends Activity> cls) {
        Intent next = Ui.started();
        assertNotNull("no activity was started", next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Hands the result that callee finished with back to caller, as the system does. */
    static void deliver(Activity caller, Intent request, Activity callee) {
        shadowOf(caller).receiveResult(request, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row at position of a RecyclerView. */
    static void tapRow(Activity a, int recyclerId, int position) {
        RecyclerView rv = a.findViewById(recyclerId);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        tap(holder.itemView);
    }

    /** Lets the next picker open at once (PictureSelector ignores a second open within 800 ms). */
    static void allowPicker() {
        try {
            Field f = DoubleUtils.class.getDeclaredField("lastClickTime");
            f.setAccessible(true);
            f.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The user picks one image in the open PictureSelector: its result callback gets the file. */
    static void pickImage(String name) {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(file.getAbsolutePath());
        media.setMimeType("image/png");
        assertNotNull("the picker is not open", PictureSelectionConfig.listener);
        PictureSelectionConfig.listener.onResult(new ArrayList<>(Collections.singletonList(media)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The picker columns shown over the screen, left to right. */
    static List<WheelView> wheels(View root) {
        List<WheelView> out = new ArrayList<>();
        collect(root, WheelView.class, out);
        return out;
    }

    /** Picks a row of a picker column. */
    static void choose(WheelView wheel, int position) {
        wheel.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown text view whose text is exactly text, last in layout order (a panel over the page). */
    static TextView withText(View root, String text) {
        List<TextView> all = new ArrayList<>();
        collect(root, TextView.class, all);
        TextView found = null;
        for (TextView t : all) {
            if (t.isShown() && text.contentEquals(t.getText())) {
                found = t;
            }
        }
        assertNotNull("nothing shows " + text, found);
        return found;
    }

    private static <T> void collect(View v, Class<T> cls, List<T> out) {
        if (cls.isInstance(v)) {
            out.add(cls.cast(v));
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), cls, out);
            }
        }
    }

    /** The stored record of a collection whose field has the value, or null. */
    static JsonObject record(String collection, String field, String value) {
        for (JsonObject r : StandInServer.records(collection)) {
            if (r.has(field) && value.equals(r.get(field).getAsString())) {
                return r;
            }
        }
        return null;
    }
}
