package com.valnolix.ads.core.nativeex;

import com.valnolix.ads.core.modle.AdError;

import java.util.List;

/**
 * Outcome of an express ad load: the loaded NativeExpressAd items, or the error.
 */
public interface ValnoLixNativeExpressAdLoadListener {
    void onAdLoadFail(AdError error);

    void onAdLoadSuccess(List<NativeExpressAd> ads);
}
