package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for the Getui push SDK's PushManager. Getui's push servers are not rebuilt and no
 * network is used: the client id, which the real SDK gets from Getui when it registers, is made
 * here once per installation (32 hex digits, random) and kept in the app's preferences, so
 * initialize and getClientid give the same id for as long as the app's data lasts.
 */
public class PushManager {

    private static final String PREFS = "igexin_standin";
    private static final String KEY_CLIENT_ID = "client_id";
    private static final PushManager INSTANCE = new PushManager();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** Registers this installation, making its client id if it has none yet. */
    public void initialize(Context context) {
        getClientid(context);
    }

    public String getClientid(Context context) {
        SharedPreferences prefs = context.getApplicationContext()
                .getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String clientId = prefs.getString(KEY_CLIENT_ID, null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_CLIENT_ID, clientId).apply();
        }
        return clientId;
    }
}
