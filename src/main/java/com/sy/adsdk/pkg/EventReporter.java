package com.sy.adsdk.pkg;

import com.sy.adsdk.misc.EventTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the ADX views' events into the SDK's event queue.
 */
public final class EventReporter {
    private static final EventReporter instance = new EventReporter();

    public static EventReporter getInstance() {
        return instance;
    }

    public void report(String event, Map<String, ?> params) {
        EventTracker.getInstance().track(event, params == null ? null : new HashMap<String, Object>(params));
        SdkLogger.log(event + " " + params);
    }
}
