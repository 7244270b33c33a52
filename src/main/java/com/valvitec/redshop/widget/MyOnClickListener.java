package com.valvitec.redshop.widget;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that drops a second tap arriving within MIN_CLICK_INTERVAL of the last one it
 * passed on, so a double tap does not run an action twice. Subclasses put their action in
 * onMyClick; the base one does nothing, so an override may call super.onMyClick first.
 */
public class MyOnClickListener implements View.OnClickListener {

    private static final long MIN_CLICK_INTERVAL = 500L;

    /** 0 until the first click, which always goes through. */
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long now = SystemClock.uptimeMillis();
        if (lastClickTime != 0 && now - lastClickTime < MIN_CLICK_INTERVAL) {
            return;
        }
        lastClickTime = now;
        onMyClick(v);
    }

    public void onMyClick(View v) {
    }
}
