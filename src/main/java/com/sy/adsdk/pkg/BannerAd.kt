package com.sy.adsdk.pkg

import android.content.Context
import android.view.View
import com.sy.adsdk.adx.ad.banner.view.AdxBannerImageLeftTextView
import com.sy.adsdk.api.ad.SYBannerAd

/**
 * An ADX banner; its show and its click reach the listener once each.
 */
class BannerAd(source: AdBean2) : BaseAd(source), SYBannerAd {
    var interactionListener: SYBannerAd.AdInteractionListener? = null
    private var showNotified = false
    private var clickNotified = false

    fun shouldNotifyShow(): Boolean = !showNotified.also { showNotified = true }

    fun shouldNotifyClick(): Boolean = !clickNotified.also { clickNotified = true }

    override fun render(context: Context): View = AdxBannerImageLeftTextView(context).also { it.setData(this) }

    override fun setAdInteractionListener(listener: SYBannerAd.AdInteractionListener?) {
        interactionListener = listener
    }
}
