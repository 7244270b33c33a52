package com.valvitec.wzshopframe.log;

import android.util.Log;

/**
 * The app's log, under the tag "AppLog": {@link #log} for information, {@link #d} and
 * {@link #debug} for debug output, {@link #warn} for warnings.
 */
public class AppLog {

    public static final String TAG = "AppLog";

    public static void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void warn(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }
}
