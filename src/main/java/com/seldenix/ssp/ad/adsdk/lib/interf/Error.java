package com.seldenix.ssp.ad.adsdk.lib.interf;

import com.seldenix.ssp.ad.adsdk.lib.model.AdError;

/**
 * Base of every Ptg load listener: receives a failed load.
 */
public interface Error {
    void onError(AdError error);
}
