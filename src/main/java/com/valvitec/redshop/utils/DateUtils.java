package com.valvitec.redshop.utils;

import java.util.Calendar;
import java.util.Date;

/**
 * Fields of a date in the default time zone. A null date means now.
 */
public class DateUtils {

    private static Calendar calendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        return calendar;
    }

    public static int getYear(Date date) {
        return calendar(date).get(Calendar.YEAR);
    }

    /**
     * Month counted from 0 (January), as Calendar counts it.
     */
    public static int getMonth(Date date) {
        return calendar(date).get(Calendar.MONTH);
    }

    public static int getDay(Date date) {
        return calendar(date).get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Hour of the day, 0 to 23.
     */
    public static int getH(Date date) {
        return calendar(date).get(Calendar.HOUR_OF_DAY);
    }

    public static int getM(Date date) {
        return calendar(date).get(Calendar.MINUTE);
    }

    public static int getS(Date date) {
        return calendar(date).get(Calendar.SECOND);
    }
}
