package xyz.calretra.common.v2.crash;

import android.content.Context;

import xyz.calretra.common.v2.log.SDKLog;

/**
 * Logs an uncaught exception, then hands it to the handler that was in place when this was made.
 */
class ScopeCrashHandler implements IScopeCrashHandler {

    private final Thread.UncaughtExceptionHandler mPrevious = Thread.getDefaultUncaughtExceptionHandler();

    ScopeCrashHandler(Context context) {
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        SDKLog.stack(throwable);
        if (mPrevious != null) {
            mPrevious.uncaughtException(thread, throwable);
        }
    }
}
