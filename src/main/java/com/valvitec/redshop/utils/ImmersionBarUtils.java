package com.valvitec.redshop.utils;

import android.app.Activity;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

/**
 * The status bar styles the screens use, set through ImmersionBar.
 */
public class ImmersionBarUtils {

    /**
     * Full screen with the status and navigation bars hidden (the splash).
     */
    public static void initbar(Activity activity) {
        ImmersionBar.with(activity)
                .fullScreen(true)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();
    }

    /**
     * White status bar with dark icons above the content.
     */
    public static void initBaseBar(Activity activity) {
        ImmersionBar.with(activity)
                .statusBarColor(android.R.color.white)
                .statusBarDarkFont(true)
                .navigationBarColor(android.R.color.white)
                .fitsSystemWindows(true)
                .init();
    }

    /**
     * Transparent status bar over the content, which draws behind it.
     */
    public static void initTranslBar(Activity activity) {
        ImmersionBar.with(activity)
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .fitsSystemWindows(false)
                .init();
    }

    /**
     * Status bar in the colour resource colorRes above the content.
     */
    public static void initColorBar(Activity activity, int colorRes) {
        ImmersionBar.with(activity)
                .statusBarColor(colorRes)
                .fitsSystemWindows(true)
                .init();
    }
}
