/*
 * A ThreadPoolExecutor whose threads above the core size get a keep-alive of zero, so they end as
 * soon as they are idle.
 */
package com.seldenix.ssp.ad;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class BoundedThreadPool extends ThreadPoolExecutor {
    //构造函数
    public BoundedThreadPool(int corePoolSize, int maximumPoolSize, TimeUnit unit, BlockingQueue workQueue) {
        super(corePoolSize, maximumPoolSize, 0, unit, workQueue);
    }
}
