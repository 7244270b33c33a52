/*
 * Thin static getters and setters over the default preferences. The setters write with apply(), so
 * the in-memory value changes at once while the disk write runs in the background, and a later
 * getter in the same process already sees the new value.
 */
package com.valvitec.redshop.utils;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Reads and writes the app's default SharedPreferences (the same file that
 * PreferenceManager.getDefaultSharedPreferences opens).
 */
public class PreferenceUtils {

    public static boolean getPrefBoolean(Context context, String key, boolean defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defValue);
    }

    public static void setPrefBoolean(Context context, String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }

    /**
     * Returns defValue when key is absent; a key stored with another type throws
     * ClassCastException.
     */
    public static String getPrefString(Context context, String key, String defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defValue);
    }

    public static void setPrefString(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }
}
