package com.sy.adsdk.pkg

import android.app.Activity
import android.graphics.Color
import android.view.ViewGroup
import android.widget.FrameLayout
import com.sy.adsdk.adx.ad.interstitial.view.AdxImageInterstitialView
import com.sy.adsdk.api.ad.SYInterstitialAd

/**
 * An ADX interstitial: shown over the given Activity's content, removed when closed. Its show and
 * its click reach the listener once each.
 */
class InterstitialAdInfo(val adBean: AdBean2) : BaseAd(adBean), SYInterstitialAd {
    var listener: SYInterstitialAd.AdInteractionListener? = null
    var clicked = false
    var shown = false

    fun canReportClick(): Boolean = !clicked.also { clicked = true }

    fun canReportShow(): Boolean = !shown.also { shown = true }

    override fun show(activity: Activity) {
        val content: ViewGroup = activity.findViewById(android.R.id.content)
        val overlay = FrameLayout(activity).apply { setBackgroundColor(Color.parseColor("#99000000")) }
        val view = AdxImageInterstitialView(activity)
        view.onCloseCallback = { content.removeView(overlay) }
        overlay.addView(view, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER))
        content.addView(overlay, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        view.setData(this)
    }

    override fun setAdInteractionListener(listener: SYInterstitialAd.AdInteractionListener?) {
        this.listener = listener
    }
}
