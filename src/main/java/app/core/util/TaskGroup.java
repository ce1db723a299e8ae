/*
 * Starts a list of callback-style tasks and fires onFinish on the worker pool once every task has
 * signalled done, or onTimeout if the delay passes first. A shared flag lets only the first of the
 * two run.
 */
package app.core.util;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * <p>异步任务组。</p>
 */
public class TaskGroup {
    public final List tasks;
    public final Runnable onFinish;
    public final long timeoutMillis;
    public final Runnable onTimeout;

    public interface Task {
        void run(Runnable onDone);
    }

    public TaskGroup(List tasks, Runnable selfFinish, long timeoutMillis, Runnable onTimeout) {
        this.tasks = tasks;
        this.onFinish = selfFinish;
        this.timeoutMillis = timeoutMillis;
        this.onTimeout = onTimeout;
    }

    /**
     * Only the call that brings the count to zero can try the flag, so a late done call after a
     * timeout decrements but runs nothing.
     */
    private void onTaskDone(AtomicInteger pendingTasks, AtomicBoolean timeoutTriggered) {
        if (pendingTasks.decrementAndGet() == 0) {
            if (timeoutTriggered.compareAndSet(false, true)) {
                ThreadPools.getInstance().getWorkerPool().execute(onFinish);
            }
        }
    }

    private void runTimeoutOnce(AtomicBoolean timeoutTriggered) {
        if (timeoutTriggered.compareAndSet(false, true)) {
            ThreadPools.getInstance().getWorkerPool().execute(onTimeout);
        }
    }

    public void start() {

        // The count is set before any task starts, so a task that signals done inside run still
        // counts correctly; each call to start uses fresh counters.
        final AtomicInteger pendingTasks = new AtomicInteger(tasks.size());

        final AtomicBoolean timeoutTriggered = new AtomicBoolean(false);

        for (Object task : tasks) {
            ((Task) task).run(new Runnable() {
                @Override
                public void run() {
                    onTaskDone(pendingTasks, timeoutTriggered);
                }
            });
        }

        // With an empty list no task can reach zero, so only the timeout fires. The timer is not
        // cancelled on finish; the flag turns it into a no-op.
        ThreadPools.getInstance().getScheduledPool().schedule(new Runnable() {
            @Override
            public void run() {
                runTimeoutOnce(timeoutTriggered);
            }
        }, timeoutMillis, TimeUnit.MILLISECONDS);
    }

}
