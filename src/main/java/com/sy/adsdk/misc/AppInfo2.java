package com.sy.adsdk.misc;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * Host app facts for reports; "" where the package manager cannot tell.
 */
public final class AppInfo2 {
    public static String getAppName(Context context) {
        try {
            return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        } catch (Throwable t) {
            return "";
        }
    }

    public static String getAppVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Throwable t) {
            return "";
        }
    }

    public static String getBundleId(Context context) {
        return context.getPackageName();
    }
}
