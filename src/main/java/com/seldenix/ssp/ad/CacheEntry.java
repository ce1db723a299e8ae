package com.seldenix.ssp.ad;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A video being fetched into the cache, and what waits for it. persistent: the file stays in the
 * disk cache afterwards; expired: whoever waited gave up, so nothing is told when it arrives.
 */
public final class CacheEntry {
    public final boolean persistent;
    public volatile boolean expired;
    public final List<Runnable> callbacks = new CopyOnWriteArrayList<>();

    public CacheEntry(boolean persistent) {
        this.persistent = persistent;
    }
}
