package com.sy.adsdk.pkg

import com.sy.adsdk.api.ad.AdError
import com.sy.adsdk.api.internal.AdCodeConfig
import com.sy.adsdk.api.listener.SYBannerAdLoaderListener

/**
 * Ad type 1: banner.
 */
class AdxLoaderType1(config: AdCodeConfig) : AdxLoader(config) {
    override fun deliver(ads: List<AdBean2>, listener: Any?) {
        (listener as? SYBannerAdLoaderListener)?.onBannerLoadSuccess(BannerAd(ads[0]))
    }

    override fun fail(error: AdError, listener: Any?) {
        (listener as? SYBannerAdLoaderListener)?.onBannerLoadFail(error)
    }
}
