// Stand-in for Tencent Bugly's CrashReport (crash reporting service; the served AAR needs its
// native handler on a device and its own server). It keeps the app id it was started with and the
// user data put to it, as the reports would carry them.
package com.tencent.bugly.crashreport;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class CrashReport {
    private static final Map<String, String> userData = new HashMap<>();
    private static String appId;

    public static synchronized void initCrashReport(Context context, String appId, boolean isDebug) {
        CrashReport.appId = appId;
    }

    public static synchronized void putUserData(Context context, String key, String value) {
        userData.put(key, value);
    }

    public static String getBuglyVersion(Context context) {
        return "4.1.9.3";
    }

    public static synchronized String getAppID() {
        return appId;
    }

    public static synchronized String getUserData(Context context, String key) {
        return userData.get(key);
    }
}
