package com.valvitec.wzshopframe.time;

/**
 * The current time, e.g. for unique file names.
 */
public class TimeUtil {

    /** Milliseconds since the epoch. */
    public static long getTime() {
        return System.currentTimeMillis();
    }
}
