package com.seldenix.ssp.ad;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The launch trampolines waiting to be shown, by their cache_id.
 */
public abstract class LaunchRegistry {
    public static final ConcurrentHashMap<String, LaunchEntry> entries = new ConcurrentHashMap<>();
}
