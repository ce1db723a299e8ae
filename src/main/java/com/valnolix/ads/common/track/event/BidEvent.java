package com.valnolix.ads.common.track.event;

import java.util.Map;

/**
 * A bid result notice: price, reason, event name ("bid_win"/"bid_fail") and request id.
 */
public final class BidEvent extends TrackingEvent {
    public final int price;
    public final int reason;
    public final String event;
    public final String requestId;

    public BidEvent(int price, int reason, String event, String requestId) {
        this.price = price;
        this.reason = reason;
        this.event = event;
        this.requestId = requestId;
    }

    @Override
    public Map<String, String> macros() {
        Map<String, String> m = super.macros();
        m.put("PRICE", String.valueOf(price));
        m.put("REASON", String.valueOf(reason));
        m.put("EVENT", event);
        m.put("REQ_ID", requestId == null ? "" : requestId);
        return m;
    }
}
