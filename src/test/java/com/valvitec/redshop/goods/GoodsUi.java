package com.valvitec.redshop.goods;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;

import com.luck.picture.lib.PictureSelectorActivity;
import com.valvitec.redshop.R;
import com.valvitec.redshop.Session;
import com.valvitec.redshop.Ui;

/** What the goods tests do as a user would, beyond Ui: sign in, wait for a text, confirm, pick, return. */
final class GoodsUi {

    private GoodsUi() {
    }

    /** A signed-in merchant who has let the app read the gallery, with the stand-in's seed data. */
    static void signIn() {
        Session.fresh();
        Session.newer();
        Ui.grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Ui.allowPicker();
    }

    static void waitText(Activity a, String text) {
        Ui.await(text, () -> Ui.screen(a).contains(text));
    }

    /** Taps the dialog's confirm button after checking what it asks. */
    static void confirm(String question) {
        Dialog d = Ui.dialog();
        assertNotNull("no dialog", d);
        assertTrue(Ui.texts(d.getWindow().getDecorView()).contains(question));
        Ui.tap(d.findViewById(R.id.conner_sure));
    }

    /** The user picks a picture in PictureSelector, which the app has just opened. */
    static void pick(String name) {
        Ui.next(PictureSelectorActivity.class);
        Ui.pickPicture(Ui.picture(name));
    }

    /** The finished screen's result goes back to the screen that started it. */
    static void returnResult(Activity parent, Activity child) {
        assertTrue(child.getClass().getSimpleName() + " did not close", child.isFinishing());
        Ui.deliver(parent, child.getIntent(), child);
    }
}
