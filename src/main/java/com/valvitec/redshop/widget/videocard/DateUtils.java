package com.valvitec.redshop.widget.videocard;

import java.util.Locale;

/**
 * Time texts of the video player.
 */
public class DateUtils {

    /**
     * A play time in milliseconds as "mm:ss", or "HH:mm:ss" from one hour on: 75000 gives
     * "01:15", 3723000 gives "01:02:03".
     */
    public static String getHourSecondMinutes2(int millis) {
        int seconds = Math.max(0, millis) / 1000;
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        seconds = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
