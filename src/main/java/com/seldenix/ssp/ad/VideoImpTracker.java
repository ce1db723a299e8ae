/*
 * Sends video impression tracking requests for an ad, attaching its user agent when one is set,
 * and logs the URLs sent.
 */
package com.seldenix.ssp.ad;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class VideoImpTracker {

    public static void trackVideoImp(AdData adData, List<String> videoImp) {
        // Null ad data or a null or empty URL list sends and logs nothing.
        if (adData == null || videoImp == null || videoImp.isEmpty()) {
            return;
        }
        Map<String, String> headers = new HashMap<>();
        // Without a user agent, the requests go out with an empty header map and no Referer.
        if (!TextUtils.isEmpty(adData.userAgent)) {
            headers.put("User-Agent", adData.userAgent);
            headers.put("Referer", "");
        }
        TrackingRequests.send(videoImp, headers);
        AdLogger.log("PtgAdTrackManager", "AdTrackManager do videoImp ", videoImp);
    }
}
