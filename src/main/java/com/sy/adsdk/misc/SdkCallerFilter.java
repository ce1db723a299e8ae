package com.sy.adsdk.misc;

import android.content.Context;

import com.sy.adsdk.api.SYAdInitConfig;

/**
 * Decides which crashes CrashHandler records.
 */
public final class SdkCallerFilter {
    /**
     * In debug mode every crash is recorded, otherwise only the SDK's own.
     */
    public static boolean shouldRecordAllCrashes(Context context) {
        SYAdInitConfig config = SdkConfigHolder.initConfig;
        return config != null && config.isDebug();
    }
}
