package com.valvitec.redshop.utils.toast;

import android.content.Context;

/**
 * Builds the app's toasts.
 */
public class Toast {

    /**
     * A short plain toast with message; the caller shows it.
     */
    public static android.widget.Toast normal(Context context, CharSequence message) {
        return android.widget.Toast.makeText(context, message, android.widget.Toast.LENGTH_SHORT);
    }
}
