/*
 * Routes each parsed tracking's URLs into the entry's tracker set, choosing the handler from the
 * extension merger's table by tracking type.
 */
package com.valnolix.ads.core.modle;

import com.valnolix.ads.core.modle.merger.ExtMerger;
import com.valnolix.ads.core.modle.merger.TrackerHandler;

import java.util.List;

public final class TrackerApplier implements AdDataHandler {
    @Override
    public final void handle(AdEntry paramAdEntry, AdInfo paramAdInfo) {
        ExtMerger merger = MergerRegistry.extMerger;
        AdTrackers trackers = paramAdEntry.trackers;
        if (trackers != null) {
            List trackings = paramAdInfo.trackings;
            if (trackings != null) {
                // the handler is picked by the tracking type
                for (AdTracking tracking : (List<AdTracking>) trackings) {
                    TrackerHandler handler = merger.handlers.get(tracking.type);
                    // Types without a handler are ignored; urls may be unassigned when the JSON
                    // had no url array.
                    if (handler != null) {
                        handler.apply(trackers, tracking.urls);
                    }
                }
            }
        }
    }
}
