package com.seldenix.ssp.ad;

/**
 * Reports an ad's events to its tracking URLs.
 */
public final class AdEventTracker {
    private static final AdEventTracker instance = new AdEventTracker();

    public static AdEventTracker getInstance() {
        return instance;
    }

    /**
     * The impression: each of the ad's impression URLs once.
     */
    public void reportShow(AdData adData) {
        if (adData == null) {
            return;
        }
        for (String url : adData.impTrackUrls) {
            TrackingRequests.send(url);
        }
    }
}
