/*
 * Base splash-ad view that turns the inherited click, show and close hooks into splash reporting
 * and listener calls. Each override runs the superclass hook first and then stops unless adInfo is
 * set. Click and show each report an event built from the ad bean, then call the listener only
 * when isClickable or isShowable allows it. Close only forwards to the listener, and errors are
 * logged rather than thrown.
 */
package com.sy.adsdk.adx.ad.splash.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.sy.adsdk.adx.ui.view.AdxContainerView
import com.sy.adsdk.pkg.EventReporter
import com.sy.adsdk.pkg.SdkLogger
import com.sy.adsdk.pkg.SplashAdInfo

/**
 * 开屏广告视图基类
 */
 open class AdxBaseSplashView : AdxContainerView {
    /**
     * Holds the ad, its bean and its listener; while it is null, each hook below returns right
     * after calling super.
     */
    var adInfo: SplashAdInfo? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    }

     override fun tryShow() {
        super.tryShow()
        SdkLogger.log("splash call click")
        val info = this.adInfo ?: return
        try {
            //上报点击事件发送点击回调
            val bean = info.adBean
            // These flags are read before the listener runs, so the event records the state at the
            // moment of the click; cbempty is true when no listener is attached.
            val alreadyClicked = info.isAlreadyClicked
            val empty = info.listener == null
            if (bean != null) {
                try{
                    val params = bean.createEventParams()
                    params.put("adtype", 2)
                    params.put("already", alreadyClicked)
                    params.put("cbempty", empty)
                    params.put("destroy", bean.isDestroyed)
                    EventReporter.getInstance().report("sdk_ad_click_cb", params)
                }catch (e:Throwable){}
            }
            // The click event above is reported even when isClickable is false; only the listener
            // call is gated.
            if (info.isClickable){
                info.listener?.onSplashAdClick(info)
            }
        } catch (e: Throwable) {
            SdkLogger.log(e)
        }
    }

    override fun reportClose() {
        super.reportClose()
        val info = this@AdxBaseSplashView.adInfo ?: return
        try{
            info.listener?.onSplashAdClose(info)
        }catch (e: Throwable){
            SdkLogger.log(e)
        }
    }
     override fun recordShow() {
        super.recordShow()
        // Logs only on the first recorded show, judged by the inherited showCount.
        if (SdkLogger.enabled && showCount == 1){
            SdkLogger.log("splash call show")
        }
        val info = this@AdxBaseSplashView.adInfo ?: return
        try{
            val bean = info.adBean
            val alreadyShown = info.isAlreadyShown
            val empty = info.listener == null
            if (bean != null) {
                try{
                    val params = bean.createEventParams()
                    params.put("adtype", 2)
                    params.put("already", alreadyShown)
                    params.put("cbempty", empty)
                    params.put("destroy", bean.isDestroyed)
                    EventReporter.getInstance().report("sdk_ad_show_cb", params)
                }catch (e:Throwable){

                }
            }
            if (info.isShowable){
                info.listener?.onSplashAdShow(info)
            }
        }catch (e: Throwable){
            SdkLogger.log(e)
        }
    }
     /**
      * The default refuses to attach; AdxSplashView overrides it to add itself to the container.
      */
     open fun attachTo(container: ViewGroup): Boolean{return false}
}
