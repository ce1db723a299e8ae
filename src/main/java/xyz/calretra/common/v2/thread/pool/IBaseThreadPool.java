package xyz.calretra.common.v2.thread.pool;

import java.util.concurrent.TimeUnit;

/**
 * The SDK's pools, one per kind of work.
 */
public interface IBaseThreadPool {
    void executeResourceCacheTask(Runnable task);

    void executeRequestAsyncTask(Runnable task);

    void executeAnalyseAsyncTask(Runnable task);

    void executeLocalAsyncTask(Runnable task);

    void executeBasicAsyncTask(Runnable task);

    void executeInitAsyncTask(Runnable task);

    void scheduleAsyncTask(Runnable task, long delayTime, TimeUnit unit);
}
