package com.sy.adsdk.adapter.topon;

import android.util.Log;

import com.anythink.core.api.ATSDK;

/**
 * Log of the TopOn glue; debug lines follow the mediation's network log switch.
 */
public class FGToponLogs {

    public static boolean isDebug() {
        return ATSDK.isNetworkLogDebug();
    }

    public static void d(String msg) {
        if (isDebug()) {
            Log.d("SY-topon_log_tag", msg);
        }
    }

    public static void e(Throwable throwable) {
        if (isDebug() && throwable != null) {
            Log.d("SY-topon_log_tag", throwable.toString());
        }
    }
}
