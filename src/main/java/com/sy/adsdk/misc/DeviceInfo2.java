package com.sy.adsdk.misc;

import android.content.Context;
import android.os.Build;

/**
 * Device facts for reports.
 */
public final class DeviceInfo2 {
    public static volatile String manufacturer;

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
