/*
 * Connects an interstitial ad view's events to its InterstitialAdInfo. tryShow reports a click
 * analytics event and may notify the listener of the click. recordShow does the same for a show.
 * reportClose notifies both onCloseCallback and the listener. setData must run first so that
 * adInfo and the inherited adsBean are set; until then, tryShow and recordShow stop after their
 * super call and logging. Analytics failures are swallowed so they never block the listener
 * callback, and any other exception is logged instead of thrown.
 */
package com.sy.adsdk.adx.ad.interstitial.view

import android.content.Context
import android.util.AttributeSet
import com.sy.adsdk.adx.ui.view.AdxContainerView
import com.sy.adsdk.pkg.EventReporter
import com.sy.adsdk.pkg.InterstitialAdInfo
import com.sy.adsdk.pkg.SdkLogger

/**
 * SDK 内部使用的插屏广告视图基类。
 *
 * 继承自 [AdxContainerView]，为插屏广告提供点击、展示上报和关闭回调的基础能力。
 */
open class AdxBaseInterstitialView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AdxContainerView(context, attrs, defStyleAttr) {

    /** 当前关联的插屏广告数据。 */
    var adInfo: InterstitialAdInfo? = null

    /** 广告关闭时的可选回调，由外部设置以接收通知。 */
    var onCloseCallback: (() -> Unit)? = null

    override fun tryShow() {
        super.tryShow()
        SdkLogger.log("interstitial call click")

        // With no adInfo there is nothing to report or notify, so the method ends after the super
        // call and the log line.
        val info = adInfo ?: return

        try {
            val bean = info.adBean
            // "already" is read before canReportClick is consulted, so the event carries the
            // clicked flag as it was when this call began.
            val onceAlready = info.clicked
            val cbempty = (info.listener == null)

            // 上报点击事件埋点
            bean?.let {
                // This inner catch keeps a failure in building or sending the event from skipping
                // the listener notification below.
                try {
                    it.createEventParams().apply {
                        put("adtype", 4)
                        put("already", onceAlready)
                        put("cbempty", cbempty)
                        put("destroy", it.isDestroyed)
                    }.run {
                        EventReporter.getInstance().report("sdk_ad_click_cb", this)
                    }
                } catch (ignored: Throwable) {
                }
            }

            // 若允许上报则触发回调
            if (info.canReportClick()) {
                // The listener hears the click only when canReportClick returns true; a null
                // listener is skipped silently, and the analytics event above is sent either way.
                info.listener?.onInterstitialAdClick(info)
            }
        } catch (e: Throwable) {
            SdkLogger.log(e)
        }
    }

    /**
     * onCloseCallback runs before the listener's onInterstitialAdClose, and both run even when
     * adInfo is null or its listener is absent.
     */
    override fun reportClose() {
        super.reportClose()
        onCloseCallback?.invoke()
        adInfo?.let { it.listener?.onInterstitialAdClose(it) }
    }

    override fun recordShow() {
        super.recordShow()
        // The log line appears only when showCount is exactly 1, so repeated recordShow calls do
        // not repeat it.
        if (SdkLogger.enabled && showCount == 1) {
            SdkLogger.log("interstitial call show")
        }
        val info = adInfo ?: return

        try {
            val bean = info.adBean
            // As in tryShow, the shown flag is captured before canReportShow is consulted, so
            // "already" reflects the state at entry.
            val onceAlready: Boolean = info.shown
            val cbempty: Boolean = info.listener == null

            // 上报展示事件埋点
            bean?.let {
                try {
                    it.createEventParams().apply {
                        put("adtype", 4)
                        put("already", onceAlready)
                        put("cbempty", cbempty)
                        put("destroy", it.isDestroyed)
                    }.run {
                        EventReporter.getInstance().report("sdk_ad_show_cb", this)
                    }
                } catch (ignored: Throwable) {
                }
            }

            // 若允许上报则触发回调
            if (info.canReportShow()) {
                info.listener?.onInterstitialAdShow(info)
            }
        } catch (e: Throwable) {
            SdkLogger.log(e)
        }
    }

    /**
     * 设置插屏广告数据。
     *
     * @param ad 插屏广告数据，包含广告素材和回调信息。
     */
    open fun setData(ad: InterstitialAdInfo) {
        adInfo = ad
        adsBean = ad.adBean
    }
}
