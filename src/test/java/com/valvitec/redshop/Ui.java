package com.valvitec.redshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.valvitec.redshop.view.activity.HomeFragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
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

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.StandInServer;

/** What the tests and the start command do as a user would: open, tap, type, wait, read, follow. */
public final class Ui {

    private Ui() {
    }

    /**
     * Runs the main looper while answers of the stand-in server arrive, until cond holds (15 s at
     * most). The looper's clock moves on with the real one, so delayed work runs too.
     */
    public static void waitFor(String what, BooleanSupplier cond) {
        waitFor(what, cond, 20);
    }

    /**
     * As waitFor, while the screen's own time passes faster (0.1 s a step), so that delayed work
     * and animations run: the lists' pull-to-refresh that opens them starts after 400 ms.
     */
    public static void await(String what, BooleanSupplier cond) {
        waitFor(what, cond, 100);
    }

    private static void waitFor(String what, BooleanSupplier cond, long stepMs) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs));
            if (cond.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper for ms of real time (its clock moving on), so that requests in flight are answered. */
    public static void settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens an activity as the system would for this intent (created, started, resumed, visible). */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static <T extends Activity> T open(Class<T> cls) {
        return open(new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** A plain screen, the one a manager call comes from. */
    public static Activity caller() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The newer chain's home, its first answers in; the screens it opened by itself are dropped. */
    public static HomeFragmentActivity home() {
        HomeFragmentActivity home = open(HomeFragmentActivity.class);
        settle(300);
        drain();
        return home;
    }

    /**
     * Taps the tab tabId of the older chain's main screen and waits for its data (the text of
     * loadedId); the screens main started by itself are dropped.
     */
    public static <T extends Activity> T onTab(T main, int tabId, int loadedId) {
        tap(main, tabId);
        waitFor("the tab's data", () -> main.findViewById(loadedId) != null && !text(main, loadedId).isEmpty());
        drain();
        return main;
    }

    /** The activity that the app asked to start last, or null. */
    public static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Forgets the activities started so far. */
    public static void drain() {
        while (started() != null) {
            // dropped
        }
    }

    /** The activity the app started next, which must be of the given class. */
    public static Intent next(Class<? extends Activity> cls) {
        Intent next = started();
        assertNotNull("no activity was started", next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Opens the activity the app started next, which must be of the given class. */
    public static <T extends Activity> T follow(Class<T> expected) {
        return open(next(expected));
    }

    /** Waits until the app starts an activity (after a request, say), and takes it. */
    public static Intent awaitStarted(String what) {
        waitFor(what, () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return started();
    }

    /** What the activity started for a result last, taken from the app's started activities too. */
    public static ShadowActivity.IntentForResult startedForResult(Activity activity) {
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        started();
        return asked;
    }

    /** Hands the result that callee finished with back to caller, as the system does. */
    public static void deliver(Activity caller, Intent request, Activity callee) {
        shadowOf(caller).receiveResult(request, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        idle();
    }

    /** Taps a view and lets the main looper run (ButterKnife takes the next tap only then). */
    public static void tap(View v) {
        assertNotNull("no view to tap", v);
        v.performClick();
        idle();
    }

    public static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    /** Types text into the field (replacing what it held) and lets the main looper run. */
    public static void type(EditText field, String text) {
        field.setText(text);
        idle();
    }

    public static void type(Activity a, int id, String text) {
        type((EditText) a.findViewById(id), text);
    }

    /** The text a text view of the screen shows. */
    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Whether a view of the screen is set visible. */
    public static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The shown text view whose text is exactly text, last in layout order (a panel over the page). */
    public static TextView withText(View root, String text) {
        List<TextView> all = new ArrayList<>();
        find(root, TextView.class, all);
        TextView found = null;
        for (TextView t : all) {
            if (t.isShown() && text.contentEquals(t.getText())) {
                found = t;
            }
        }
        assertNotNull("nothing shows " + text, found);
        return found;
    }

    private static <T> void find(View v, Class<T> cls, List<T> out) {
        if (cls.isInstance(v)) {
            out.add(cls.cast(v));
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                find(g.getChildAt(i), cls, out);
            }
        }
    }

    /** The row at position of a list, scrolled into a phone-sized screen and laid out. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** How many rows the list's adapter holds. */
    public static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    /** Waits until the screen's list shows n rows. */
    public static ListView rowsOf(Activity a, int listId, int n) {
        ListView list = a.findViewById(listId);
        waitFor(n + " rows", () -> list.getAdapter() != null && list.getAdapter().getCount() == n);
        return list;
    }

    /** The texts of row i of the list, as its adapter shows them. */
    public static String rowText(ListView list, int i) {
        return String.join(" ", texts(list.getAdapter().getView(i, null, list)));
    }

    /** The shown columns of the pickers under root, in layout order. */
    public static List<WheelView> wheels(View root) {
        List<WheelView> all = new ArrayList<>();
        find(root, WheelView.class, all);
        List<WheelView> shown = new ArrayList<>();
        for (WheelView w : all) {
            if (w.isShown()) {
                shown.add(w);
            }
        }
        return shown;
    }

    /** Picks a row of a picker column. */
    public static void choose(WheelView wheel, int position) {
        wheel.performItemClick(null, position, position);
        idle();
    }

    /** Picks rows of the shown picker's columns (one position per column), then confirms. */
    public static void pick(View root, int... positions) {
        List<WheelView> shown = wheels(root);
        for (int i = 0; i < positions.length; i++) {
            choose(shown.get(i), positions[i]);
        }
        tap(withText(root, "确定"));
    }

    /** Picks the region the address picker of field shows first (北京市 北京市 东城区). */
    public static void pickAddress(Activity a, int field) {
        tap(a, field);
        tap(dialog().findViewById(R.id.tv_address_ok));
    }

    /** A small picture file in the app's cache, as the camera or the gallery leaves one. */
    public static File picture(String name) {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return file;
    }

    /**
     * Lets PictureSelector open at once: a user's next pick comes seconds after the last one, past
     * its guard that ignores a second opening within 0.8 s (of the wall clock, which tests run through faster).
     */
    public static void allowPicker() {
        try {
            Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The user picks a picture in the PictureSelector that the app opened: the library hands the
     * file to the app's result callback, compressed when the app asked for it.
     */
    public static void pickPicture(File picture) {
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getAbsolutePath());
        media.setMimeType("image/jpeg");
        if (PictureSelectionConfig.getInstance().isCompress) {
            media.setCompressed(true);
            media.setCompressPath(picture.getAbsolutePath());
        }
        assertNotNull("the picker is not open", PictureSelectionConfig.listener);
        PictureSelectionConfig.listener.onResult(new ArrayList<>(Collections.singletonList(media)));
        PictureSelectionConfig.listener = null;
        allowPicker();
        idle();
    }

    /** The user has granted the app these permissions. */
    public static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** The latest toast's text. */
    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The latest toast's text, once one shows that is not old. */
    public static String nextToast(String old) {
        waitFor("a toast", () -> toast() != null && !toast().equals(old));
        return toast();
    }

    /** A field of an object the stand-in stores, or null. */
    public static String stored(String object, String field) {
        JsonObject o = StandInServer.object(object);
        return o.has(field) ? o.get(field).getAsString() : null;
    }

    /** The stored record of a collection whose field has the value, or null. */
    public static JsonObject record(String collection, String field, String value) {
        for (JsonObject r : StandInServer.records(collection)) {
            if (r.has(field) && value.equals(r.get(field).getAsString())) {
                return r;
            }
        }
        return null;
    }

    /** Sets fields of a stored object, as the backend's staff would. */
    public static void store(String object, String... keysAndValues) {
        JsonObject fields = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            fields.addProperty(keysAndValues[i], keysAndValues[i + 1]);
        }
        StandInServer.setFields(object, fields);
    }

    /** Posts a form to the stand-in as the app's screens send it; returns the answer's HTTP code. */
    public static int post(String url, String... keysAndValues) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            form.add(keysAndValues[i], keysAndValues[i + 1]);
        }
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url).post(form.build()).build()).execute()) {
            return r.code();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The page the stand-in serves at url, as a web view would load it. */
    public static String page(String url) {
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return r.body().string();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts of the visible text views under root, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) {
                out.add(t.toString().trim());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** The dialog in front, if one is showing. */
    public static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** All that the screen shows: the activity's texts, then those of a dialog in front. */
    public static String screen(Activity a) {
        List<String> all = texts(a.getWindow().getDecorView());
        Dialog d = dialog();
        if (d != null) {
            all.addAll(texts(d.getWindow().getDecorView()));
        }
        return String.join("\n", all);
    }
}
