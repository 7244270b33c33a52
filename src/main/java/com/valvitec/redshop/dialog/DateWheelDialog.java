/*
 * Builds both wheels once, in the constructor. The years list and the year wheel's texts are
 * filled in the same loop, so a wheel index maps straight back to a year. Confirm rebuilds the
 * date from the two wheel indexes at that moment, so the caller only needs setTimeCallback before
 * the user confirms.
 */
package com.valvitec.redshop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.valvitec.redshop.R;
import com.valvitec.redshop.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Bottom dialog with a year wheel (the last 20 years up to this one) and a month wheel, opened
 * on the current month. Confirm closes it and reports the first day of the chosen month to the
 * OnTimeCallback; cancel only closes it.
 */
public class DateWheelDialog extends Dialog {

    /**
     * The loop runs from year - YEARS to year inclusive, so the wheel holds 21 entries: for a
     * current year Y, the years Y-20 through Y.
     */
    private static final int YEARS = 20;

    private WheelView wheelYear;
    private WheelView wheelMonth;
    /**
     * Kept beside the wheel's texts, index for index, so the chosen index can be turned back into
     * a number without parsing "年" text.
     */
    private final List<Integer> years = new ArrayList<>();
    private OnTimeCallback timeCallback;

    public interface OnTimeCallback {
        void onTime(Date date);
    }

    public DateWheelDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_date_wheel);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        wheelYear = findViewById(R.id.wheel_year);
        wheelMonth = findViewById(R.id.wheel_month);
        TextView cancel = findViewById(R.id.tv_cancel);
        TextView sure = findViewById(R.id.tv_sure);

        int year = DateUtils.getYear(null);
        List<String> yearTexts = new ArrayList<>();
        for (int y = year - YEARS; y <= year; y++) {
            years.add(y);
            yearTexts.add(y + "年");
        }
        List<String> monthTexts = new ArrayList<>();
        for (int m = 1; m <= 12; m++) {
            monthTexts.add(m + "月");
        }
        wheelYear.setAdapter(new ArrayWheelAdapter<>(yearTexts));
        wheelMonth.setAdapter(new ArrayWheelAdapter<>(monthTexts));
        // The last index is the current year, the end of the range.
        wheelYear.setCurrentItem(years.size() - 1);
        wheelMonth.setCurrentItem(DateUtils.getMonth(null));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes even when no callback is set; the date is only built when
                // there is one to receive it.
                dismiss();
                if (timeCallback != null) {
                    Calendar calendar = Calendar.getInstance();
                    // clear() unsets every field, so the time of day is zero and the result is
                    // midnight on day 1, not the current time.
                    calendar.clear();
                    // Calendar counts months from 0, and wheel index 0 shows 1月, so the month
                    // index is passed unchanged: index 2 (3月) gives month 2, which Calendar takes
                    // as March.
                    calendar.set(years.get(wheelYear.getCurrentItem()), wheelMonth.getCurrentItem(), 1);
                    timeCallback.onTime(calendar.getTime());
                }
            }
        });
    }

    public void setTimeCallback(OnTimeCallback timeCallback) {
        this.timeCallback = timeCallback;
    }
}
