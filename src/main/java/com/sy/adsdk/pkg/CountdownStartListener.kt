package com.sy.adsdk.pkg

import com.sy.adsdk.R
import com.sy.adsdk.adx.ad.reward.view.AdxRewardVideoView

/**
 * Start of a reward video's countdown: shows the seconds until the reward.
 */
class CountdownStartListener(
    private val view: AdxRewardVideoView,
    private val countdown: Long,
    private val hasCloseCountDown: Boolean,
    private val time: Long,
) : () -> Unit {
    override fun invoke() {
        view.countdownText.text = view.resources.getString(R.string.syad_reward_will_arrived, view.rewardTime)
    }
}
