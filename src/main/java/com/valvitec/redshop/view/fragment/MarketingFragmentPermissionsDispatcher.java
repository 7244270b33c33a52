/*
 * Runs the camera and microphone permission check for MarketingFragment.
 * needpermissionWithPermissionCheck either calls needpermission at once or asks the system.
 * onRequestPermissionsResult maps the answer for its request code to needpermission, neverAsk or
 * permissionDenied.
 */
package com.valvitec.redshop.view.fragment;

import permissions.dispatcher.PermissionUtils;

final class MarketingFragmentPermissionsDispatcher {
    /**
     * Ties the system request to its result. Any other code falls through to the default case
     * untouched.
     */
    private static final int REQUEST_NEEDPERMISSION = 2;

    private static final String[] PERMISSION_NEEDPERMISSION = new String[] {"android.permission.CAMERA", "android.permission.RECORD_AUDIO"};

    private MarketingFragmentPermissionsDispatcher() {
    }

    static void needpermissionWithPermissionCheck(MarketingFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_NEEDPERMISSION)) {
            target.needpermission();
        } else {
            target.requestPermissions(PERMISSION_NEEDPERMISSION, REQUEST_NEEDPERMISSION);
        }
    }

    static void onRequestPermissionsResult(MarketingFragment target, int requestCode,
            int[] grantResults) {
        switch (requestCode) {
        case REQUEST_NEEDPERMISSION:
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.needpermission();
            } else {
                // A denial with no rationale to show leads to neverAsk; a denial where a rationale
                // may still be shown leads to permissionDenied.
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
