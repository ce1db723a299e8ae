package com.sy.adsdk.pkg

import com.sy.adsdk.adx.ad.reward.view.AdxRewardVideoView

/**
 * End of a reward video's countdown: the reward is granted and the ad may be closed.
 */
class CountdownEndListener(
    private val view: AdxRewardVideoView,
    private val countdown: Long,
    private val hasCloseCountDown: Boolean,
    private val time: Long,
) : () -> Unit {
    override fun invoke() {
        view.notifyRewardArrived()
        view.canClose = true
        view.countdownText.text = "已获得奖励"
    }
}
