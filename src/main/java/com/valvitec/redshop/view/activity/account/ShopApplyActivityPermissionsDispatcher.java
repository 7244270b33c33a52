/*
 * Runs ShopApplyActivity.needPermission only when the fine and coarse location permissions are
 * held, and otherwise asks the system for them. The activity must pass its permission result into
 * onRequestPermissionsResult so the outcome reaches needPermission, neverAsk or permissionDenied.
 */
package com.valvitec.redshop.view.activity.account;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class ShopApplyActivityPermissionsDispatcher {
  /**
   * Request code 3 ties the system's answer back to this request; onRequestPermissionsResult
   * ignores results with any other code.
   */
  private static final int REQUEST_NEEDPERMISSION = 3;

  private static final String[] PERMISSION_NEEDPERMISSION = new String[] {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

  private ShopApplyActivityPermissionsDispatcher() {
  }

  static void needPermissionWithPermissionCheck(ShopApplyActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_NEEDPERMISSION)) {
      target.needPermission();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_NEEDPERMISSION, REQUEST_NEEDPERMISSION);
    }
  }

  static void onRequestPermissionsResult(ShopApplyActivity target, int requestCode,
                                         int[] grantResults) {
    switch (requestCode) {
      case REQUEST_NEEDPERMISSION:
        // verifyPermissions needs every entry granted. After a denial, a false rationale flag
        // means the user chose not to be asked again, so neverAsk runs; otherwise permissionDenied
        // runs.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.needPermission();
        } else {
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
