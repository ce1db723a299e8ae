/*
 * Scheduled executor task timed on the uptime clock; tasks order by remaining delay, and a
 * cancelled task still reports back to its HandlerExecutorService when run.
 */
package app.net;

import android.os.SystemClock;

import java.util.concurrent.Callable;
import java.util.concurrent.Delayed;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class DelayedTask extends ExecutorFutureTask implements ScheduledFuture {
	// Uptime in milliseconds at which the task becomes due.
	public long triggerTime;

	public DelayedTask(
			HandlerExecutorService owner, Runnable runnable, long delayMillis) {
		super(owner, runnable, null);
		// Uptime stops during deep sleep, so the delay counts only awake time.
		triggerTime = SystemClock.uptimeMillis() + delayMillis;
	}

	public DelayedTask(
			HandlerExecutorService owner, Callable callable, long delayMillis) {
		super(owner, callable);
		triggerTime = SystemClock.uptimeMillis() + delayMillis;
	}

	public final void setFailure(Exception e) {
		// Public route to FutureTask's protected setException.
		super.setException(e);
	}

	@Override
	public final int compareTo(Object other) {
		var u = (Delayed) other;
		TimeUnit tu = TimeUnit.MILLISECONDS;
		// Negative when this task is due sooner, e.g. 50 ms left against 200 ms left.
		return Long.compare(getDelay(tu), u.getDelay(tu));
	}

	@Override
	public final long getDelay(TimeUnit timeUnit) {
		return timeUnit.convert(
				triggerTime - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
	}

	@Override
	public void run() {
		if (!super.isCancelled()) {
			super.run();
		} else {
			HandlerExecutorService owner = super.owner;
			// The body is skipped, but the owner is still told the task finished.
			owner.onTaskFinished(this);
		}
	}
}
