package com.seldenix.ssp.ad;

/**
 * Fires when an ImageLoadTask did not deliver in time: the task is paused (a late result is
 * dropped) and its target is told that nothing was loaded.
 */
public final class LoadTimeoutRunnable implements Runnable {
    public final ImageLoadTask task;

    public LoadTimeoutRunnable(ImageLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.finished || task.callback == null) {
            return;
        }
        task.retryCount++;
        task.paused = true;
        ImageTarget target = task.callback;
        task.callback = null;
        task.callbackDone = true;
        target.onBitmapReady(null);
    }
}
