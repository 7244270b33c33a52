/*
 * Builds the whole dialog in the constructor: it inflates the layout, puts the time picker in
 * 24-hour mode at the current hour and minute, and wires both buttons. The date picker keeps its
 * own starting date. On OK, getSelectedTime reads both pickers and passes the result to the
 * callback; callback must not be null, or OK throws.
 */
package com.valvitec.redshop.baseui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;

import com.valvitec.redshop.R;

import java.util.Calendar;

/**
 * A dialog that picks a date and a time of day, starting at now. Confirm hands the chosen moment
 * to the {@link Callback} in milliseconds since the epoch (seconds set to 0); cancel hands nothing.
 */
public class TimePicker {

    /** Receives the chosen moment. */
    public interface Callback {
        void onTimeSelected(Long mills);
    }

    private final Dialog dialog;
    private final DatePicker datePicker;
    private final android.widget.TimePicker timePicker;

    public TimePicker(Context context, final Callback callback) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_time_picker_oldbase, null);
        datePicker = (DatePicker) view.findViewById(R.id.dp_time_picker_date);
        timePicker = (android.widget.TimePicker) view.findViewById(R.id.tp_time_picker_time);
        timePicker.setIs24HourView(true);
        Calendar now = Calendar.getInstance();
        timePicker.setCurrentHour(now.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(now.get(Calendar.MINUTE));

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        view.findViewById(R.id.tv_time_picker_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_time_picker_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The long result is boxed to Long for the callback.
                callback.onTimeSelected(getSelectedTime());
            }
        });
    }

    private long getSelectedTime() {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes every field, milliseconds included, so with seconds set to 0 a pick of
        // 09:05 gives exactly 09:05:00.000 in the default time zone.
        calendar.clear();
        // DatePicker's month is 0-based like Calendar's, so it passes through unchanged, with 0
        // meaning January.
        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                timePicker.getCurrentHour(), timePicker.getCurrentMinute(), 0);
        return calendar.getTimeInMillis();
    }

    public void show() {
        dialog.show();
    }
}
