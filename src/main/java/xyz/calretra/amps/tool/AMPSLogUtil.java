package xyz.calretra.amps.tool;

import android.util.Log;

/** AMPS's log; it writes only while the host's init config has debug logging on. */
public class AMPSLogUtil {
    private static boolean sDebug;

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static void d(String tag, String message) {
        if (sDebug) {
            Log.d(tag, String.valueOf(message));
        }
    }
}
