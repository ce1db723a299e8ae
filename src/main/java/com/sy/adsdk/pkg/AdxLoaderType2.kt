package com.sy.adsdk.pkg

import com.sy.adsdk.api.ad.AdError
import com.sy.adsdk.api.internal.AdCodeConfig
import com.sy.adsdk.api.listener.SYSplashAdLoaderListener

/**
 * Ad type 2: splash.
 */
class AdxLoaderType2(config: AdCodeConfig) : AdxLoader(config) {
    override fun deliver(ads: List<AdBean2>, listener: Any?) {
        (listener as? SYSplashAdLoaderListener)?.onSplashLoadSuccess(SplashAdInfo(ads[0]))
    }

    override fun fail(error: AdError, listener: Any?) {
        (listener as? SYSplashAdLoaderListener)?.onSplashLoadFail(error)
    }
}
