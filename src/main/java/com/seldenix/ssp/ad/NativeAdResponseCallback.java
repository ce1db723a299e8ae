package com.seldenix.ssp.ad;

import com.seldenix.ssp.ad.adsdk.lib.model.AdError;

/**
 * The outcome of one request to the Ptg ad server: the parsed AdResponse2, or an error.
 */
public interface NativeAdResponseCallback {
    void onResponse(Object response);

    void onError(AdError error);
}
