package com.seldenix.ssp.ad;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * One background thread with a Handler, for the SDK's ordered and delayed background work.
 * instance and handler are the same Handler, so a task posted through one is removed through the
 * other.
 */
public abstract class BackgroundExecutor {
    public static final Handler handler;
    public static final Handler instance;

    static {
        HandlerThread thread = new HandlerThread("ptg-background");
        thread.start();
        handler = new Handler(thread.getLooper());
        instance = handler;
    }

    public static void execute(Runnable runnable) {
        handler.post(new SafeRunnable(runnable));
    }
}
