package com.seldenix.ssp.ad;

import android.util.Log;

import java.util.Arrays;

/**
 * The Ptg SDK's log. Debug and info lines are written only in debug mode (PtgSDKConfig.setDebug);
 * errors always.
 */
public abstract class AdLogger {
    private static final String TAG = "PtgAdSdk";

    public static volatile boolean debug;

    public static void log(String tag, String msg, Object... args) {
        if (debug) {
            Log.d(TAG, tag + ": " + msg + (args == null ? "" : " " + Arrays.toString(args)));
        }
    }

    public static void info(String tag, String msg, Object[] args) {
        if (debug) {
            Log.i(TAG, tag + ": " + msg + (args == null ? "" : " " + Arrays.toString(args)));
        }
    }

    public static void logDebug(String msg) {
        if (debug) {
            Log.d(TAG, "" + msg);
        }
    }

    public static void error(String msg) {
        Log.e(TAG, "" + msg);
    }

    public static void error(String tag, String msg, Throwable t) {
        Log.e(TAG, tag + ": " + msg, t);
    }

    public static void logError(String msg) {
        Log.e(TAG, "" + msg);
    }
}
