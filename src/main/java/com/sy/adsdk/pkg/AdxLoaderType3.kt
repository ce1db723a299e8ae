package com.sy.adsdk.pkg

import com.sy.adsdk.api.ad.AdError
import com.sy.adsdk.api.internal.AdCodeConfig
import com.sy.adsdk.api.listener.SYFeedExpressAdLoaderListener

/**
 * Ad type 3: feed express, every ad the server gave.
 */
class AdxLoaderType3(config: AdCodeConfig) : AdxLoader(config) {
    override fun deliver(ads: List<AdBean2>, listener: Any?) {
        (listener as? SYFeedExpressAdLoaderListener)?.onFeedLoadSuccess(ads.map { FeedAd(it) })
    }

    override fun fail(error: AdError, listener: Any?) {
        (listener as? SYFeedExpressAdLoaderListener)?.onFeedLoadFail(error)
    }
}
