package com.valvitec.wzshopframe.device;

import android.content.Context;
import android.content.res.Resources;

import java.io.File;

/**
 * Screen sizes and the app's storage folder.
 */
public class DeviceUtil {

    /** Screen width in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Screen height in pixels. */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Height of the status bar in pixels, 0 when the system does not say. */
    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /**
     * The app's own folder for the files it writes (cropped pictures, the update apk): its external
     * files folder, or its internal one when there is no external storage.
     */
    public static String getStoragePath(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }

    /** Where the update apk is saved: {@link #getStoragePath}, where MainActivity looks for it. */
    public static String getSaveDir(Context context) {
        return getStoragePath(context);
    }
}
