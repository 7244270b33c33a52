package com.valvitec.redshop.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The device's network state.
 */
public class NetworkUtil {

    /** No network. */
    public static final int TYPE_NONE = 0;
    /** Wi-Fi: a normal update is downloaded in the background only on this type. */
    public static final int TYPE_WIFI = 1;
    /** Mobile data or any other connected network. */
    public static final int TYPE_MOBILE = 2;

    private NetworkUtil() {
    }

    /** True when a network is connected. */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    /** {@link #TYPE_WIFI}, {@link #TYPE_MOBILE} or {@link #TYPE_NONE}. */
    public static int getNetworkType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info == null || !info.isConnected()) {
            return TYPE_NONE;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? TYPE_WIFI : TYPE_MOBILE;
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
