/*
 * Passes HTTP failures on to the owning task's callback. onFailure logs the message of any
 * exception and forwards the code and extra text to owner.taskCallback.onError.
 */
package com.valnolix.ads.common.task;

import com.valnolix.ads.common.log.Logger;
import com.valnolix.ads.common.net.HttpCall;
import com.valnolix.ads.common.net.HttpCallback;

public final class TaskCallback implements HttpCallback {

    public final BaseTask owner;

    public TaskCallback(BaseTask bean) {
        this.owner = bean;
    }


    public final void onFailure(HttpCall httpCall, int code, String extra, Exception exception) {
        if (exception != null) {
            Logger.error(exception.getMessage());
        }
        // When the task has no callback, the failure is only logged.
        if (this.owner.taskCallback != null) {
            this.owner.taskCallback.onError(code, extra);
        }
        this.owner.getClass();
    }
}
