package com.seldenix.ssp.ad;

import android.text.TextUtils;

import com.seldenix.ssp.ad.adsdk.lib.PtgAdSdk;
import com.seldenix.ssp.ad.adsdk.lib.PtgSDKConfig;
import com.seldenix.ssp.ad.adsdk.lib.model.AdSlot;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The content of a bidding token: the media, the slot and the request. Empty for a slot without
 * id.
 */
public abstract class BiddingParamBuilder {

    public static Map<String, Object> build(AdSlot slot) {
        Map<String, Object> params = new LinkedHashMap<>();
        if (slot == null || TextUtils.isEmpty(slot.getPtgSlotID())) {
            return params;
        }
        PtgSDKConfig config = PtgAdSdk.getConfig();
        params.put("mediaId", config == null ? "" : config.getMediaId());
        params.put("sdkVersion", config == null ? "" : config.getSdkVersionName());
        params.put("slotId", slot.getPtgSlotID());
        params.put("adType", slot.getAdType());
        params.put("requestId", slot.getRequestId());
        params.put("timestamp", slot.getTimestamp());
        params.put("random", slot.getRandom());
        if (slot.getUserID() != null) {
            params.put("userId", slot.getUserID());
        }
        return params;
    }
}
