package com.valnolix.ads.core.modle.merger;

import com.valnolix.ads.core.modle.AdTrackers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Tracking types the SDK keeps: "win" and "loss" bid notices, "deeplink_fail".
 */
public final class ExtMerger {
    public final Map<String, TrackerHandler> handlers = new HashMap<>();

    public ExtMerger() {
        handlers.put("win", new TrackerHandler() {
            @Override public void apply(AdTrackers t, List urls) { if (urls != null) t.attrs.addAll(urls); }
        });
        handlers.put("loss", new TrackerHandler() {
            @Override public void apply(AdTrackers t, List urls) { if (urls != null) t.trackers.addAll(urls); }
        });
        handlers.put("deeplink_fail", new TrackerHandler() {
            @Override public void apply(AdTrackers t, List urls) { if (urls != null) t.deepLinkFailUrls.addAll(urls); }
        });
    }
}
