/*
 * Wraps one Runnable so a subclass can run it again and again on the shared scheduled executor and
 * later stop it. startScheduled gets the pool from ScopeThreadPoolManager and submits the task
 * with a fixed delay only when that pool is a ScopeThreadPool, then keeps the returned future.
 * stopScheduled cancels that future, removes it from the executor queue and clears the field. A
 * second startScheduled replaces the stored future, so stopScheduled acts only on the latest
 * schedule.
 */
package xyz.calretra.common.v2.thread.pool;

import java.util.concurrent.RunnableScheduledFuture;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import xyz.calretra.common.v2.log.SDKLog;

/**
 * 定时执行任务处理类
 */
public class IRemoveAbleScheduledTask {

    protected final int SCHEDULE_IMMEDIATELY = 0;

    private final Runnable mTask;
    private RunnableScheduledFuture<?> scheduledFuture;

    public IRemoveAbleScheduledTask(Runnable task) {
        mTask = task;
    }

    /**
     * 定时任务
     * @param initialDelay 执行延时时间
     * @param delay 执行间隔时间
     * @param unit 执行时间单位
     */
    protected final void startScheduled(long initialDelay, long delay, TimeUnit unit){
        IBaseThreadPool threadPool = ScopeThreadPoolManager.getInstance().getOrCreateImplement(null);
        if(threadPool instanceof ScopeThreadPool){
            // With a fixed delay, each run starts delay units after the previous run ends, not
            // after it began.
            ScheduledFuture<?> future = ((ScopeThreadPool) threadPool).scheduleWithFixedDelay(mTask, initialDelay, delay, unit);
            if(future instanceof RunnableScheduledFuture){
                try {
                    scheduledFuture = (RunnableScheduledFuture<?>)future;
                }catch (Throwable throwable){
                    SDKLog.stack(throwable);
                    scheduledFuture = null;
                }
            }
        }
    }

    protected final void stopScheduled(){
        if(scheduledFuture != null) {
            IBaseThreadPool threadPool = ScopeThreadPoolManager.getInstance().getOrCreateImplement(null);
            if (threadPool instanceof ScopeThreadPool) {
                // Passing false lets a run already in progress finish; the removal below then
                // drops the cancelled task from the executor queue so it does not wait there until
                // its delay expires.
                scheduledFuture.cancel(false);
                ((ScopeThreadPool) threadPool).removeScheduleAtFixedRate(scheduledFuture);
                // Clearing the field makes a later stopScheduled pass the null check and do
                // nothing.
                scheduledFuture = null;
            }
        }
    }
}
