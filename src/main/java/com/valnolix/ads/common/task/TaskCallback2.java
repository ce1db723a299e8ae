package com.valnolix.ads.common.task;

/**
 * What a task's owner hears: start, completion, or an error code (see NetCodes) with a message.
 */
public interface TaskCallback2 {
    void onStart();

    void onComplete();

    void onError(int code, String msg);
}
