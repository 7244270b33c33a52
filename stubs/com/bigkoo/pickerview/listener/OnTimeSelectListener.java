package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Stand-in for Android-PickerView's time listener: told the chosen date and time when the user
 * confirms.
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
