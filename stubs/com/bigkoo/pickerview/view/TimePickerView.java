package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for Android-PickerView's TimePickerView: columns for the year, month, day, hour,
 * minute and second that setType switched on. Fields without a column keep the value of the date
 * shown (setDate, else now). The year column runs over the range's years (1900 to 2100 without a
 * range); a lower column is cut to the range only while every field above it equals the range's
 * first or last date, and days follow the month's length. Confirm reports the date made of all
 * six fields, to the second.
 */
public class TimePickerView extends BasePickerView {

    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};
    private static final int DEFAULT_START_YEAR = 1900;
    private static final int DEFAULT_END_YEAR = 2100;

    private final WheelView[] wheels = new WheelView[6];
    /** year, month (1-12), day, hour, minute, second */
    private final int[] values = new int[6];
    /** The value of each column's first row. */
    private final int[] lows = new int[6];

    public TimePickerView(PickerOptions options) {
        super(options);
        for (int i = 0; i < 6; i++) {
            final int field = i;
            wheels[i] = addWheel();
            wheels[i].setVisibility(options.type[i] ? View.VISIBLE : View.GONE);
            wheels[i].setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    values[field] = lows[field] + index;
                    refresh(field + 1);
                }
            });
        }
        setDate(options.date != null ? options.date : Calendar.getInstance());
    }

    /** Shows this date in the columns. */
    public void setDate(Calendar date) {
        int[] fields = fieldsOf(date);
        System.arraycopy(fields, 0, values, 0, 6);
        refresh(0);
    }

    /** Rebuilds the columns from this field down, keeping each value inside its new bounds. */
    private void refresh(int from) {
        int[] start = mPickerOptions.startDate == null ? null : fieldsOf(mPickerOptions.startDate);
        int[] end = mPickerOptions.endDate == null ? null : fieldsOf(mPickerOptions.endDate);
        for (int i = from; i < 6; i++) {
            int low = naturalLow(i);
            int high = naturalHigh(i);
            if (i == 0) {
                low = start == null ? DEFAULT_START_YEAR : start[0];
                high = end == null ? DEFAULT_END_YEAR : end[0];
            } else if (mPickerOptions.type[i]) {
                if (start != null && samePrefix(start, i)) {
                    low = Math.max(low, start[i]);
                }
                if (end != null && samePrefix(end, i)) {
                    high = Math.min(high, end[i]);
                }
            }
            if (!mPickerOptions.type[i]) {
                // A field without a column only has to stay a valid date (day within the month).
                values[i] = Math.max(naturalLow(i), Math.min(values[i], naturalHigh(i)));
                continue;
            }
            high = Math.max(low, high);
            values[i] = Math.max(low, Math.min(values[i], high));
            lows[i] = low;
            List<String> rows = new ArrayList<>();
            for (int v = low; v <= high; v++) {
                rows.add(i == 0 ? v + LABELS[0] : String.format(Locale.US, "%02d", v) + LABELS[i]);
            }
            wheels[i].setAdapter(new ArrayWheelAdapter<>(rows));
            wheels[i].setCurrentItem(values[i] - low);
        }
    }

    /** Whether the fields above this one all equal the bound's. */
    private boolean samePrefix(int[] bound, int field) {
        for (int i = 0; i < field; i++) {
            if (values[i] != bound[i]) {
                return false;
            }
        }
        return true;
    }

    private int naturalLow(int field) {
        return field == 1 || field == 2 ? 1 : 0;
    }

    private int naturalHigh(int field) {
        switch (field) {
            case 0:
                return Integer.MAX_VALUE;
            case 1:
                return 12;
            case 2:
                Calendar month = Calendar.getInstance();
                month.clear();
                month.set(values[0], values[1] - 1, 1);
                return month.getActualMaximum(Calendar.DAY_OF_MONTH);
            case 3:
                return 23;
            default:
                return 59;
        }
    }

    private static int[] fieldsOf(Calendar c) {
        return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1,
                c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.HOUR_OF_DAY),
                c.get(Calendar.MINUTE), c.get(Calendar.SECOND)};
    }

    @Override
    protected void returnData() {
        if (mPickerOptions.timeSelectListener == null) {
            return;
        }
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(values[0], values[1] - 1, values[2], values[3], values[4], values[5]);
        mPickerOptions.timeSelectListener.onTimeSelect(c.getTime(), null);
    }
}
