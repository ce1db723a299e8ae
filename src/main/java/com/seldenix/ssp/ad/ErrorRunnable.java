package com.seldenix.ssp.ad;

/**
 * Tells an ImageLoadTask's raw target that the load failed (posted to the main thread).
 */
public final class ErrorRunnable implements Runnable {
    public final ImageLoadTask task;
    public final Exception error;

    public ErrorRunnable(ImageLoadTask task, Exception error) {
        this.task = task;
        this.error = error;
    }

    @Override
    public void run() {
        ImageTarget target = task.callback;
        task.callback = null;
        if (target instanceof RawCallbackTarget) {
            ((RawCallbackTarget) target).onVideoError(error);
        }
    }
}
