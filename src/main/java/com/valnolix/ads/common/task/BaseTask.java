package com.valnolix.ads.common.task;

import com.valnolix.ads.common.net.HttpCall;
import com.valnolix.ads.common.net.HttpCallback;
import com.valnolix.ads.common.net.HttpRequest;
import com.valnolix.ads.common.net.HttpResponse;
import com.valnolix.ads.core.AdRequest;

import org.json.JSONObject;

import java.util.Map;

/**
 * A dispatched request whose outcome goes to one TaskCallback2: the dispatcher reports start and
 * success through listener, failures reach it through the TaskCallback (callback, httpCallback).
 */
public abstract class BaseTask extends HttpCall {
    public final TaskCallback2 taskCallback;
    public final TaskListener listener;
    public final HttpCallback callback;
    public final HttpCallback httpCallback;
    public AdRequest adRequest;
    public HttpRequest httpRequest;
    public Object requestParams;

    public BaseTask(TaskCallback2 taskCallback) {
        this.taskCallback = taskCallback;
        this.listener = taskCallback == null ? null : new TaskListener(taskCallback);
        this.callback = new TaskCallback(this);
        this.httpCallback = callback;
    }

    public abstract boolean handleResponse(HttpResponse response);

    /**
     * A missing response, a non-2xx status or an empty body is an error; it is reported as code 7.
     */
    public boolean isErrorResponse(HttpResponse response) {
        String msg = null;
        if (response == null) {
            msg = "no response";
        } else if (response.responseCode < 200 || response.responseCode >= 300) {
            msg = "http status " + response.responseCode;
        } else if (response.body == null || response.body.length == 0) {
            msg = "empty body";
        }
        if (msg == null) {
            return false;
        }
        ((TaskCallback) httpCallback).onFailure(this, 7, msg, null);
        return true;
    }

    public String serializeParams(Object params) {
        if (params == null) {
            return "{}";
        }
        if (params instanceof Map) {
            return new JSONObject((Map) params).toString();
        }
        return params.toString();
    }
}
