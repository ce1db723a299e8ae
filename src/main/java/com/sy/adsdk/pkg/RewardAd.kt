package com.sy.adsdk.pkg

import android.app.Activity
import android.view.ViewGroup
import com.sy.adsdk.adx.ad.reward.view.AdxRewardVideoView
import com.sy.adsdk.api.ad.SYRewardVideoAd

/**
 * An ADX reward video, played full screen over the given Activity's content and removed when
 * closed. Its show and its click reach the listener once each; the reward once.
 */
class RewardAd(source: AdBean2) : BaseAd(source), SYRewardVideoAd {
    @JvmField
    var adInteractionListener: SYRewardVideoAd.AdInteractionListener? = null
    var rewardArrived = false
    private var clicked = false
    private var shown = false

    fun isClickValid(): Boolean = !clicked.also { clicked = true }

    fun isShowValid(): Boolean = !shown.also { shown = true }

    override fun show(activity: Activity) {
        val content: ViewGroup = activity.findViewById(android.R.id.content)
        val view = AdxRewardVideoView(activity)
        view.onCloseCallback = { content.removeView(view) }
        content.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        view.setData(this)
    }

    override fun setAdInteractionListener(listener: SYRewardVideoAd.AdInteractionListener?) {
        adInteractionListener = listener
    }
}
