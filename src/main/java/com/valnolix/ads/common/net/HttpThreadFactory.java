package com.valnolix.ads.common.net;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names the dispatcher's threads.
 */
public final class HttpThreadFactory implements ThreadFactory {
    private final AtomicInteger count = new AtomicInteger();

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, "valnolix-http-" + count.incrementAndGet());
    }
}
