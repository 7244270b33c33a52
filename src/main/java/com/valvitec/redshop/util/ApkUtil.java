package com.valvitec.redshop.util;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * Checks on downloaded apk files.
 */
public class ApkUtil {

    private ApkUtil() {
    }

    /** True when the file at path is an apk the package manager can read. */
    public static boolean isApkValid(Context context, String path) {
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(path, 0);
        return info != null;
    }
}
