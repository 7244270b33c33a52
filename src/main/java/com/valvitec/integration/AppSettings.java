package com.valvitec.integration;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own settings, kept in SharedPreferences: whether the guide has been shown, and when
 * the user last put off an update (MainActivity asks again a day later).
 */
public class AppSettings {

    private static final String PREFS_NAME = "app_settings";
    private static final String KEY_GUIDE_SHOWN = "guide_shown";
    private static final String KEY_REMIND_TIME = "update_remind_time";

    private static final AppSettings INSTANCE = new AppSettings();

    public static AppSettings getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return MyApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public boolean isGuideShown() {
        return prefs().getBoolean(KEY_GUIDE_SHOWN, false);
    }

    public void setGuideShown() {
        prefs().edit().putBoolean(KEY_GUIDE_SHOWN, true).apply();
    }

    /** When the user last put off an update, in ms since the epoch; 0 if never. */
    public long getLastUpdatePromptTime() {
        return prefs().getLong(KEY_REMIND_TIME, 0L);
    }

    /** Stores the time (ms since the epoch) the user put off an update. */
    public void setRemindTime(long time) {
        prefs().edit().putLong(KEY_REMIND_TIME, time).apply();
    }
}
