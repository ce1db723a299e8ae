/*
 * A Runnable whose run does nothing, for when a task is required but no work is.
 */
package com.seldenix.ssp.ad;

/**
 * 空任务
 */
public final class EmptyTask implements Runnable {

    @Override
    public final void run() {
    }
}
