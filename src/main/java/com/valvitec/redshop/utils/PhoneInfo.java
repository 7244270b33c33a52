package com.valvitec.redshop.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;

/**
 * App and device helpers: version, permissions, dialing and list paging.
 */
public class PhoneInfo {

    /** Rows asked for per page by the paged lists. */
    public static final int PAGE_SIZE = 20;

    /**
     * The app's versionCode as text, or "" if it cannot be read.
     */
    public static String getAppVersionCode(Context context) {
        try {
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * true when permission is granted to the app.
     */
    public static boolean checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Opens the dialer with phone filled in; the user places the call.
     */
    public static void callPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Paging parameters for a list that already holds loaded rows: page counts from 1, size is
     * PAGE_SIZE. 0 rows gives page 1, 20 rows gives page 2.
     */
    public static Map<String, Object> getPageInfo(int loaded) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", loaded / PAGE_SIZE + 1);
        map.put("size", PAGE_SIZE);
        return map;
    }
}
