package xyz.calretra.common.v2.thread.pool;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Daemon threads named after their group, e.g. "T_request-1".
 */
class ScopeThreadFactory implements ThreadFactory {

    private final int mPriority;
    private final String mGroupName;
    private final AtomicInteger mCount = new AtomicInteger();

    ScopeThreadFactory(int priority, String groupName) {
        this.mPriority = priority;
        this.mGroupName = groupName;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, mGroupName + "-" + mCount.incrementAndGet());
        thread.setPriority(mPriority);
        thread.setDaemon(true);
        return thread;
    }
}
