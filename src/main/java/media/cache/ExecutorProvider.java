/*
 * Hands out two shared executors: one runs tasks on a cached thread pool, the other runs each task
 * at once on the calling thread. shutdownAndAwait stops a given pool for tests.
 */
package media.cache;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Provides shared {@link Executor} instances.
 */
public final class ExecutorProvider {

    /**
     * Cached pool: it creates threads on demand and reuses idle ones, so the number of threads is
     * not capped.
     */
    private static final ExecutorService backgroundPool = Executors.newCachedThreadPool();

    private static final Executor backgroundExecutor = new Executor() {
        @Override
        public void execute(@NonNull Runnable command) {
            backgroundPool.execute(command);
        }
    };

    private static final Executor directExecutor = new Executor() {
        @Override
        public void execute(@NonNull Runnable command) {
            // Runs synchronously on the caller's thread, so any exception reaches the caller.
            command.run();
        }
    };

    @VisibleForTesting
    public static void shutdownAndAwait(ExecutorService pool) {
        pool.shutdownNow();
        try {
            // Waits up to 5 seconds, interrupts again, then waits 5 more, so the call blocks for
            // at most about 10 seconds before throwing.
            if (!pool.awaitTermination(5, TimeUnit.SECONDS)) {
                pool.shutdownNow();

                if (!pool.awaitTermination(5, TimeUnit.SECONDS)) {
                    throw new RuntimeException("Failed to shutdown");
                }
            }
        } catch (InterruptedException ie) {
            pool.shutdownNow();
            // Restores the interrupt flag before wrapping the exception, so callers further up can
            // still see the interruption.
            Thread.currentThread().interrupt();
            throw new RuntimeException(ie);
        }
    }

    public static Executor getDirectExecutor() {
        return directExecutor;
    }

    public static Executor getBackgroundExecutor() {
        return backgroundExecutor;
    }
}
