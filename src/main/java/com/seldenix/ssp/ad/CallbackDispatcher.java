package com.seldenix.ssp.ad;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 回调管理类
 */
public final class CallbackDispatcher {

    public final ConcurrentHashMap pendingRequests;

    public static final HashMap cache;

    public static final HashMap sessions;

    public CallbackDispatcher() {
        pendingRequests = new ConcurrentHashMap();
    }

    static {
        cache = new HashMap();
        sessions = new HashMap();
    }

    /**
     * Removes url from pendingRequests, stores status on response, then reports status, subCode
     * and msg. Either response or resultCallback may be null.
     */
    public final void complete(int status, int subCode, String msg, String url, AdData response,
                               ResultCallback resultCallback) {
        // Locking the map also orders this removal with other code that synchronizes on it.
        synchronized (pendingRequests) {
            pendingRequests.remove(url);
        }

        if (response != null) {
            response.status = status;
        }

        if (resultCallback != null) {
            resultCallback.onResult(status, subCode, msg);
        }
    }

    public static final CallbackDispatcher INSTANCE = new CallbackDispatcher();
}
