/*
 * Connects a reward ad to the container view's events. setData stores the ad and its source; then
 * tryShow, recordShow and reportClose each run the parent behavior first and then notify the ad's
 * listener. Listener calls on the click, show and reward paths sit inside try blocks, so a
 * throwing listener is logged rather than propagated. Listener notifications are skipped while
 * adInfo is null.
 */
package com.sy.adsdk.adx.ad.reward.view

import android.content.Context
import android.util.AttributeSet
import com.sy.adsdk.adx.ui.view.AdxContainerView
import com.sy.adsdk.pkg.RewardAd
import com.sy.adsdk.pkg.SdkLogger
import com.sy.adsdk.pkg.TouchListener

open class AdxBaseRewardVideoView : AdxContainerView {
    var onCloseCallback: (() -> Unit)? = null
    var adInfo: RewardAd? = null

    constructor(context: Context) : this(context,null)

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet,0)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int ) : super(context, attributeSet,defStyleAttr){

    }
    override fun tryShow() {
        super.tryShow()
        SdkLogger.log("reward call click")
        val ad = adInfo?:return
        try {
            if (ad.isClickValid()){
                ad.adInteractionListener?.onRewardAdClick(ad)
            }
        }catch (th:Throwable){
            SdkLogger.log(th)
        }
    }

    override fun reportClose() {
        super.reportClose()
        // onCloseCallback runs even when no ad is set, and before the ad listener; a throwing
        // listener here is not caught.
        onCloseCallback?.invoke()
        val ad = adInfo?:return
        ad.adInteractionListener?.onRewardAdClose(ad)
    }
    override fun recordShow() {
        super.recordShow()
        // Logs only when showCount is exactly 1.
        if (SdkLogger.enabled && showCount==1){
            SdkLogger.log("reward call show")
        }
        val ad = adInfo?:return
        try {
            if (ad.isShowValid()){
                ad.adInteractionListener?.onRewardAdShow(ad)
            }
        }catch (th:Throwable){
            SdkLogger.log(th)
        }
    }
    fun notifyRewardArrived() {
        val ad = adInfo?:return
        try {
            if (!ad.rewardArrived){
                SdkLogger.log("callRewardArrived")
                // The flag is set before the listener call, so later calls for the same ad do
                // nothing, even if the listener throws.
                ad.rewardArrived = true
                ad.adInteractionListener?.onRewardArrived(ad)
            }
        }catch (th:Throwable){
            SdkLogger.log(th)
        }
    }
    open fun setData(ad: RewardAd) {
        adInfo = ad
        adsBean = ad.source
        // If the source is not touchable, the current touch listener is left in place.
        if (ad.source.isTouchable) {
            // Touches on the whole view are forwarded as ad clicks
            val touchAllowed = ad.source.isAllowTouchClick
            val touchListener = TouchListener()
            touchListener.onClick = { handleClick() }
            touchListener.clickFlag = touchAllowed
            setOnTouchListener(touchListener)
        }
    }
}
