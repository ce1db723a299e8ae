package com.sy.adsdk.pkg

import com.sy.adsdk.api.ad.AdError
import com.sy.adsdk.api.internal.AdCodeConfig
import com.sy.adsdk.api.listener.SYInterstitialAdLoaderListener

/**
 * Ad type 4: interstitial.
 */
class AdxLoaderType4(config: AdCodeConfig) : AdxLoader(config) {
    override fun deliver(ads: List<AdBean2>, listener: Any?) {
        (listener as? SYInterstitialAdLoaderListener)?.onInterstitialLoadSuccess(InterstitialAdInfo(ads[0]))
    }

    override fun fail(error: AdError, listener: Any?) {
        (listener as? SYInterstitialAdLoaderListener)?.onInterstitialLoadFail(error)
    }
}
