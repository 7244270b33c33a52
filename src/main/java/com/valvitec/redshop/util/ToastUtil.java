package com.valvitec.redshop.util;

import android.widget.Toast;

import com.valvitec.integration.MyApplication;

/**
 * Shows toasts from anywhere, through the application context. duration is Toast.LENGTH_SHORT (0)
 * or Toast.LENGTH_LONG (1). The show/showText/showToast and the *Res/*Resource forms are the names
 * the callers use for the same two calls.
 */
public class ToastUtil {

    private ToastUtil() {
    }

    public static void show(String text, int duration) {
        Toast.makeText(MyApplication.getInstance(), text, duration).show();
    }

    public static void show(int resId, int duration) {
        Toast.makeText(MyApplication.getInstance(), resId, duration).show();
    }

    public static void showText(String text, int duration) {
        show(text, duration);
    }

    public static void showToast(String text, int duration) {
        show(text, duration);
    }

    public static void showToastRes(int resId, int duration) {
        show(resId, duration);
    }

    public static void showResource(int resId, int duration) {
        show(resId, duration);
    }
}
