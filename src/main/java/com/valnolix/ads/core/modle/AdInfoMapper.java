/*
 * Copies an ad's core fields from the parsed AdInfo onto the entry's detail. It is first in the
 * handler order, so later handlers may overwrite these values.
 */
package com.valnolix.ads.core.modle;

import com.valnolix.ads.common.utils.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdInfoMapper implements AdDataHandler {
    @Override
    public final void handle(AdEntry paramAdEntry, AdInfo paramAdInfo) {
        AdDetail detail = paramAdEntry.info;
        if (detail != null) {
            detail.price = paramAdInfo.price;
            detail.creativeId = paramAdInfo.creativeId;
            detail.formatStyle = paramAdInfo.formatStyle;
            detail.deeplinkUrl = paramAdInfo.deeplinkUrl;
            detail.link = paramAdInfo.link;
            detail.downloadUrl = paramAdInfo.downloadUrl;
            detail.dspId = paramAdInfo.dspId;
            detail.adId = paramAdInfo.id;
            JSONObject extra = paramAdInfo.extra;
            // The extra object is serialized again and read back as a map of string values; on a
            // JSONException the trace is printed and extraMap keeps its previous value.
            if (extra != null) {
                try {
                    if (false) {
                        throw (JSONException) null;
                    }
                    detail.extraMap = JsonUtils.parseJsonMap(extra.toString(), String.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
