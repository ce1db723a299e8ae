package com.sy.adsdk.pkg

import com.sy.adsdk.api.SYAdLoadParams
import com.sy.adsdk.api.ad.AdError
import com.sy.adsdk.api.internal.AdCodeConfig
import com.sy.adsdk.api.mediation.AdnBaseAdLoader

/**
 * An ADX loader: asks the ad server for the slot's ads and hands them, as this loader's ad type,
 * to the load listener, or its error.
 */
abstract class AdxLoader(config: AdCodeConfig) : AdnBaseAdLoader(config) {
    override fun loadAd(params: SYAdLoadParams?, listener: Any?) {
        AdxAdSource.request(adCodeConfig, params) { ads, error ->
            try {
                if (ads != null) deliver(ads, listener) else fail(error ?: AdError(AdError.ERROR_NO_AD), listener)
            } catch (t: Throwable) {
                SdkLogger.error(t)
            }
        }
    }

    protected abstract fun deliver(ads: List<AdBean2>, listener: Any?)

    protected abstract fun fail(error: AdError, listener: Any?)
}
