/*
 * Provides static logging for Java callers that shares a level and a file-log listener with a
 * native library loaded in the static block. Each public level method formats one line with a
 * timestamp, a level tag and the caller's file, line and method, then prints it to logcat under
 * "flutter". FILE-level lines also go to the registered listener. The setters update both the Java
 * fields and the native side, so the two filter the same way.
 */
package com.lorbevex.vp_log;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

public class VPLogApi {

    /**
     * Ordered by severity for the level comparison. FILE ranks above ERROR, and MAX sits one past
     * the last real level.
     */
    public final static int VP_LOG_INFO = 0;
    public final static int VP_LOG_DEBUG = 1;
    public final static int VP_LOG_WARN = 2;
    public final static int VP_LOG_ERROR = 3;
    public final static int VP_LOG_FILE = 4;
    public final static int VP_LOG_MAX = 5;

    static {
        System.loadLibrary("vp_log");
    }

    /**
     * Messages below this value are dropped by println. setLogLevel keeps the value in step with
     * the native copy.
     */
    private static int _level = 0;
    private static VPLogListener _listener = null;
    private static P2PLogListener _p2plistener = null;

    private static void println(int level, String tag, String message) {
        // A FILE line with a listener bypasses the threshold. For example, with _level 5 and a
        // listener set, a FILE message (4) skips logcat because 4 < 5, but still reaches the
        // listener.
        if (level < _level && (level != VP_LOG_FILE || _listener == null)) {
            return;
        }

        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss.SSSSSS");
        String time = format.format(date);
        // Index 4 skips the stack-walk frames, println and one public wrapper to reach the caller.
        // Calling println through any other depth would report the wrong frame.
        StackTraceElement element = Thread.currentThread().getStackTrace()[4];
        final String fileName = element.getFileName();
        final String method = element.getMethodName();
        final int line = element.getLineNumber();

        String log = time + " [" + levelStr(level) + "] [" + fileName + ":" + line + "] " + method + " :[" + tag + "] ";
        log += message;
        if (level >= _level) {
            Log.i("flutter", log);
        }

        if (level == VP_LOG_FILE && _listener != null) {
            _listener.fileLogListener(log);
        }
    }

    /**
     * The short names carry a leading space so that every tag is five characters wide; unknown
     * levels give an empty string.
     */
    private static String levelStr(int level) {
        switch (level) {
            case VP_LOG_INFO: {
                return " INFO";
            }
            case VP_LOG_DEBUG: {
                return "DEBUG";
            }
            case VP_LOG_WARN: {
                return " WARN";
            }
            case VP_LOG_ERROR: {
                return "ERROR";
            }
            case VP_LOG_FILE: {
                return " FILE";
            }
            default:
                return "";
        }
    }

    private native static void setLevel(int level);

    private native static void setListener(VPLogListener listener);

    private native static void setp2pListener(P2PLogListener listener);

    private native static void setP2pLogFile(String path, String filename);

    private native static void fileFlash();

    private native static void fileReset();

    public static void info(String message) {
        println(VP_LOG_INFO, "JAVA", message);
    }

    public static void debug(String message) {
        println(VP_LOG_DEBUG, "JAVA", message);
    }

    public static void warn(String message) {
        println(VP_LOG_WARN, "JAVA", message);
    }

    public static void error(String message) {
        println(VP_LOG_ERROR, "JAVA", message);
    }

    public static void file(String message) {
        println(VP_LOG_FILE, "JAVA", message);
    }

    public static void infoTag(String tag, String message) {
        println(VP_LOG_INFO, tag, message);
    }

    public static void debugTag(String tag, String message) {
        println(VP_LOG_DEBUG, tag, message);
    }

    public static void warnTag(String tag, String message) {
        println(VP_LOG_WARN, tag, message);
    }

    public static void errorTag(String tag, String message) {
        println(VP_LOG_ERROR, tag, message);
    }

    public static void fileTag(String tag, String message) {
        println(VP_LOG_FILE, tag, message);
    }

    /**
     * Forwards straight to native with no Java-side state involved.
     */
    public static void filetoFlash() {
        fileFlash();
    }

    public static void filetoReset() {
        fileReset();
    }

    public static void setLogLevel(int level) {
        _level = level;
        setLevel(_level);
    }

    /**
     * Stored for println's FILE routing and also handed to native. Passing null turns off listener
     * delivery in Java.
     */
    public static void setLogListener(VPLogListener listener) {
        _listener = listener;
        setListener(_listener);
    }

    /**
     * Only passed to native; the Java field just holds the reference.
     */
    public static void setP2pListener(P2PLogListener listener) {
        _p2plistener = listener;
        setp2pListener(_p2plistener);
    }

    public static void setP2pLogtoFile(String path, String fileName) {
        setP2pLogFile(path, fileName);
    }
}
