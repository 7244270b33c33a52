package com.valvitec.redshop.red;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/** What the red-packet and location tests do as a user: tap, type, pick, hand a result back. */
final class Steps {

    private Steps() {
    }

    /**
     * Runs the main looper, its clock moving on (the pull-to-refresh animates before it loads),
     * while the stand-in answers, until cond holds.
     */
    static void await(String what, BooleanSupplier cond) {
        Ui.waitFor(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return cond.getAsBoolean();
        });
    }

    static void tap(View v) {
        assertNotNull("no view to tap", v);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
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

    /** A row of a RecyclerView, scrolled into a phone-sized screen. */
    static RecyclerView.ViewHolder row(Activity a, int recyclerId, int position) {
        RecyclerView rv = a.findViewById(recyclerId);
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder;
    }

    /** The user picks one image in the PictureSelector that the screen opened. */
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
        PictureSelectionConfig.listener = null;
        try {
            // PictureSelector ignores a second open within 800 ms of the last one.
            Field f = DoubleUtils.class.getDeclaredField("lastClickTime");
            f.setAccessible(true);
            f.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Picks rows of the shown picker's columns (one position per column), then confirms. */
    static void pick(View root, int... positions) {
        List<WheelView> wheels = new ArrayList<>();
        collect(root, WheelView.class, wheels);
        List<WheelView> shown = new ArrayList<>();
        for (WheelView w : wheels) {
            if (w.isShown()) {
                shown.add(w);
            }
        }
        for (int i = 0; i < positions.length; i++) {
            shown.get(i).performItemClick(null, positions[i], positions[i]);
        }
        tap(withText(root, "确定"));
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

    /** The dialog now showing, whichever was made last. */
    static Dialog shownDialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                return dialogs.get(i);
            }
        }
        throw new AssertionError("no dialog is showing");
    }

    /** The stored red packet with this id. */
    static JsonObject red(String drawId) {
        for (JsonObject r : StandInServer.records("reds")) {
            if (drawId.equals(r.get("draw_id").getAsString())) {
                return r;
            }
        }
        throw new AssertionError("no red packet " + drawId);
    }
}
