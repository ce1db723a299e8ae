package com.seldenix.ssp.ad;

/**
 * How much of a reward video is left (ms; -1 = unknown), per ad.
 */
public final class PlayProgress {
    public volatile AdData adData;
    public volatile long remainingMillis = -1L;

    public void update(AdData adData, long remainingMillis) {
        this.adData = adData;
        this.remainingMillis = remainingMillis;
    }
}
