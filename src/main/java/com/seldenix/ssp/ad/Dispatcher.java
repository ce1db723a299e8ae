package com.seldenix.ssp.ad;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * The scheduler thread's loop: runs queued tasks one after another.
 */
public final class Dispatcher implements Runnable {
    public final BlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();

    @Override
    public void run() {
        try {
            while (true) {
                new SafeRunnable(queue.take()).run();
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
