package com.valnolix.ads.common.task;

/**
 * The dispatcher's view of a task's TaskCallback2: start and success.
 */
public final class TaskListener {
    public final TaskCallback2 callback;

    public TaskListener(TaskCallback2 callback) {
        this.callback = callback;
    }

    public void onStart() {
        callback.onStart();
    }

    public void onSuccess() {
        callback.onComplete();
    }
}
