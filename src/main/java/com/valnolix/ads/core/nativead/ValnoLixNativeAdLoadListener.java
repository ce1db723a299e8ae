package com.valnolix.ads.core.nativead;

import com.valnolix.ads.core.modle.AdError;

import java.util.List;

/**
 * Outcome of a native ad load: the loaded ValnoLixNativeAdData items, or the error.
 */
public interface ValnoLixNativeAdLoadListener {
    void onAdLoadFail(AdError error);

    void onAdLoadSuccess(List<ValnoLixNativeAdData> ads);
}
