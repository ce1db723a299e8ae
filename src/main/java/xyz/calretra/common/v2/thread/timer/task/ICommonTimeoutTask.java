package xyz.calretra.common.v2.thread.timer.task;

import java.util.concurrent.TimeUnit;

import xyz.calretra.common.v2.thread.pool.CommonThreadPool;

/**
 * Calls onScheduleTimeout on a pool thread once the timeout (ms) has passed after
 * startCountDown, unless cancelCountDown came first.
 */
public abstract class ICommonTimeoutTask {

    private final long mTimeout;
    private int mRound;
    private boolean mCounting;

    public ICommonTimeoutTask(long timeout) {
        this.mTimeout = timeout;
    }

    protected abstract void onScheduleTimeout();

    public void startCountDown() {
        final int round;
        synchronized (this) {
            round = ++mRound;
            mCounting = true;
        }
        CommonThreadPool.getInstance().scheduleAsyncTask(() -> {
            synchronized (ICommonTimeoutTask.this) {
                if (!mCounting || round != mRound) {
                    return;
                }
                mCounting = false;
            }
            onScheduleTimeout();
        }, mTimeout, TimeUnit.MILLISECONDS);
    }

    public void cancelCountDown() {
        synchronized (this) {
            mCounting = false;
        }
    }
}
