package com.seldenix.ssp.ad;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The SDK's pool for I/O work (requests, files).
 */
public class IoThreadPool extends TimeoutThreadPool {

    public IoThreadPool() {
        super(TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new ThreadFactoryImpl(),
                new ThreadPoolExecutor.AbortPolicy());
    }
}
