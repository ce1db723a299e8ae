package com.seldenix.ssp.ad;

import android.text.TextUtils;

import java.util.Map;

/**
 * A tracking URL for a load's event: the base URL with the event, the load's slot and status, and
 * its values as query parameters. "" without a base.
 */
public abstract class TrackingUrlBuilder {

    public static String build(String base, AdLoadState state) {
        return build(base, "feedback", state);
    }

    public static String build(String base, String event, AdLoadState state) {
        if (TextUtils.isEmpty(base)) {
            return "";
        }
        StringBuilder url = new StringBuilder(base).append(base.contains("?") ? "&" : "?")
                .append("e=").append(AdEncryptor.urlEncode(event));
        if (state != null) {
            SelnoLorData data = state.extraMap;
            url.append("&slotId=").append(AdEncryptor.urlEncode(state.slotId))
                    .append("&state=").append(state.state)
                    .append("&status=").append(data.requestStatus)
                    .append("&fail=").append(data.failStatus)
                    .append("&network=").append(data.network)
                    .append("&priority=").append(data.priority);
            synchronized (data.values) {
                for (Map.Entry<String, String> e : data.values.entrySet()) {
                    url.append('&').append(AdEncryptor.urlEncode(e.getKey())).append('=')
                            .append(AdEncryptor.urlEncode(e.getValue()));
                }
            }
        }
        return url.toString();
    }
}
