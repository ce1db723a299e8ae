package com.seldenix.ssp.ad;

import android.os.Handler;
import android.os.Looper;

/**
 * The SDK's main-thread handler and I/O pool.
 */
public abstract class ThreadUtils {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final IoThreadPool executor = new IoThreadPool();

    /**
     * Runs at once on the main thread, else posts to it.
     */
    public static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public static void runBackground(Runnable runnable) {
        executor.execute(new SafeRunnable(runnable));
    }

    public static void execute(Runnable runnable) {
        executor.execute(new SafeRunnable(runnable));
    }
}
