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
     * A load's event: each URL with the event and the load's data (TrackingUrlBuilder).
     */
    public void track(java.util.List<String> urls, String event, AdLoadState state) {
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            TrackingRequests.send(TrackingUrlBuilder.build(url, event, state));
        }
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
