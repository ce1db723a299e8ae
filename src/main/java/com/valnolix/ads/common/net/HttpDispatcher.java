/*
 * Schedules HTTP calls on a fixed thread pool and routes the results back to each call's
 * TaskCallback. enqueue signals the owner's listener onStart on the calling thread, then hands an
 * AsyncConnectTask to the pool. A worker thread later calls notifySuccess or notifyException.
 */
package com.valnolix.ads.common.net;

import android.content.Context;

import com.valnolix.ads.common.log.Logger;
import com.valnolix.ads.common.net.monitor.NetworkMonitor;
import com.valnolix.ads.common.task.BaseTask;
import com.valnolix.ads.common.task.TaskCallback;
import com.valnolix.ads.common.task.TaskListener;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class HttpDispatcher {

    public final NetworkMonitor networkMonitor;
    public final Context context;

    public final ExecutorService executor;

    public HttpDispatcher(Context context) {
        this.context = context;
        this.networkMonitor = NetworkMonitor.getInstance(context);

        // Math.max keeps the pool at least corePoolSize; with 5 and 2 the fixed pool has 5
        // threads, so a sixth concurrent call waits in the queue.
        int maxThreads = 5;
        int corePoolSize = 2;
        maxThreads = Math.max(maxThreads, corePoolSize);
        executor = Executors.newFixedThreadPool(maxThreads, new HttpThreadFactory());
    }

    public final void enqueue(BaseTask task){
        // Once the pool is shut down, a call is dropped silently, with no onStart and no failure
        // callback.
        if (this.executor.isShutdown()) return;

        HttpCallback callback = task.callback;

        if (null != callback){
            try{
                TaskCallback taskCallback = (TaskCallback) callback;
                TaskListener listener = taskCallback.owner.listener;
                if (null != listener) {
                    listener.onStart();
                }
            }catch (Throwable err) {
                Logger.error("HttpCallBack.onStart error: " + err);
            }
        }

        try {
            executor.execute(new AsyncConnectTask(this, task, callback));
        }catch (Throwable err) {
            Logger.error("AsyncConnectThread.enqueue error: " + err);
            // If the pool rejects the runnable, the call fails at once with code 7, after onStart
            // has already been sent.
            notifyException(callback, task, 7, err.getMessage(),
                    err instanceof Exception ? (Exception) err : new RuntimeException(err));
        }
    }

    public static void notifySuccess(HttpDispatcher dispatcher, HttpCallback callback, HttpCall task, HttpResponse response){
        if (null != callback) {
            try {
                TaskCallback taskCallback = (TaskCallback) callback;
                // onSuccess is sent only when the owner's handleResponse returns true. A false
                // result produces no listener call here, and errors thrown by either method are
                // only logged.
                if (taskCallback.owner.handleResponse(response)) {
                    TaskListener listener = taskCallback.owner.listener;
                    if (null != listener) {
                        listener.onSuccess();
                    }
                }
            }catch (Throwable err) {
                Logger.error("HttpCallBack.onSuccess error: " + err);
            }
        }
    }

    public static void notifyException(HttpCallback callback, HttpCall task, int code, String message, Exception exception){
        if (null == callback) return;

        try {
            ((TaskCallback)callback).onFailure(task, code, message, exception);
        }catch (Throwable err) {
            Logger.error("HttpCallBack.onException error: " + err);
        }
    }

}
