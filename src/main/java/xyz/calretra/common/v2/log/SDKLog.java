package xyz.calretra.common.v2.log;

import android.util.Log;

/**
 * The SDK's log, over android.util.Log.
 */
public final class SDKLog {

    private static final String TAG = "SDKLog";

    private SDKLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void stack(Throwable throwable) {
        Log.e(TAG, Log.getStackTraceString(throwable));
    }
}
