package com.sy.adsdk.pkg

import android.content.Context
import android.view.View
import com.sy.adsdk.adx.ad.feed.view.AdxFeedImageTopTextView
import com.sy.adsdk.api.ad.SYFeedExpressAd

/**
 * An ADX feed ad; its show and its click reach the listener once each.
 */
class FeedAd(source: AdBean2) : BaseAd(source), SYFeedExpressAd {
    var interactionListener: SYFeedExpressAd.AdInteractionListener? = null
    private var showNotified = false
    private var clickNotified = false

    /** True the first time only. */
    val isClickable: Boolean
        get() = !clickNotified.also { clickNotified = true }

    /** True the first time only. */
    val isShowable: Boolean
        get() = !showNotified.also { showNotified = true }

    override fun render(context: Context): View = AdxFeedImageTopTextView(context).also { it.setData(this) }

    override fun setAdInteractionListener(listener: SYFeedExpressAd.AdInteractionListener?) {
        interactionListener = listener
    }
}
