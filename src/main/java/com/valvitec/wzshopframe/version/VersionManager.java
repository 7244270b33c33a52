package com.valvitec.wzshopframe.version;

import android.content.Context;
import android.content.pm.PackageManager;

import com.valvitec.wzshopframe.core.FrameworkManager;

/**
 * The app's own version, read from its package.
 */
public class VersionManager {

    private static final VersionManager INSTANCE = new VersionManager();

    public static VersionManager getInstance() {
        return INSTANCE;
    }

    /** The versionName of the app, or "" when the package can't be read. */
    public String getVersionName() {
        Context context = FrameworkManager.getInstance().getAppContext();
        try {
            String name = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
