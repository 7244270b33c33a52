package com.valvitec.wzshopframe.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The framework's stored data, kept in SharedPreferences so it outlives the process: the token of
 * the signed-in user, which {@link com.valvitec.wzshopframe.net.BaseRequestBean} sends with every
 * request. Sign-in stores it with {@link #setToken}; sign-out clears it with setToken(null).
 */
public class DataManager {

    private static final String PREFS_NAME = "wzshopframe_data";
    private static final String KEY_TOKEN = "token";

    private static final DataManager INSTANCE = new DataManager();

    private SharedPreferences prefs;

    public static DataManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** The signed-in user's token, or "" when there is none (or before {@link #init}). */
    public String getToken() {
        return prefs == null ? "" : prefs.getString(KEY_TOKEN, "");
    }

    public void setToken(String token) {
        if (token == null) {
            prefs.edit().remove(KEY_TOKEN).apply();
        } else {
            prefs.edit().putString(KEY_TOKEN, token).apply();
        }
    }
}
