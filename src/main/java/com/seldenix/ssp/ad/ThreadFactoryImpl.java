package com.seldenix.ssp.ad;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Makes the SDK's daemon worker threads, named ptg-thread-N.
 */
public final class ThreadFactoryImpl implements ThreadFactory {
    private static final AtomicInteger count = new AtomicInteger();

    @Override
    public Thread newThread(Runnable r) {
        Thread thread = new Thread(r, "ptg-thread-" + count.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    }
}
