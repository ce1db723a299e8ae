/*
 * A future complete from construction, holding either a value or an exception; it cannot be
 * cancelled and never blocks.
 */
package app.net;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import ua.a_2;

public final class ImmediateFuture implements a_2 {
	public final Throwable failure;
	public final Object value;

	public ImmediateFuture(Object value) {
		this.value = value;
		failure = null;
	}

	public ImmediateFuture(Exception e) {
		value = null;
		// A stored failure makes every get throw instead of returning the null value.
		failure = Preconditions.requireNonNull(e);
	}

	@Override
	public final void addListener(Runnable listener, Executor executor) {
		try {
			// The result already exists, so the listener is handed over at once; an executor that
			// throws is ignored.
			executor.execute(listener);
		} catch (Throwable ignored) {
		}
	}

	@Override
	public final boolean cancel(boolean mayInterruptIfRunning) {
		return false;
	}

	@Override
	public final Object get() throws ExecutionException {
		if (failure != null) {
			// Each call wraps the same stored failure in a new ExecutionException.
			throw new ExecutionException(failure);
		}
		return value;
	}

	@Override
	public final Object get(long timeout, TimeUnit timeUnit) throws ExecutionException {
		// The timeout goes unused because the result never needs waiting for.
		return get();
	}

	@Override
	public final boolean isCancelled() {
		return false;
	}

	@Override
	public final boolean isDone() {
		return true;
	}
}
