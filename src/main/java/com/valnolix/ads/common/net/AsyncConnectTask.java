/*
 * Runs one HTTP call on a dispatcher pool thread: it gets the call's request, checks connectivity,
 * opens the connection and reads the response, then reports through HttpDispatcher's static notify
 * methods. Each early exit reports a failure with its own code: 10 when there is no request, 2
 * when there is no network, and 7 when connecting or reading throws. An error that escapes all of
 * these is only logged.
 */
package com.valnolix.ads.common.net;

import com.valnolix.ads.common.log.Logger;
import com.valnolix.ads.common.net.monitor.NetworkMonitor;
import com.valnolix.ads.common.task.BaseTask;

import java.net.HttpURLConnection;

public final class AsyncConnectTask implements Runnable {

    public final HttpDispatcher dispatcher;
    public final HttpCall task;
    public final HttpCallback callback;

    public AsyncConnectTask(HttpDispatcher dispatcher, BaseTask task, HttpCallback callback) {
        this.dispatcher = dispatcher;
        this.task = task;
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            HttpRequest request = null;

            HttpCall currentTask = task;
            if (null != currentTask){
                // 请求只创建一次
                synchronized (currentTask){
                    // The requestCreated flag is checked under the call's own lock, so
                    // createRequest runs at most once even when several runners share a call. If
                    // createRequest returns null, the flag stays set, and later runs also end with
                    // code 10 instead of retrying.
                    if (null == currentTask.request && !currentTask.requestCreated) {
                        currentTask.requestCreated = true;
                        currentTask.request = currentTask.createRequest();
                    }
                    request = currentTask.request;
                }
            }
            if (null == request){
                Exception exception = new Exception("invalid task!");
                HttpDispatcher.notifyException(callback, task, 10, "invalid task!", exception);
                return;
            }

            // A dispatcher without a NetworkMonitor is treated the same as a disconnected network.
            if (null == dispatcher.networkMonitor || !NetworkMonitor.isNetworkConnected()){
                Exception exception = new Exception("network is disconnected!");
                HttpDispatcher.notifyException(callback, task, 2, "network is disconnected!", exception);
                return;
            }

            HttpResponse response = null;
            try {
                // getRequest is read again here and cast to BaseHttpRequest, so a request of any
                // other type throws ClassCastException and is reported below as code 7.
                request = task.getRequest();
                HttpURLConnection connection = request.openConnection(true);
                response = ((BaseHttpRequest)request).readResponse(connection);
            }catch (Throwable err){
                Logger.error("AsyncConnectThread.error: " + err);
                String msg = err.getMessage();
                Exception exception = err instanceof Exception ? (Exception) err : new RuntimeException(err);
                HttpDispatcher.notifyException(callback, task, 7, msg, exception);
                return;
            }
            HttpDispatcher.notifySuccess(dispatcher, callback, task, response);
        }catch (Throwable err){
            Logger.error("AsyncConnectThread.fatal: " + err);
        }
    }

}
