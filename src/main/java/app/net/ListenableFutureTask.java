/*
 * FutureTask that stacks listener and executor pairs until it completes, then runs them; the
 * LISTENERS_DONE sentinel replaces the stack at completion so later listeners run immediately.
 */
package app.net;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;

import ua.a_2;

public abstract class ListenableFutureTask extends FutureTask implements a_2 {
	public static final Runnable NO_OP = () -> {};
	// Marks that the task has completed and its listeners have been run.
	public static final PairNode LISTENERS_DONE = new PairNode(NO_OP, DirectExecutor.DIRECT_EXECUTOR);
	/**
	 * Newest listener first; null when there are none, LISTENERS_DONE after completion.
	 */
	public PairNode listeners;

	public ListenableFutureTask(Callable callable) {
		super(callable);
	}

	public ListenableFutureTask(Runnable runnable, Object result) {
		super(runnable, result);
	}

	public ListenableFutureTask() {
		// Runs an empty body and yields null.
		super(NO_OP, null);
	}

	@Override
	public final void addListener(Runnable listener, Executor executor) {
		var next = new PairNode(listener, executor);
		// Checking and pushing share the lock with done(), so each listener either lands in the
		// stack done() takes or sees the sentinel and runs here.
		synchronized (this) {
			if (listeners != LISTENERS_DONE) {
				next.next = listeners;
				listeners = next;
				return;
			}
		}
		// Already done: run the listener right away.
		var l = next;
		try {
			l.executor.execute(l.runnable);
		} catch (Exception e) {
			Logger.log(2, "_a1", "failed to execute callback", e);
		}
	}

	@Override
	public void done() {
		PairNode l;
		synchronized (this) {
			l = listeners;
			// The stack is swapped under the lock but run outside it, so no listener runs while
			// the lock is held.
			listeners = LISTENERS_DONE;
		}

		if (l != LISTENERS_DONE) {
			// Runs in reverse order of registration; a throwing executor is logged and the
			// remaining listeners still run.
			for (; l != null; l = l.next) {
				try {
					l.executor.execute(l.runnable);
				} catch (Exception e) {
					Logger.log(2, "_a1", "failed to execute callback", e);
				}
			}
		}
	}
}
