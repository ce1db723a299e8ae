package com.valnolix.ads.common.utils;

import android.os.Build;

import com.valnolix.ads.common.oaid.SystemPropertyUtil;

/**
 * The system ROM's name (from its version property) and the service packages looked up for it.
 */
public final class RomInfo {
    public static volatile RomInfo instance;
    public final String romName;
    public final String[] servicePackages;

    public RomInfo() {
        if (!SystemPropertyUtil.get("ro.build.version.emui", "").isEmpty()) {
            romName = "EMUI";
        } else if (!SystemPropertyUtil.get("ro.miui.ui.version.name", "").isEmpty()) {
            romName = "MIUI";
        } else if (!SystemPropertyUtil.get("ro.build.version.opporom", "").isEmpty()) {
            romName = "OPPO";
        } else if (!SystemPropertyUtil.get("ro.vivo.os.version", "").isEmpty()) {
            romName = "VIVO";
        } else {
            romName = "";
        }
        servicePackages = new String[]{"com.google.android.gms", "com.android.vending"};
    }

    public static RomInfo getInstance() {
        if (instance == null) {
            synchronized (RomInfo.class) {
                if (instance == null) {
                    instance = new RomInfo();
                }
            }
        }
        return instance;
    }

    public static boolean isHuawei() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER) || "huawei".equalsIgnoreCase(Build.BRAND)
                || "honor".equalsIgnoreCase(Build.BRAND);
    }
}
