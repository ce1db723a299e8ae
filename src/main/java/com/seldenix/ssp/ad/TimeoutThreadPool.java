package com.seldenix.ssp.ad;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A small pool (2 to 4 threads) whose idle threads end after 10 units of the given time unit.
 */
public class TimeoutThreadPool extends ThreadPoolExecutor {

    public TimeoutThreadPool(TimeUnit unit, BlockingQueue<Runnable> queue, ThreadFactory factory,
                             RejectedExecutionHandler handler) {
        super(2, 4, 10, unit, queue, factory, handler);
        allowCoreThreadTimeOut(true);
    }
}
