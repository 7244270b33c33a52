package com.valvitec.wzshopframe.time;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shows a time the server sends as seconds since the epoch (a numeric string) in one of the app's
 * styles: {@link #STYLE_DATE_TIME} "2019-05-01 14:30:00", {@link #STYLE_DATE_MINUTE}
 * "2019-05-01 14:30". An empty or non-numeric time gives "".
 */
public class TimeFormatter {

    public static final int STYLE_DATE_TIME = 1;
    public static final int STYLE_DATE_MINUTE = 8;

    public static String format(String seconds, int style) {
        if (TextUtils.isEmpty(seconds)) {
            return "";
        }
        long time;
        try {
            time = Long.parseLong(seconds.trim()) * 1000L;
        } catch (NumberFormatException e) {
            return "";
        }
        String pattern = style == STYLE_DATE_MINUTE ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd HH:mm:ss";
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /** Same as {@link #format}. */
    public static String formatTime(String seconds, int style) {
        return format(seconds, style);
    }
}
