package com.valvitec.redshop.sendred;

import android.widget.ListView;

import com.valvitec.redshop.Ui;

/** What the red-packet, coupon and invoice tests do on the older chain's screens beyond Ui. */
final class Steps {

    private Steps() {
    }

    /** Waits until the toast says msg. */
    static void toast(String msg) {
        Ui.waitFor("toast " + msg, () -> msg.equals(Ui.toast()));
    }

    static void tapRow(ListView list, int i) {
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
    }
}
