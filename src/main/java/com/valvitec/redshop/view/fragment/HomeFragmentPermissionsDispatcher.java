/*
 * Runs the CAMERA permission check for HomeFragment. needPermissionWithPermissionCheck either
 * calls needPermission at once or asks the system. onRequestPermissionsResult, fed from the
 * fragment's own override, then routes the answer.
 */
package com.valvitec.redshop.view.fragment;

import permissions.dispatcher.PermissionUtils;

final class HomeFragmentPermissionsDispatcher {
  private static final int REQUEST_NEEDPERMISSION = 0;

  private static final String[] PERMISSION_NEEDPERMISSION = new String[] {"android.permission.CAMERA"};

  private HomeFragmentPermissionsDispatcher() {
  }

  static void needPermissionWithPermissionCheck(HomeFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_NEEDPERMISSION)) {
      target.needPermission();
    } else {
      // Requesting through the fragment delivers the answer to
      // HomeFragment.onRequestPermissionsResult with request code 0.
      target.requestPermissions(PERMISSION_NEEDPERMISSION, REQUEST_NEEDPERMISSION);
    }
  }

  static void onRequestPermissionsResult(HomeFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_NEEDPERMISSION:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.needPermission();
      } else {
        // A denial with no rationale to show goes to neverAskAgain; a denial that still allows a
        // rationale goes to permissionDenied.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDPERMISSION)) {
          target.neverAskAgain();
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
