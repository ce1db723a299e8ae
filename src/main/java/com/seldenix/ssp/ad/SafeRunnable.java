package com.seldenix.ssp.ad;

/**
 * Runs a task and drops what it throws, so a failing task cannot end the thread it runs on.
 */
public final class SafeRunnable implements Runnable {
    public final Runnable task;

    public SafeRunnable(Runnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            task.run();
        } catch (Throwable t) {
            AdLogger.error("SafeRunnable", "task failed", t);
        }
    }
}
