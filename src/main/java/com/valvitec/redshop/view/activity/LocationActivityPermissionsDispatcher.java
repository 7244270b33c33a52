/*
 * Handles the two location permissions that LocationActivity needs.
 * needPermissionWithPermissionCheck calls needPermission at once when both are held; otherwise it
 * asks the system using request code 1. The activity passes the system's answer to
 * onRequestPermissionsResult. There, all grants lead to needPermission, a denial the system will
 * not ask about again leads to neverAsk, and any other denial leads to permissionDenied.
 */
package com.valvitec.redshop.view.activity;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class LocationActivityPermissionsDispatcher {
    /**
     * Results arriving with any other request code are ignored.
     */
    private static final int REQUEST_NEEDPERMISSION = 1;

    private static final String[] PERMISSION_NEEDPERMISSION = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    private LocationActivityPermissionsDispatcher() {
    }

    static void needPermissionWithPermissionCheck(@NonNull LocationActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_NEEDPERMISSION)) {
            target.needPermission();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_NEEDPERMISSION, REQUEST_NEEDPERMISSION);
        }
    }

    static void onRequestPermissionsResult(@NonNull LocationActivity target, int requestCode, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_NEEDPERMISSION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.needPermission();
                } else {
                    // If no rationale can be shown after a denial, the user has blocked the
                    // prompt, so the activity gets its never-ask path.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDPERMISSION)) {
                        target.neverAsk();
                    } else {
                        target.permissionDenied();
                    }
                }
                break;
            default:
                break;
        }
    }
}
