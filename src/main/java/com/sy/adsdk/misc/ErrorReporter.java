package com.sy.adsdk.misc;

import com.sy.adsdk.pkg.SdkLogger;

/**
 * Takes errors the SDK caught: logs them and, once the crash handler is up, writes them as an
 * "sdk_error" report next to the crash reports.
 */
public final class ErrorReporter {
    public static final ErrorReporter instance = new ErrorReporter();

    public void report(Throwable t) {
        SdkLogger.error(t);
        CrashHandler handler = SdkCore.crashHandler;
        if (handler == null || t == null) {
            return;
        }
        try {
            handler.writeCrashFile(handler.buildCrashInfo(t, true));
        } catch (Throwable e) {
            SdkLogger.error(e);
        }
    }
}
