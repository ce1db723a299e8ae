package com.sy.adsdk.pkg

import com.sy.adsdk.R
import com.sy.adsdk.adx.ad.reward.view.AdxRewardVideoView

/**
 * A tick of a reward video's countdown (remaining ms of time): before the reward it shows the
 * seconds left to it; at the reward it grants it; after it, with a close countdown, it shows the
 * seconds until closing (countdown of them remain at the reward), else closing is allowed.
 */
class CountdownTickListener(
    private val view: AdxRewardVideoView,
    private val countdown: Long,
    private val hasCloseCountDown: Boolean,
    private val time: Long,
) : (Long) -> Unit {
    override fun invoke(remaining: Long) {
        val elapsed = (time - remaining) / 1000
        if (elapsed < view.rewardTime) {
            view.countdownText.text = view.resources.getString(R.string.syad_reward_will_arrived, view.rewardTime - elapsed.toInt())
            return
        }
        view.notifyRewardArrived()
        val closeIn = countdown - (elapsed - view.rewardTime)
        if (hasCloseCountDown && closeIn > 0) {
            view.countdownText.text = "${closeIn}s"
        } else {
            view.canClose = true
            view.countdownText.text = "已获得奖励"
        }
    }
}
