package com.sy.adsdk.misc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Collects the SDK's events, each with its time, for upload. The oldest are dropped past 500.
 */
public final class EventTracker {
    private static final EventTracker instance = new EventTracker();
    private static final int MAX = 500;

    private final List<Map<String, Object>> pending = new ArrayList<>();

    public static EventTracker getInstance() {
        return instance;
    }

    public void track(String event) {
        track(event, null);
    }

    public synchronized void track(String event, Map<String, Object> params) {
        Map<String, Object> item = params == null ? new HashMap<>() : new HashMap<>(params);
        item.put("event", event);
        item.put("ts", System.currentTimeMillis());
        pending.add(item);
        if (pending.size() > MAX) {
            pending.remove(0);
        }
    }
}
