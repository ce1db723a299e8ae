package com.valnolix.ads.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's first install time, and whether this is the first SDK launch (no launch recorded
 * before in "valnolix_sp").
 */
public final class InstallInfo {
    public static volatile boolean isFirstLaunch;
    public static long firstInstallTime;

    public static void record(Context context) {
        if (context == null) {
            return;
        }
        try {
            firstInstallTime = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (Exception ignored) {
        }
        SharedPreferences sp = context.getSharedPreferences("valnolix_sp", Context.MODE_PRIVATE);
        isFirstLaunch = !sp.getBoolean("launched", false);
        if (isFirstLaunch) {
            sp.edit().putBoolean("launched", true).commit();
        }
    }
}
