package com.seldenix.ssp.ad;

/**
 * Told when a splash's countdown ends.
 */
public interface TimeOutListener {
    void finishOnTimeout();
}
