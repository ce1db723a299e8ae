package com.valnolix.ads.common.log;

import android.util.Log;

import com.valnolix.ads.core.AdSettings;

/**
 * SDK log; writes only while AdSettings.debug is on.
 */
public final class Logger {

    public static final String TAG = "ValnoLix";

    public static String formatMessage(String msg) {
        return "[" + Thread.currentThread().getName() + "] " + msg;
    }

    private static void write(int level, String tag, String msg, Throwable t) {
        if (!AdSettings.debug) {
            return;
        }
        String text = formatMessage(String.valueOf(msg));
        if (t != null) {
            text += "\n" + Log.getStackTraceString(t);
        }
        Log.println(level, tag == null ? TAG : tag, text);
    }

    public static void d(String msg) { write(Log.DEBUG, null, msg, null); }
    public static void d(String tag, String msg) { write(Log.DEBUG, tag, msg, null); }
    public static void d(String tag, String msg, Throwable t) { write(Log.DEBUG, tag, msg, t); }
    public static void debug(String msg) { d(msg); }
    public static void debug(String tag, String msg) { d(tag, msg); }
    public static void debug(String tag, String msg, Throwable t) { d(tag, msg, t); }
    public static void log(String msg) { d(msg); }
    public static void log(String tag, String msg) { d(tag, msg); }
    public static void log(String tag, String msg, Throwable t) { d(tag, msg, t); }

    public static void info(String msg) { write(Log.INFO, null, msg, null); }
    public static void info(String tag, String msg) { write(Log.INFO, tag, msg, null); }
    public static void info(String tag, String msg, Throwable t) { write(Log.INFO, tag, msg, t); }

    public static void w(String msg) { write(Log.WARN, null, msg, null); }
    public static void w(String tag, String msg) { write(Log.WARN, tag, msg, null); }
    public static void w(String tag, String msg, Throwable t) { write(Log.WARN, tag, msg, t); }
    public static void warn(String msg) { w(msg); }
    public static void warn(String tag, String msg) { w(tag, msg); }
    public static void warn(String tag, String msg, Throwable t) { w(tag, msg, t); }

    public static void e(String msg) { write(Log.ERROR, null, msg, null); }
    public static void e(String tag, String msg) { write(Log.ERROR, tag, msg, null); }
    public static void e(String tag, String msg, Throwable t) { write(Log.ERROR, tag, msg, t); }
    public static void error(String msg) { e(msg); }
    public static void error(String tag, String msg) { e(tag, msg); }
    public static void error(String tag, String msg, Throwable t) { e(tag, msg, t); }
}
