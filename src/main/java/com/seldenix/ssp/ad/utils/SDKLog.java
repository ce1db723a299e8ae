package com.seldenix.ssp.ad.utils;

import android.util.Log;

/**
 * Log output of the YT SDK.
 */
public class SDKLog {
    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
