package com.valnolix.ads.common.utils;

import java.util.concurrent.ThreadFactory;

/**
 * Background thread for the device-mark preload.
 */
public final class PreloadThreadFactory implements ThreadFactory {
    @Override
    public Thread newThread(Runnable r) {
        Thread t = new Thread(r, "valnolix-preload");
        t.setDaemon(true);
        return t;
    }
}
