package xyz.calretra.common.v2.thread.timer.cd;

import android.os.Handler;
import android.os.Looper;

/**
 * A countdown on the main thread: onTick every interval with the time left, then onFinish;
 * cancel stops it and calls onCancel.
 */
public abstract class PauseAbleCountDown {

    private final long mMillisInFuture;
    private final long mInterval;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private long mRemaining;
    private boolean mRunning;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (!mRunning) {
                return;
            }
            mRemaining -= mInterval;
            if (mRemaining <= 0) {
                mRunning = false;
                onFinish();
            } else {
                onTick(mRemaining);
                mHandler.postDelayed(this, Math.min(mInterval, mRemaining));
            }
        }
    };

    public PauseAbleCountDown(long millisInFuture, long interval) {
        this.mMillisInFuture = millisInFuture;
        this.mInterval = interval;
    }

    public abstract void onTick(long remainingMillis);

    public abstract void onFinish();

    public abstract void onCancel();

    /**
     * Starts from the full time; a running countdown starts over.
     */
    public void start() {
        mHandler.removeCallbacks(mTick);
        mRemaining = mMillisInFuture;
        mRunning = true;
        onTick(mRemaining);
        mHandler.postDelayed(mTick, Math.min(mInterval, mRemaining));
    }

    public void cancel() {
        if (mRunning) {
            mRunning = false;
            mHandler.removeCallbacks(mTick);
            onCancel();
        }
    }
}
