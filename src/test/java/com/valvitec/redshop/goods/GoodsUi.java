package com.valvitec.redshop.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.valvitec.redshop.R;
import com.valvitec.redshop.Session;
import com.valvitec.redshop.Ui;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

/** What the goods tests do as a user would, beyond Ui: rows, dialogs, toasts, picked pictures, results. */
final class GoodsUi {

    private GoodsUi() {
    }

    /** A signed-in merchant who has let the app read the gallery, with the stand-in's seed data. */
    static void signIn() {
        Session.fresh();
        Session.newer();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        clearPickGuard();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        Ui.settle(50);
    }

    /** The row of a list at the position, laid out as the screen shows it. */
    static View row(Activity a, int listId, int position) {
        RecyclerView list = a.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    static int count(Activity a, int listId) {
        return ((RecyclerView) a.findViewById(listId)).getAdapter().getItemCount();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static void waitText(Activity a, String text) {
        await(text, () -> Ui.screen(a).contains(text));
    }

    /**
     * As Ui.waitFor, while the screen's own time also passes (0.1 s a step), so that delayed
     * work and animations run: the lists' pull-to-refresh that opens them starts after 400 ms.
     */
    static void await(String what, BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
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

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps the dialog's confirm button after checking what it asks. */
    static void confirm(String question) {
        Dialog d = Ui.dialog();
        assertNotNull("no dialog", d);
        assertTrue(Ui.texts(d.getWindow().getDecorView()).contains(question));
        d.findViewById(R.id.conner_sure).performClick();
        Ui.settle(50);
    }

    /** Taps the view showing the text (the confirm of a picker laid over the screen, say). */
    static void tapText(View root, String text) {
        View v = find(root, text);
        assertNotNull("nothing shows " + text, v);
        v.performClick();
        Ui.settle(50);
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View found = find(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The user picks a picture in PictureSelector, which the app has just opened: the library
     * hands the chosen file to the app's result callback, compressed when the app asked for it.
     */
    static void pick(File picture) {
        Intent opened = Ui.started();
        assertNotNull("the picture picker was not opened", opened);
        assertEquals(PictureSelectorActivity.class.getName(), opened.getComponent().getClassName());
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getAbsolutePath());
        media.setMimeType("image/jpeg");
        if (PictureSelectionConfig.getInstance().isCompress) {
            media.setCompressed(true);
            media.setCompressPath(picture.getAbsolutePath());
        }
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        clearPickGuard();
    }

    /**
     * A user's next pick comes seconds after the last one, past the library's guard that ignores
     * a second opening within 0.8 s (of the wall clock, which tests run through faster).
     */
    private static void clearPickGuard() {
        try {
            Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A small picture file, as the gallery holds. */
    static File picture(File dir, String name) throws IOException {
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 1, 2, 3, 4});
        }
        return f;
    }

    /** The finished screen's result goes back to the screen that started it. */
    static void returnResult(Activity parent, Activity child) {
        assertTrue(child.getClass().getSimpleName() + " did not close", child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        Ui.settle(50);
    }
}
