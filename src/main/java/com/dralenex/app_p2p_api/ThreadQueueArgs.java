package com.dralenex.app_p2p_api;

import android.os.Handler;
import android.os.Looper;

import io.flutter.plugin.common.MethodChannel;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * One queued method call: runs the handler method on the target with itself as the argument. A
 * handler that throws is answered with an error on the main thread, so no call goes unanswered.
 */
public class ThreadQueueArgs implements Runnable {
    public final Object object;
    public final MethodChannel.Result result;
    private final Method method;
    private final Object target;

    public ThreadQueueArgs(Object object, MethodChannel.Result result, Method method, Object target) {
        this.object = object;
        this.result = result;
        this.method = method;
        this.target = target;
    }

    @Override
    public void run() {
        try {
            method.invoke(target, this);
        } catch (Exception e) {
            Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
            new Handler(Looper.getMainLooper()).post(() ->
                    result.error("-1", method.getName() + " error", String.valueOf(cause)));
        }
    }
}
