/*
 * Holds the one shared thread pool that location and log-upload tasks are submitted to.
 */
package com.valnolix.ads.common.utils;

public abstract class ExecutorHolder {
  public static final ThreadPoolManager sharedExecutor = new ThreadPoolManager();
}
