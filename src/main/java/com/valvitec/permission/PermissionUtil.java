package com.valvitec.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

/**
 * Runtime permissions: checks, the request through {@link PermissionsActivity}, and the system
 * settings page of the app.
 */
public class PermissionUtil {

    /** True when at least one of permissions is not granted. */
    public static boolean lacksPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    /** Same as {@link #lacksPermissions}: the permissions still have to be asked for. */
    public static boolean needRequestPermission(Context context, String... permissions) {
        return lacksPermissions(context, permissions);
    }

    /**
     * Asks for permissions through {@link PermissionsActivity}; its result comes back to activity
     * under requestCode (RESULT_OK when the user gave up, RESULT_CANCELED when all are granted).
     * fromFlag chooses the texts of its dialog.
     */
    public static void requestPermissions(Activity activity, int requestCode, int fromFlag, String... permissions) {
        PermissionsActivity.start(activity, requestCode, fromFlag, permissions);
    }

    /** Opens the app's page in the system settings; returning from it arrives under requestCode. */
    public static void openSettings(Activity activity, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, requestCode);
    }
}
