package com.sy.adsdk.pkg

import com.sy.adsdk.api.ad.AdError
import com.sy.adsdk.api.internal.AdCodeConfig
import com.sy.adsdk.api.listener.SYRewardVideoAdLoaderListener

/**
 * Ad type 5: reward video.
 */
class AdxLoaderType5(config: AdCodeConfig) : AdxLoader(config) {
    override fun deliver(ads: List<AdBean2>, listener: Any?) {
        (listener as? SYRewardVideoAdLoaderListener)?.onRewardLoadSuccess(RewardAd(ads[0]))
    }

    override fun fail(error: AdError, listener: Any?) {
        (listener as? SYRewardVideoAdLoaderListener)?.onRewardLoadFail(error)
    }
}
