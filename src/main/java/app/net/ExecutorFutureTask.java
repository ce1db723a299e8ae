/*
 * Wraps a runnable or callable as a future task tied to its owning executor service, which is told
 * when the task finishes before normal completion handling runs.
 */
package app.net;

import java.util.concurrent.Callable;

public class ExecutorFutureTask extends ListenableFutureTask {

	public final HandlerExecutorService owner;

	public ExecutorFutureTask(HandlerExecutorService owner, Runnable runnable, Object result) {
		super((Runnable)Preconditions.requireNonNull(runnable), result);
		this.owner = owner;
	}

	public ExecutorFutureTask(HandlerExecutorService owner, Callable callable) {
		super((Callable)Preconditions.requireNonNull(callable));
		this.owner = owner;
	}

	/**
	 * Equality is by identity only, so two distinct tasks are never equal.
	 */
	@Override
	public final boolean equals(Object object) {
		return this == object;
	}

	@Override
	public final void done() {
		// The finally block makes super.done() run even if the owner's callback throws.
		try {
			this.owner.onTaskFinished(this);
		} finally {
			super.done();
		}
	}
}
