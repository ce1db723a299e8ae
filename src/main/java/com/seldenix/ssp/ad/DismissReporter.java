package com.seldenix.ssp.ad;

import android.text.TextUtils;

import com.seldenix.ssp.ad.adsdk.lib.PtgAdSdk;

/**
 * Reports how long a splash was up before it closed, to the policy's tracking URL.
 */
public final class DismissReporter {
    private static final DismissReporter instance = new DismissReporter();

    public static DismissReporter getInstance() {
        return instance;
    }

    public void report(String adId, long seconds) {
        String base = PtgAdSdk.getConfig() == null ? null : PtgAdSdk.getConfig().getBaseTrackingUrl();
        if (TextUtils.isEmpty(base)) {
            return;
        }
        TrackingRequests.send(base + (base.contains("?") ? "&" : "?") + "e=dismiss&adId="
                + AdEncryptor.urlEncode(adId) + "&duration=" + seconds);
    }
}
