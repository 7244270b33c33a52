package com.valvitec.redshop.utils;

/**
 * Tells a repeated tap from a first one.
 */
public class FastClickUtils {

    /** Taps closer together than this are repeats. */
    private static final long MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime;

    /**
     * true when the previous accepted tap was less than a second ago; otherwise records this tap
     * and returns false.
     */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
