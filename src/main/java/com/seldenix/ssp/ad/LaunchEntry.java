package com.seldenix.ssp.ad;

/**
 * What a launch trampoline shows: the ad and who hears how the jump went.
 */
public final class LaunchEntry {
    public final AdData adInfo;
    public final ResultCallback callback;

    public LaunchEntry(AdData adInfo, ResultCallback callback) {
        this.adInfo = adInfo;
        this.callback = callback;
    }
}
