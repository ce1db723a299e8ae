package com.valnolix.ads.common.track.event;

import java.util.Map;

/**
 * A deep link that did not open, for the ad's id.
 */
public final class DeepLinkFailEvent extends TrackingEvent {
    public final String adId;
    public final String event;

    public DeepLinkFailEvent(String adId, String event) {
        this.adId = adId;
        this.event = event;
    }

    @Override
    public Map<String, String> macros() {
        Map<String, String> m = super.macros();
        m.put("AD_ID", adId == null ? "" : adId);
        m.put("EVENT", event);
        return m;
    }
}
