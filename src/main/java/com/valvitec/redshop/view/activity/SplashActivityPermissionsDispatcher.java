/*
 * Drives the storage-permission request for SplashActivity. A check either calls needPermission at
 * once or asks the system. The system's answer comes back through onRequestPermissionsResult,
 * which picks needPermission, neverAsk or permissionDenied. Request code 5 ties the two halves
 * together.
 */
package com.valvitec.redshop.view.activity;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class SplashActivityPermissionsDispatcher {
  private static final int REQUEST_NEEDPERMISSION = 5;

  private static final String[] PERMISSION_NEEDPERMISSION = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private SplashActivityPermissionsDispatcher() {
  }

  static void needPermissionWithPermissionCheck(SplashActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_NEEDPERMISSION)) {
      target.needPermission();
    } else {
        ActivityCompat.requestPermissions(target, PERMISSION_NEEDPERMISSION, REQUEST_NEEDPERMISSION);
    }
  }

  static void onRequestPermissionsResult(SplashActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_NEEDPERMISSION:
        // Only a grant of both permissions counts; any denial goes on to the rationale check.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.needPermission();
        } else {
          // No rationale to show after a denial means the user blocked further prompts, so
          // neverAsk shows its own dialog rather than asking again.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDPERMISSION)) {
            target.neverAsk();
          } else {
            target.permissionDenied();
          }
        }
        break;
      // Results for other request codes are ignored.
      default:
        break;
    }
  }
}
