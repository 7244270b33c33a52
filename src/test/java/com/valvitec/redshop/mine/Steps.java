package com.valvitec.redshop.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valvitec.redshop.R;
import com.valvitec.redshop.Ui;
import com.valvitec.redshop.mainui.ui.MainActivity;

import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** What the home and mine tests do on the older chain's screens, as a user would. */
final class Steps {

    private Steps() {
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** The main screen, signed in, on the tab of tabId, its data loaded (the number shown in loadedId). */
    static MainActivity main(int tabId, int loadedId) {
        MainActivity main = Ui.open(MainActivity.class);
        // the main screen's own requests are answered first (none is left for a later test)
        Ui.waitFor("the home data", () -> !text(main, R.id.tv_oldhome_today_income).isEmpty());
        Ui.waitFor("the start config", () -> StandInServer.object("user").has("device_tokens"));
        click(main, tabId);
        Ui.waitFor("the tab's data", () -> main.findViewById(loadedId) != null && !text(main, loadedId).isEmpty());
        while (Ui.started() != null) {
            // what the main screen started on its own is not looked at here
        }
        return main;
    }

    /** The texts of the list's rows, as its adapter shows them. */
    static String rows(ListView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.append(String.join(" ", Ui.texts(list.getAdapter().getView(i, null, list)))).append('\n');
        }
        return out.toString();
    }

    /** Waits until the list shows n rows. */
    static ListView rowsOf(Activity activity, int listId, int n) {
        ListView list = activity.findViewById(listId);
        Ui.waitFor(n + " rows", () -> list.getAdapter().getCount() == n);
        return list;
    }

    /** Hands the finished child's result back to the screen that started it with the intent. */
    static void result(Activity parent, Intent started, Activity child) {
        shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Opens the photo picker of the screen (clicking pickId) and chooses 从相册选择: the app's photo list is started. */
    static Intent pickFromGallery(Activity screen, int pickId) {
        click(screen, pickId);
        shadowOf((AlertDialog) Ui.dialog()).clickOnItem(1);
        Intent photos = Ui.started();
        Ui.settle(50);
        return photos;
    }

    /** A picture file, as the camera or the clipping screen leaves one. */
    static String picture(String name) {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return file.getPath();
    }

    static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static final int HOME = R.id.ll_main_bottom_wzred;
}
