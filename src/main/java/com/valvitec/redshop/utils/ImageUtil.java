package com.valvitec.redshop.utils;

import android.app.Activity;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Layout helpers for screens drawn under a transparent status bar.
 */
public class ImageUtil {

    /**
     * Makes room for the status bar above view's content (its top padding and height grow by the
     * status bar's height), so a bar drawn under a transparent status bar stays readable.
     */
    public static void settitlebar(Activity activity, View view) {
        ImmersionBar.setTitleBar(activity, view);
    }
}
