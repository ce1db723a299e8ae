package com.seldenix.ssp.ad;

/**
 * One ad load, run by AdThreadRunner.
 */
public interface AdLoadTask {
    void execute();
}
