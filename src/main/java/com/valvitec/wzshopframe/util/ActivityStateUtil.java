package com.valvitec.wzshopframe.util;

import android.app.Activity;

/**
 * Whether a screen can still be updated.
 */
public class ActivityStateUtil {

    /** True while activity is neither finishing nor destroyed. */
    public static boolean isAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
