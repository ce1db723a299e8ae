/*
 * Keeps one process-wide HttpDispatcher, created lazily under the class lock.
 */
package com.valnolix.ads.common.net;

import android.content.Context;

import com.valnolix.ads.common.utils.AppUtils;

public final class HttpDispatcherHolder {
    public static HttpDispatcher dispatcher = null;

    public static synchronized HttpDispatcher getDispatcher(Context context) {
        if (null == dispatcher){
            dispatcher = new HttpDispatcher(AppUtils.getApplicationContextSafe(context));
        }else if (null == dispatcher.context) {
            if (!dispatcher.executor.isShutdown())
                dispatcher.executor.shutdownNow();
            dispatcher = new HttpDispatcher(AppUtils.getApplicationContextSafe(context));
        }
        return dispatcher;
    }

}
