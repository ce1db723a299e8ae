package com.seldenix.ssp.ad;

import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs ad loads one after another on the SDK's load thread, and hands out request ids.
 */
public abstract class AdThreadRunner {
    private static final ExecutorService loadThread = Executors.newSingleThreadExecutor(new ThreadFactoryImpl());
    private static volatile String requestId;

    /**
     * Runs the task on the load thread. A null task only starts a new request on the caller's
     * thread: it takes a new request id for getRequestId.
     */
    public static void execute(final AdLoadTask task) {
        if (task == null) {
            nextRequestId();
            return;
        }
        loadThread.execute(new SafeRunnable(new Runnable() {
            @Override
            public void run() {
                task.execute();
            }
        }));
    }

    public static String nextRequestId() {
        requestId = UUID.randomUUID().toString().replace("-", "");
        return requestId;
    }

    /**
     * The latest request id, taking one if there is none yet.
     */
    public static String getRequestId() {
        String id = requestId;
        return id != null ? id : nextRequestId();
    }
}
