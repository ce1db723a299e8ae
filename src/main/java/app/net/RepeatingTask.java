/*
 * Reruns a delayed task by moving its trigger time forward and handing it back to the owner after
 * each successful run. It uses either a fixed rate or a fixed delay.
 */
package app.net;

import android.os.SystemClock;

import java.util.concurrent.RejectedExecutionException;

public final class RepeatingTask extends DelayedTask {

	public final long period;
	public final boolean fixedRate;

	public RepeatingTask(HandlerExecutorService owner, Runnable command, long delay, long period, boolean unaryOperator) {
		super(owner, command, delay);
		Preconditions.checkArgument(delay >= 0 && period >= 0);
		this.period = period;
		this.fixedRate = unaryOperator;
	}

	@Override
	public final void run() {
		if (runAndReset()) {
			if (this.fixedRate) {
				// Fixed rate counts from the previous trigger time: trigger 1000 and period 500
				// give 1500, however long the run took.
				this.triggerTime += this.period;
			} else {
				this.triggerTime = SystemClock.uptimeMillis() + this.period;
			}
			try {
				this.owner.scheduleDelayed(this);
			} catch (RejectedExecutionException ctx) {
				this.setException(ctx);
			}
		}
	}
}
