/*
 * Holds six fixed-size pools and one scheduled pool and sends each kind of task to its own pool
 * through the IBaseThreadPool methods, so slow work of one kind does not hold up threads of
 * another kind. Each pool names its threads through a ScopeThreadFactory group.
 * Executors.newFixedThreadPool uses an unbounded queue, so tasks beyond the thread count wait
 * instead of being rejected. The constructor is package-private, so instances are expected to come
 * from ScopeThreadPoolManager.
 */
package xyz.calretra.common.v2.thread.pool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

//线程池管理类
public final class ScopeThreadPool implements IBaseThreadPool {

    private static final String GROUP_REQUEST = "T_request";
    private static final String GROUP_BASIC = "T_basic";
    private static final String GROUP_INIT = "T_init";
    private static final String GROUP_LOCAL = "T_local";
    private static final String GROUP_ANALYSE = "T_analyse";
    //CPU核心数
    private final int CORE_NUM = Runtime.getRuntime().availableProcessors();
    //最大线程数
    private final int MAX_NUM = Math.max(CORE_NUM / 2 + 1, 4);

    private final ExecutorService mRequestExecutor;
    private final ExecutorService mBasicExecutor;
    private final ExecutorService mCacheExecutor;
    private final ExecutorService mInitExecutor;
    private final ExecutorService mLocalExecutor;
    private final ExecutorService mAnalyseExecutor;
    private final ScheduledExecutorService mScheduledExecutor;

    /**
     * All pools are built here at once, and a pool's threads are created only when tasks reach it.
     */
    ScopeThreadPool() {
        mRequestExecutor =Executors.newFixedThreadPool(8, new ScopeThreadFactory(Thread.NORM_PRIORITY, GROUP_REQUEST));
        mBasicExecutor = Executors.newFixedThreadPool(8, new ScopeThreadFactory(Thread.NORM_PRIORITY, GROUP_BASIC));
        // The cache pool reuses the GROUP_BASIC name, so its threads carry the same group label as
        // the basic pool and the scheduled pool.
        mCacheExecutor = Executors.newFixedThreadPool(8, new ScopeThreadFactory(Thread.NORM_PRIORITY, GROUP_BASIC));
        mInitExecutor = Executors.newFixedThreadPool(2, new ScopeThreadFactory(Thread.NORM_PRIORITY, GROUP_INIT));
        mLocalExecutor = Executors.newFixedThreadPool(8, new ScopeThreadFactory(Thread.NORM_PRIORITY, GROUP_LOCAL));
        mAnalyseExecutor = Executors.newFixedThreadPool(4, new ScopeThreadFactory(Thread.NORM_PRIORITY, GROUP_ANALYSE));
        // The 8 core threads are shared by one-shot tasks from scheduleAsyncTask and repeating
        // tasks from scheduleWithFixedDelay.
        mScheduledExecutor = Executors.newScheduledThreadPool(8, new ScopeThreadFactory(Thread.NORM_PRIORITY, GROUP_BASIC));
    }

    @Override
    public void executeResourceCacheTask(Runnable task) {
        mCacheExecutor.execute(task);
    }

    @Override
    public void executeRequestAsyncTask(Runnable task) {
        mRequestExecutor.execute(task);
    }

    @Override
    public void executeAnalyseAsyncTask(Runnable task) {
        mAnalyseExecutor.execute(task);
    }

    @Override
    public void executeLocalAsyncTask(Runnable task) {
        mLocalExecutor.execute(task);
    }

    @Override
    public void executeBasicAsyncTask(Runnable task) {
        mBasicExecutor.execute(task);
    }

    @Override
    public void executeInitAsyncTask(Runnable task) {
        mInitExecutor.execute(task);
    }

    @Override
    public void scheduleAsyncTask(Runnable task, long delayTime, TimeUnit unit) {
        // The returned future is dropped, so a caller of this method cannot cancel the delayed
        // task.
        mScheduledExecutor.schedule(task, delayTime, unit);
    }

    public ScheduledFuture<?> scheduleWithFixedDelay(Runnable command, long initialDelay, long delay, TimeUnit unit) {
        // The returned future is what IRemoveAbleScheduledTask keeps so that it can cancel and
        // remove the task later.
        return mScheduledExecutor.scheduleWithFixedDelay(command, initialDelay, delay, unit);
    }

    /**
     * Executors.newScheduledThreadPool returns a ScheduledThreadPoolExecutor, so the check passes
     * and remove takes the given future out of the work queue; a task not found there is ignored.
     */
    void removeScheduleAtFixedRate(Runnable task) {
        if(mScheduledExecutor instanceof ScheduledThreadPoolExecutor){
            ((ScheduledThreadPoolExecutor) mScheduledExecutor).remove(task);
        }
    }
}
