package com.garlerio.ookcam.my;

import android.util.Log;

/** Log wrappers of the native screens; the calls without a tag log under {@link #TAG}. */
public final class LogUtils {

    static final String TAG = "ookcam";

    private LogUtils() {
    }

    public static void logDebug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logTagged(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void logWithTag(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void logWithDefaultTag(String msg) {
        Log.d(TAG, msg);
    }

    public static void logMessage(String msg) {
        Log.d(TAG, msg);
    }

    public static void logPlain(String msg) {
        Log.v(TAG, msg);
    }

    public static void logInfo(String msg) {
        Log.i(TAG, msg);
    }
}
