/*
 * Base class for feed express ad views. It inflates a layout chosen by the subclass, binds the
 * shared title, image, compliance, attach and interaction children, and fills them from a FeedAd
 * in setData. setData stores the ad, configures the children and registers the view with
 * AdOverlayManager for exposure. For interaction types 3, 4 and 5 it also wires the interaction
 * layer, whose callbacks call handleClick with an action code. Show, click and close hooks from
 * the superclass are passed on to the ad's interactionListener, and a listener exception is only
 * logged. If the view is detached and later reattached, exposure is registered again when
 * isAdValid is false.
 */
package com.sy.adsdk.adx.ad.feed.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.sy.adsdk.R
import com.sy.adsdk.adx.ui.view.AdxComplianceView
import com.sy.adsdk.adx.ui.view.AdxContainerView
import com.sy.adsdk.adx.ui.view.AdxFeedAttachView
import com.sy.adsdk.pkg.AdClickReporter
import com.sy.adsdk.pkg.AdOverlayManager
import com.sy.adsdk.pkg.AppConfig
import com.sy.adsdk.pkg.AttachClickListener
import com.sy.adsdk.pkg.AttachCloseListener
import com.sy.adsdk.pkg.EventReporter
import com.sy.adsdk.pkg.FeedAd
import com.sy.adsdk.pkg.ImageLoader
import com.sy.adsdk.pkg.ScreenUtil
import com.sy.adsdk.pkg.SdkLogger
import com.sy.adsdk.pkg.TouchListener
import com.sy.adsdk.ui.view.AdComplianceView
import com.sy.adsdk.ui.view.AdInteractionView
import com.sy.adsdk.ui.view.AdRoundImageView

abstract class AdxBaseFeedExpressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : AdxContainerView(context, attrs, defStyle) {
    companion object {
        const val DEFAULT_ACTION_TYPE: Int = 0
    }

    /**
     * Set by setData. While it is null, tryShow, reportClose and recordShow skip the listener, and
     * a reattach registers no exposure.
     */
    var adInfo: FeedAd? = null

    /** 底部附加视图 */
    var attachView: AdxFeedAttachView? = null
    /**
     * setData hides it unless the source has adApp and isComplianceEnabled is true. Its click
     * callback runs tryShow.
     */
    var complianceView: AdxComplianceView? = null

    /** 标题文本 */
    var tvTitle: TextView? = null

    /** 广告配图 */
    var ivImage: AdRoundImageView? = null

    /** 交互组件（摇一摇/滑动/擦除等） */
    var interactionView: AdInteractionView? = null

    /**
     * 交互组件动作回调，转交容器按动作类型处理点击。
     */
    private inner class InteractionCallback(
        private val adView: AdInteractionView,
        private val container: AdxBaseFeedExpressView,
    ) : AdInteractionView.InteractionListenerAdapter() {
        override fun onClickAction() {
            // Each action passes its own code to handleClick: click 1, shake 3, slide 4, wipe
            // 5.
            container.handleClick(1)
        }

        override fun onWipeComplete() {
            container.handleClick(5)
        }

        override fun onSlideAction() {
            container.handleClick(4)
        }

        override fun onShakeAction() {
            container.handleClick(3)
            // 摇一摇一次后禁用，防止连续触发
            adView.setEnableShake(false)
        }
    }

    /**
     * Hands this view and the source's exposure settings to AdOverlayManager. The record lambda
     * calls recordShow, so show reporting comes back into this class through the overlay manager.
     * The id is the source's hashCode as a string, so registering the same source again uses the
     * same id.
     */
    fun registerExposure(ad: FeedAd) {
        val overlays = AdOverlayManager.getInstance()
        overlays.show(
            containerView = this,
            id = ad.source.hashCode().toString(),
            adSense = ad.source.adCodeId,
            timeout = ad.source.getExposureDuration(1000L),
            floatRatio = ad.source.getExposureRatio(0.1f),
            logoShow = false,
            record = { recordShow() },
            touchListener = null,
            paramsMap = ad.source.extras(),
        )
    }

    /**
     * Runs the superclass handling first, then reports a click to the listener only while the ad's
     * isClickable is true. A click on the compliance view also lands here.
     */
    override fun tryShow() {
        super.tryShow()
        SdkLogger.log("feedexpress call click")
        adInfo?.run {
            runCatching {
                if (isClickable) {
                    interactionListener?.onFeedAdClick(this)
                }
            }.onFailure(SdkLogger::log)
        }
    }

    /**
     * The view is removed from its parent before onFeedAdClose is sent. If removal throws, the
     * outer runCatching logs it and the close callback is skipped. The nested runCatching logs a
     * listener failure on its own.
     */
    override fun reportClose() {
        super.reportClose()
        runCatching {
            (parent as? ViewGroup)?.removeView(this)
            adInfo?.run {
                runCatching {
                    interactionListener?.onFeedAdClose(this)
                }.onFailure(SdkLogger::log)
            }
        }.onFailure(SdkLogger::log)
    }

    override fun recordShow() {
        super.recordShow()
        // The log line appears only on the first show (showCount == 1), but onFeedAdShow is sent
        // on every call while isShowable holds.
        if (SdkLogger.enabled && showCount == 1) {
            SdkLogger.log("feedexpress call show")
        }
        adInfo?.run {
            runCatching {
                if (isShowable) {
                    interactionListener?.onFeedAdShow(this)
                }
            }.onFailure(SdkLogger::log)
        }
    }

    /**
     * Runs during base-class construction, before any subclass property initializer. Overrides of
     * getLayoutId and initViews must therefore not read subclass state.
     */
    init {
        initViews()
    }

    open fun initViews() {
        runCatching {
            val layoutId = getLayoutId()
            // A layout id of 0 skips inflation and leaves every child reference null. The
            // compliance and attach wiring below, and the child updates in setData, then do
            // nothing.
            if (layoutId != 0) {
                LayoutInflater.from(context).inflate(layoutId, this)
                // 绑定底部通用组件
                attachView = findViewById<AdxFeedAttachView?>(R.id.syad_attach_view)
                complianceView = findViewById<AdxComplianceView>(R.id.syad_compliance_view)
                tvTitle = findViewById<TextView>(R.id.syad_tv_feed_title)
                ivImage = findViewById<AdRoundImageView>(R.id.syad_iv_feed_img)
                interactionView = findViewById<AdInteractionView?>(R.id.syad_interaction_view)
                    ?.also { interaction ->
                        // 配置摇一摇图标与文字大小
                        interaction.setOnActionListener(InteractionCallback(interaction, this))
                        interaction.setShakeIconSize(
                            outerW = ScreenUtil.dpToPx(60),
                            outerH = ScreenUtil.dpToPx(60),
                            innerW = ScreenUtil.dpToPx(40),
                            innerH = ScreenUtil.dpToPx(40),
                        )
                        interaction.setShakeTextSize(textSp = 15, subTextSp = 11)
                    }
            }
            // The click-info lambda reads clickInfo each time it is invoked, so it sees the
            // current value rather than the value at init.
            complianceView?.also { compliance ->
                compliance.setOnGetClickInfo { clickInfo }
                compliance.setOnClickCallback {
                    this.tryShow()
                }
            }
            // Both attach callbacks are built around this view, so attach clicks and closes are
            // routed back to this container.
            attachView?.also { attach ->
                attach.setOnClickCallback(AttachClickListener(this))
                attach.setOnCloseCallback(AttachCloseListener(this))
            }
        }.onFailure(SdkLogger::log)
    }

    /**
     * Set on every detach and cleared on the next attach. It is declared after the init block, so
     * its false initializer runs after initViews and would overwrite any value set there.
     */
    var mPreCallDetached: Boolean = false

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        runCatching {
            // Only a reattach that follows a detach re-registers exposure, and only when isAdValid
            // is false. The first attach does nothing here because the flag starts false.
            // Exceptions in this block are discarded without logging.
            if (mPreCallDetached) {
                adInfo?.takeIf { !isAdValid }?.also { registerExposure(it) }
                mPreCallDetached = false
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mPreCallDetached = true
    }

    abstract fun getLayoutId(): Int


    open fun setData(ad: FeedAd) {
        runCatching {
            // adInfo is set first, so it holds the ad even if a later step throws. In that case
            // runCatching logs the error and the remaining steps are skipped.
            adInfo = ad
            adsBean = ad.source

            // 设置底部组件数据
            attachView?.setData(ad.source)
            // 设置合规
            val appInfo = ad.source.adApp
            // The ad icon is turned off before the branch, so it stays off whether the compliance
            // view is shown or hidden.
            complianceView?.setNeedAdIcon(false)
            if (appInfo != null && ad.source.isComplianceEnabled) {
                complianceView?.visibility = VISIBLE
                val complianceInfo = AdComplianceView.ComplianceInfo(
                    appName = appInfo.appName,
                    appPkgName = appInfo.packageName,
                    appVersion = appInfo.appVersion,
                    descUrl = appInfo.descUrl,
                    privacyUrl = appInfo.privacyUrl,
                    permissionUrl = appInfo.permissionUrl,
                    developer = appInfo.developer,
                    appFiling = appInfo.appFiling,
                )
                complianceView?.setAdsBean(ad.source)
                complianceView?.setComplianceInfo(complianceInfo)
            } else {
                complianceView?.visibility = View.GONE
            }

            // 设置标题
            tvTitle?.text = ad.source.title

            // 设置广告配图，无图片URL时使用空串
            ivImage?.let { iv ->
                val imgUrl = ad.source.imageSource()?.url ?: ""
                ImageLoader.load(iv, imgUrl, null)
            }

            // Exposure is registered on each setData call. onAttachedToWindow only repeats this
            // after a detach.
            registerExposure(ad);

            SdkLogger.log("isVideoAd ad.source.isVideoAd=${ad.source.isVideoAd}")
                
            // 图片ImageView始终显示
            ivImage?.visibility = View.VISIBLE


            // 可触摸时由触摸监听触发点击
            if (ad.source.isTouchable) {
                val allowClick = ad.source.isAllowTouchClick
                // With isTouchable, touches on the whole container go through TouchListener. Its
                // onClick calls handleClick without an action code, and clickFlag carries
                // isAllowTouchClick.
                val touchListener = TouchListener()
                touchListener.onClick = {
                    handleClick()
                }
                touchListener.clickFlag = allowClick
                setOnTouchListener(touchListener)
            }

            // 绑定交互层（仅交互类型 3、4、5）
            interactionView?.also { interaction ->
                if (ad.source.interactionType != 3 && ad.source.interactionType != 4 && ad.source.interactionType != 5) {
                    // For any other type, only this block returns. The interaction view then keeps
                    // whatever visibility the layout gave it.
                    return@also
                }
                interaction.visibility = View.VISIBLE
                interaction.setWipeOverlayCorners(ScreenUtil.dpToPx(10))
                interaction.setWipeOverlayUrl(ad.source.imageSource()?.url)
                interaction.setSlideMinDistance(ad.source.slideMinDistance)
                interaction.setFrom("feed")
                interaction.setShakeNeedVibrator(ad.source.isShakeNeedVibrator)
                interaction.setShakePriorityControl(ad.source.requestId, shakeMode = 300, priority = ad.source.shakePriority)
                // Reports sdk_ad_shake_start with the source's shake sensitivity, mode, hit count
                // and value. A failure here is discarded without logging.
                interaction.setOnShakeStartCallback {
                    ad.source?.apply {
                        runCatching {
                            val params = createEventParams()
                            params["sensitivity"] = shakeSensitivity
                            params["mode"] = shakeMode
                            params["hitcount"] = shakeHitCount
                            params["shakev"] = shakeValue
                            EventReporter.getInstance().report("sdk_ad_shake_start", params)
                        }
                    }
                }
                // The flag is read once per setData call. The collect callback is installed only
                // when collectShakeInfo is enabled at that moment.
                if (AppConfig.getInstance().collectShakeInfo) {
                    interaction.setOnShakeCollectInfoCallback { info ->
                        AdClickReporter.ShakeInfoUploader.upload(ad.source, info)
                    }
                }
                // The interaction layer gets this view as its container whenever it asks.
                interaction.setOnGetContainerCallback { this }
                interaction.setAllowTouchClick(ad.source.isAllowTouchClick)
                interaction.setShakeParams(
                    sensitivity = ad.source.shakeSensitivity,
                    hitCount = ad.source.shakeHitCount,
                    shakeMode = ad.source.shakeMode,
                    shakeInterval = ad.source.shakeInterval,
                    shakeValue = ad.source.shakeValue,
                )
                // The interaction type is applied last, after all wipe, slide and shake settings
                // have been passed in.
                interaction.setInteractionType(
                    type = ad.source.interactionType,
                    touchable = ad.source.isTouchable,
                    showCompliance = ad.source.isComplianceEnabled,
                )
            }
        }.onFailure(SdkLogger::log)
    }

    /**
     * Only delegates. AdxFeedImageTopTextView overrides it to resize the image and interaction
     * layer before calling super.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
    }
}
