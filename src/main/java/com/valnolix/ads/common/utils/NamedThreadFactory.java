/*
 * Creates the pool's threads as PriorityThreads named "AdSdk-Executor-1", "AdSdk-Executor-2" and
 * so on.
 */
package com.valnolix.ads.common.utils;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
  public int threadNumber = 0;
  @Override public Thread newThread(Runnable r) {
    Thread thread = new PriorityThread(r);
    thread.setName("AdSdk-Executor-" + (++threadNumber));
    return thread;
  }
}
