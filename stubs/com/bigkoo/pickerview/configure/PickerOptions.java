package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Stand-in for Android-PickerView: the settings a builder collects and its picker view reads.
 */
public class PickerOptions {

    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;
    public View.OnClickListener cancelListener;

    /** true: the picker opens in its own dialog; false: it is laid over the decor view. */
    public boolean isDialog;
    /** Where a non-dialog picker is laid over; null means the activity's content view. */
    public ViewGroup decorView;
    public boolean cancelable = true;

    public int textColorCancel = 0xFF999999;
    public int textColorConfirm = 0xFF057DFF;
    public int itemsVisibleCount = 7;
    public float lineSpacingMultiplier = 1.6f;

    // options picker
    public int option1;
    public int option2;
    public int option3;
    public boolean isRestoreItem;

    // time picker: which of year, month, day, hour, minute, second are shown
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
