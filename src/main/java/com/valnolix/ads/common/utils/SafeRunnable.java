/*
 * Runs subclass work in execute and prints and swallows any Exception, so the thread that ran it
 * continues.
 */
package com.valnolix.ads.common.utils;

public abstract class SafeRunnable implements Runnable {

    @Override
    public final void run() {
        try {
            execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public abstract void execute();
}
