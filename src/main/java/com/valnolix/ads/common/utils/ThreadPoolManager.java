/*
 * Configures the shared executor: 2 to 4 core threads by CPU count, up to twice that many in all,
 * a queue bounded at 128 tasks, and caller-runs once everything is full.
 */
package com.valnolix.ads.common.utils;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ThreadPoolManager {
  /**
   * Example: 8 processors give min(7, 4) = 4 core and 8 maximum threads. 2 processors give max(2,
   * min(1, 4)) = 2 core and 4 maximum.
   */
  public static final int poolSize = Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4));
  public static final int maxPoolSize = poolSize * 2;
  private static final long keepAliveTime = 30L;
  /**
   * Threads beyond the core count start only after these 128 slots are full.
   */
  public static final LinkedBlockingQueue workQueue = new LinkedBlockingQueue(128);
  public final ThreadPoolExecutor threadPool = new ThreadPoolExecutor(
      poolSize,
      maxPoolSize,
      keepAliveTime, TimeUnit.SECONDS,
      workQueue,
      new NamedThreadFactory(),
      new ThreadPoolExecutor.CallerRunsPolicy()   //solve task rejected
  );
}
