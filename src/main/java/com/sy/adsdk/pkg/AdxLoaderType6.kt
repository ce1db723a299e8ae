package com.sy.adsdk.pkg

import com.sy.adsdk.api.ad.AdError
import com.sy.adsdk.api.internal.AdCodeConfig
import com.sy.adsdk.api.listener.SYNativeAdLoaderListener

/**
 * Ad type 6: native, every ad the server gave.
 */
class AdxLoaderType6(config: AdCodeConfig) : AdxLoader(config) {
    override fun deliver(ads: List<AdBean2>, listener: Any?) {
        (listener as? SYNativeAdLoaderListener)?.onNativeLoadSuccess(ads.map { NativeAd(it) })
    }

    override fun fail(error: AdError, listener: Any?) {
        (listener as? SYNativeAdLoaderListener)?.onNativeLoadFail(error)
    }
}
