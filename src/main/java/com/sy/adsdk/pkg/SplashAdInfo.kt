package com.sy.adsdk.pkg

import android.view.ViewGroup
import com.sy.adsdk.adx.ad.splash.view.AdxSplashView
import com.sy.adsdk.api.ad.AdError
import com.sy.adsdk.api.ad.SYSplashAd

/**
 * An ADX splash ad, shown in the host's container. Its show and its click reach the listener once
 * each.
 */
class SplashAdInfo(val adBean: AdBean2) : BaseAd(adBean), SYSplashAd {
    var listener: SYSplashAd.AdInteractionListener? = null
    var isAlreadyClicked = false
    var isAlreadyShown = false

    /** True the first time only. */
    val isClickable: Boolean
        get() = !isAlreadyClicked.also { isAlreadyClicked = true }

    /** True the first time only. */
    val isShowable: Boolean
        get() = !isAlreadyShown.also { isAlreadyShown = true }

    /**
     * Binds the ad to a new splash view, lets it show and start its countdown, and adds it to the
     * container; a failure reaches the listener as a show failure.
     */
    override fun showSplashView(container: ViewGroup) {
        val view = AdxSplashView(container.context)
        val shown = view.bindAd(this).also {
            AdxSplashView.setCanShow(view, it)
            AdxSplashView.setNeedStart(view, it)
        } && view.attachTo(container)
        if (!shown) {
            listener?.onSplashAdShowFail(this, AdError(AdError.ERROR_SPLASH_SHOW_FAIL))
        }
    }

    override fun setAdInteractionListener(listener: SYSplashAd.AdInteractionListener?) {
        this.listener = listener
    }
}
