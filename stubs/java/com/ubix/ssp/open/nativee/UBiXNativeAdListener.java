// Stand-in for the UBiX ad SDK (com.ubix.ssp.open).
package com.ubix.ssp.open.nativee;

import com.ubix.ssp.open.AdError;

import java.util.List;

public interface UBiXNativeAdListener {
    void onAdLoadSucceed(List<NativeAd> ads);

    void onAdLoadFailed(AdError error);
}
