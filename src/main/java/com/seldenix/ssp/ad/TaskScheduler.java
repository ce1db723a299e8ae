package com.seldenix.ssp.ad;

/**
 * The SDK's scheduler thread, running its Dispatcher.
 */
public final class TaskScheduler extends Thread {
    public final Dispatcher dispatcher;

    public TaskScheduler(Dispatcher dispatcher) {
        super(dispatcher, "ptg-scheduler");
        this.dispatcher = dispatcher;
        setDaemon(true);
    }
}
