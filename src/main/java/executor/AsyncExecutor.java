package executor;

import app.core.util.ThreadPools;

/**
 * Runs the TopOn adapters' work off the main thread, and UI work on it.
 */
public class AsyncExecutor {
    public static void execute(Runnable runnable) {
        ThreadPools.getInstance().getWorkerPool().execute(runnable);
    }

    public static void executeOnMain(Runnable runnable) {
        ThreadPools.getInstance().runOnMainThread(runnable);
    }
}
