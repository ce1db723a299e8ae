/*
 * Runs submitted tasks on the wrapped Executor and posts delayed ones to the Handler at their
 * uptime trigger time; when they fire they go back through execute. A read-write lock guards the
 * lifecycle state: submissions check it under the read lock, while shutdown and termination change
 * it under the write lock. Accepted futures are kept in pendingTasks. Once the service is shut
 * down and that map empties, the latch is released and the state becomes terminated.
 */
package app.net;

import android.os.Handler;
import android.os.SystemClock;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Executor service that runs tasks on an executor and posts delayed tasks to a handler.
 */
public final class HandlerExecutorService extends AbstractExecutorService
    implements ScheduledExecutorService {
  /**
   * The state only moves forward, from new to shutdown to terminated. Shutdown goes straight to
   * terminated when nothing is pending.
   */
  private static final int STATE_NEW = 0;
  private static final int STATE_SHUTDOWN = 1;
  private static final int STATE_TERMINATED = 2;

  public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
  public int state = STATE_NEW;
  public final Handler handler;
  public final Executor executor;
  /**
   * Used as a set of the futures accepted for execution or delayed posting, with each task as both
   * key and value.
   */
  public final ConcurrentHashMap<ExecutorFutureTask, ExecutorFutureTask> pendingTasks;
  /**
   * A single-count latch, released on reaching the terminated state; awaitTermination blocks on
   * it.
   */
  public final CountDownLatch terminated;

  public HandlerExecutorService(Handler handler, Executor executor) {
    this.handler = Preconditions.requireNonNull(handler);
    this.executor = Preconditions.requireNonNull(executor);
    pendingTasks = new ConcurrentHashMap<>();
    terminated = new CountDownLatch(1);
  }

  public final DelayedTask scheduleDelayed(final DelayedTask task) {
    // If fire time is now or in the past, execute immediately.
    if (Long.compareUnsigned(task.triggerTime, SystemClock.uptimeMillis()) <= 0) {
      execute(task);
      return task;
    }

    // The handler callback goes back through execute, so the state checks are redone when the task
    // fires. A rejection at that point is recorded on the task instead of being thrown on the
    // handler thread.
    final var runnable = new Runnable() {
      @Override
      public void run() {
        try {
          execute(task);
        } catch (final Exception e) {
          task.setFailure(e);
        }
      }
    };

    boolean posted = false;
    var readLock = lock.readLock();
    readLock.lock();
    try {
      // Register the task unless the service is terminated; only a service
      // that has not been shut down accepts it.
      if (state != STATE_TERMINATED && pendingTasks.put(task, task) == task
          || state == STATE_NEW) {
        posted = handler.postAtTime(runnable, task.triggerTime);
      } else {
        // Reached once terminated, or after shutdown for a task that was not already in the map.
        // In the second case put has just added it, so the entry is removed before rejecting.
        pendingTasks.remove(task);
        throw new RejectedExecutionException();
      }
    } finally {
      readLock.unlock();
    }
    // postAtTime returns false when the message could not be queued. The task is then unregistered
    // through onTaskFinished, so a shutdown waiting on it can still reach termination.
    if (!posted) {
      // Couldn't post the task; handler is shutting down.
      onTaskFinished(task);
      throw new RejectedExecutionException();
    }
    return task;
  }

  /**
   * Invoked when {@code task} has completed.
   *
   * @param task the task to be removed
   */
  public final void onTaskFinished(ExecutorFutureTask task) {
    // Avoid acquiring write lock if the service is not shutting down.
    pendingTasks.remove(task);
    // Only the last task to finish after shutdown takes the write lock. For example, with two
    // tasks pending after shutdown, the first removal returns here and the second goes on to
    // terminate.
    if (!pendingTasks.isEmpty() || !inState(STATE_SHUTDOWN)) {
      return;
    }
    var writeLock = lock.writeLock();
    writeLock.lock();
    try {
      // Rechecked under the write lock because execute and scheduleDelayed add entries while
      // holding the read lock, so the map can refill between the check above and taking this lock.
      if (pendingTasks.isEmpty()) {
        terminated.countDown();
        state = STATE_TERMINATED;
      }
    } finally {
      writeLock.unlock();
    }
  }

  public final void shutdownInternal(boolean interrupt) {
    var writeLock = lock.writeLock();
    writeLock.lock();
    try {
      // Only the first shutdown call moves the state. Later calls leave it unchanged but still
      // cancel tasks when interrupt is set.
      if (state == STATE_NEW) {
        state = STATE_SHUTDOWN;
        if (pendingTasks.isEmpty()) {
          terminated.countDown();
          state = STATE_TERMINATED;
        }
      }
    } finally {
      writeLock.unlock();
    }
    // Cancellation runs after the write lock is released and walks the map's weakly consistent key
    // enumeration, so concurrent removals do not throw.
    if (interrupt) {
      var tasks = pendingTasks.keys();
      while (tasks.hasMoreElements()) {
        // Issue a cancellation request.
        tasks.nextElement().cancel(/*mayInterruptIfRunning=*/true);
      }
    }
  }

  @Override
  public final boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
    return terminated.await(timeout, unit);
  }

  /**
   * Reading under the read lock makes transitions made under the write lock visible to the caller.
   */
  public final boolean inState(int expected) {
    var readLock = lock.readLock();
    readLock.lock();
    try {
      return state == expected;
    } finally {
      readLock.unlock();
    }
  }

  @Override
  public final void execute(Runnable runnable) {
    final ExecutorFutureTask task;
    // Only ExecutorFutureTask instances can be tracked. Any other Runnable runs untracked and is
    // accepted only while the service is new.
    if (runnable instanceof ExecutorFutureTask) {
      task = (ExecutorFutureTask) runnable;
    } else {
      task = null;
    }
    var readLock = lock.readLock();
    readLock.lock();
    try {
      // While the state is new this always passes, registering a non-null task as a side effect.
      // After shutdown a task runs only if put shows it was already registered, such as a delayed
      // task posted earlier.
      if ((task == null || state == STATE_TERMINATED || pendingTasks.put(task, task) != task)
          && state != STATE_NEW) {
        if (task != null) {
          pendingTasks.remove(task);
        }
        throw new RejectedExecutionException();
      }
      // Handing off under the read lock means shutdown cannot change the state until this
      // submission has reached the executor.
      executor.execute(runnable);
    } finally {
      readLock.unlock();
    }
  }

  @Override
  public final boolean isShutdown() {
    // Both the shutdown and terminated states count as shut down.
    return !inState(STATE_NEW);
  }

  @Override
  public final boolean isTerminated() {
    return inState(STATE_TERMINATED);
  }

  @Override
  public final RunnableFuture newTaskFor(Runnable runnable, Object value) {
    return new ExecutorFutureTask(this, runnable, value);
  }

  @Override
  public final RunnableFuture newTaskFor(Callable callable) {
    return new ExecutorFutureTask(this, callable);
  }

  @Override
  public final ScheduledFuture schedule(Runnable runnable, long delay, TimeUnit unit) {
    return scheduleDelayed(new DelayedTask(this, runnable, unit.toMillis(delay)));
  }

  @Override
  public final ScheduledFuture schedule(Callable callable, long delay, TimeUnit unit) {
    return scheduleDelayed(new DelayedTask(this, callable, unit.toMillis(delay)));
  }

  @Override
  public final ScheduledFuture scheduleAtFixedRate(Runnable runnable, long initialDelay, long period,
      TimeUnit unit) {
    // Fixed-rate and fixed-delay scheduling differ only in the fixedRate flag passed to
    // RepeatingTask.
    return scheduleDelayed(new RepeatingTask(this,
        runnable, unit.toMillis(initialDelay), unit.toMillis(period), /*fixedRate=*/true));
  }

  @Override
  public final ScheduledFuture scheduleWithFixedDelay(Runnable runnable, long initialDelay, long delay,
      TimeUnit unit) {
    return scheduleDelayed(new RepeatingTask(this,
        runnable, unit.toMillis(initialDelay), unit.toMillis(delay), /*fixedRate=*/false));
  }

  @Override
  public final void shutdown() {
    shutdownInternal(/*interrupt=*/false);
  }

  @Override
  public final List shutdownNow() {
    shutdownInternal(/*interrupt=*/true);
    // Pending tasks are cancelled rather than handed back, so the returned list is always empty.
    return Collections.emptyList();
  }

  @Override
  public final Future submit(Runnable runnable) {
    // submit goes through execute, so its tasks are registered and follow the same rejection
    // rules.
    final var task = newTaskFor(runnable, /*value=*/null);
    execute(task);
    return task;
  }

  @Override
  public final Future submit(Runnable runnable, Object value) {
    final var task = newTaskFor(runnable, value);
    execute(task);
    return task;
  }

  @Override
  public final Future submit(Callable callable) {
    final var task = newTaskFor(callable);
    execute(task);
    return task;
  }
}
