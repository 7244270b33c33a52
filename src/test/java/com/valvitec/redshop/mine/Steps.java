package com.valvitec.redshop.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.valvitec.redshop.R;
import com.valvitec.redshop.Ui;
import com.valvitec.redshop.mainui.ui.MainActivity;

import server.StandInServer;

/** What the home and mine tests do on the older chain's screens beyond Ui. */
final class Steps {

    private Steps() {
    }

    /** The main screen, signed in, on the tab of tabId, its data loaded (the number shown in loadedId). */
    static MainActivity main(int tabId, int loadedId) {
        MainActivity main = Ui.open(MainActivity.class);
        // the main screen's own requests are answered first (none is left for a later test)
        Ui.waitFor("the home data", () -> !Ui.text(main, R.id.tv_oldhome_today_income).isEmpty());
        Ui.waitFor("the start config", () -> StandInServer.object("user").has("device_tokens"));
        return Ui.onTab(main, tabId, loadedId);
    }

    /** Opens the photo picker of the screen (clicking pickId) and chooses 从相册选择: the app's photo list is started. */
    static Intent pickFromGallery(Activity screen, int pickId) {
        Ui.tap(screen, pickId);
        shadowOf((AlertDialog) Ui.dialog()).clickOnItem(1);
        Intent photos = Ui.started();
        Ui.settle(50);
        return photos;
    }

    static final int HOME = R.id.ll_main_bottom_wzred;
}
