/*
 * Renders an image interstitial. The constructor inflates the layout and routes four interaction
 * gestures to handleClick. It also routes compliance-view clicks to tryShow and the close button
 * to reportClose, then sizes the image to a 9:16 box once a posted task runs. setData then hands
 * the view to AdOverlayManager with recordShow as its callback, and starts the image download
 * through ImageDownloadCallback. It also configures shake, slide and touch behaviour and
 * compliance details from the ad bean. A download failure reports render failure and closes the
 * ad. Losing window focus before the bean is shown reports a show failure.
 */
package com.sy.adsdk.adx.ad.interstitial.view

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import com.sy.adsdk.R
import com.sy.adsdk.adx.ui.view.AdxComplianceView
import com.sy.adsdk.api.ad.AdError
import com.sy.adsdk.pkg.AdClickReporter
import com.sy.adsdk.pkg.AdOverlayManager
import com.sy.adsdk.pkg.AppConfig
import com.sy.adsdk.pkg.EventReporter
import com.sy.adsdk.pkg.ImageLoader
import com.sy.adsdk.pkg.InterstitialAdInfo
import com.sy.adsdk.pkg.ScreenUtil
import com.sy.adsdk.pkg.SdkLogger
import com.sy.adsdk.ui.view.AdComplianceView
import com.sy.adsdk.ui.view.AdInteractionView

/**
 * SDK 内部使用的图片插屏广告视图。
 *
 * 继承自 [AdxBaseInterstitialView]，使用 [ImageView] 展示广告图片。
 * 支持交互操作、合规信息和关闭按钮展示。
 *
 */
class AdxImageInterstitialView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AdxBaseInterstitialView(context, attrs, defStyleAttr) {

    private lateinit var imageView: ImageView
    private lateinit var interactionView: AdInteractionView
    private lateinit var complianceView: AdxComplianceView

    companion object {
        const val DEFAULT_INDEX = 0
    }

    init {
        val view =
            LayoutInflater.from(context).inflate(R.layout.syad_layout_interstitial_ad_image_view, this)

        // 初始化交互视图
        interactionView = view.findViewById(R.id.syad_action_view)
        // Each listener method passes its own code to handleClick: 1 for click, 2 for shake, 3 for
        // touch and 4 for slide.
        interactionView.setFrom("interstitial")
        interactionView.setOnActionListener(object : AdInteractionView.InteractionListener {
            override fun onIdle() {}
            override fun onClick() {
                handleClick(1)
            }

            override fun onShake() {
                handleClick(2)
            }

            override fun onTouch() {
                handleClick(3)
            }

            override fun onSlide() {
                handleClick(4)
            }
        })

        // 初始化合规视图
        complianceView = view.findViewById<AdxComplianceView>(R.id.syad_compliance_view)
        // clickInfo is read through a lambda each time the compliance view asks, so it reflects
        // the value at click time. A compliance click goes through the same tryShow path as other
        // clicks.
        complianceView.setOnGetClickInfo { clickInfo }
        complianceView.setOnClickCallback { tryShow() }

        // 根据屏幕方向计算图片尺寸
        val resources = context.resources
        val configuration = resources.configuration
        // The orientation is captured once at construction, and the posted sizing block below uses
        // this value rather than re-reading it.
        val orientation = configuration.orientation
        SdkLogger.log("orientation=$orientation")

        imageView = view.findViewById(R.id.syad_iv_interstitial_image)
        // Sizing is posted to the message queue, so it runs after the constructor returns.
        imageView.post {
            val width: Int
            val height: Int
            // In landscape the height fills the screen minus 40dp and the width is 9/16 of that: a
            // 1080px-tall screen where dpToPx(40) gives 120 yields 960 by 540. In portrait the
            // width is the screen width minus 120dp and the height is 16/9 of it: 1080 minus 360
            // gives 720 by 1280.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                val marginTopAndBottom = ScreenUtil.dpToPx(40)
                height = ScreenUtil.screenHeight(context) - marginTopAndBottom
                width = (1.0f * height * 9 / 16).toInt()
            } else {
                width = ScreenUtil.screenWidth(context) - ScreenUtil.dpToPx(120)
                height = (1.0f * width * 16 / 9).toInt()
            }
            SdkLogger.log("width=$width, height=$height")

            SdkLogger.log(
                "realWidth=${ScreenUtil.screenWidth(context)}, realHeight=${
                    ScreenUtil.screenHeight(context)
                }"
            )

            val params = imageView.layoutParams
            // If the inflated ImageView has no layout params, the computed size is dropped and the
            // layout's own size stays.
            if (params != null) {
                params.width = width
                params.height = height
                imageView.layoutParams = params
            }
        }

        // 设置关闭按钮
        findViewById<ImageView>(R.id.syad_iv_close).setOnClickListener { reportClose() }

        // The text size and margin are applied in a posted task, after the constructor returns.
        interactionView.post {
            interactionView.setTextSizeSp(16f)
            interactionView.setClickTextMargin(ScreenUtil.dpToPx(15))
        }
    }

    /**
     * The title is the bean's toString. The duration and ratio fall back to 1000 ms and 0.5 when
     * adsBean is null or its getters return the supplied defaults. recordShow is passed as the
     * callback, so show reporting in the base class is driven from here.
     */
    private fun showAd() {
        val title = adsBean?.toString() ?: ""
        val desc = adsBean?.description ?: ""
        val delay = adsBean?.getExposureDuration(1000L) ?: 1000L
        val ratio = adsBean?.getExposureRatio(0.5f) ?: 0.5f

        AdOverlayManager.getInstance().show(
            this, title, desc, delay, ratio, false, { recordShow() }, null,
            adsBean?.extras()
        )
    }

    /**
     * Failure is reported only when focus is lost and the bean is not yet marked shown. Gaining
     * focus, or losing it after the ad is shown, reports nothing.
     */
    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        try {
            super.onWindowFocusChanged(hasWindowFocus)

            if (hasWindowFocus) return
            if (adsBean?.isShown == true) return

            // 上报展示失败事件
            adsBean?.let {
                try {
                    it.createEventParams().apply {
                        status = 1
                    }.run {
                        EventReporter.getInstance().report("sdk_ad_show_fail", this)
                    }
                } catch (ignored: Throwable) {
                }
            }
        } catch (e: Throwable) {
            SdkLogger.log(e)
        }
    }

    override fun setData(ad: InterstitialAdInfo) {
        // super.setData must run first so that adInfo and adsBean are set before showAd and the
        // image load read them.
        super.setData(ad)

        try {
            val imageUrl = adInfo?.adBean?.imageSource()?.url
            val log = "image= $imageUrl"
            SdkLogger.log(log)

            // The overlay registration is made before the image download starts, so it does not
            // wait for the bitmap.
            showAd()

            // 加载图片
            val imageSource = adsBean?.imageSource()
            if (imageSource != null) {
                // The start time is taken before loading begins, so the callback's duration covers
                // the whole download.
                val downloadStart = System.currentTimeMillis()
                val imageCallback = ImageDownloadCallback(downloadStart, this)
                ImageLoader.load(imageView, imageSource.url, imageCallback)
            }

            // The local copy lets the checks below smart-cast a single value instead of re-reading
            // the inherited property.
            val adsBean = adsBean

            // 配置交互视图
            if (adsBean != null) {
                interactionView.setShakeNeedVibrator(adsBean.isShakeNeedVibrator)
                interactionView.setShakePriorityControl(ad.adBean.requestId, 200, ad.adBean.shakePriority)
                interactionView.setOnShakeStartCallback {
                    ad.adBean?.let { bean ->
                        try {
                            bean.createEventParams().run {
                                put("sensitivity", bean.shakeSensitivity)
                                put("mode", bean.shakeMode)
                                put("hitcount", bean.shakeHitCount)
                                put("shakev", bean.shakeValue)
                                EventReporter.getInstance().report("sdk_ad_shake_start", this)
                            }
                        } catch (ignored: Throwable) {
                        }
                    }
                }
                val config = AppConfig.getInstance()
                // The raw shake-event upload callback is registered only when collectShakeInfo is
                // on; otherwise no collect callback is set here.
                if (config.collectShakeInfo) {
                    interactionView.setOnShakeCollectInfoCallback { rawEvent ->
                        AdClickReporter.ShakeInfoUploader.upload(ad.adBean, rawEvent)
                    }
                }

                // The interaction view obtains this interstitial as its container through this
                // lambda.
                interactionView.setOnGetContainerCallback { this@AdxImageInterstitialView }
                interactionView.setAllowTouchClick(ad.adBean.isAllowTouchClick())
                interactionView.setShakeParams(
                    adsBean.shakeSensitivity,
                    adsBean.shakeHitCount,
                    adsBean.shakeMode,
                    adsBean.shakeInterval,
                    adsBean.shakeValue
                )
                interactionView.setSlideMinDistance(adsBean.slideMinDistance)
                interactionView.setInteractionType(
                    adsBean.interactionType,
                    adsBean.isTouchable,
                    adsBean.isComplianceEnabled
                )
            }

            // 配置合规视图
            val appInfo = adsBean?.adApp
            // The ad icon is requested in every case, but compliance details are filled in only
            // when the bean has an adApp and compliance is enabled.
            complianceView.setNeedAdIcon(true)

            if (appInfo != null) {
                if (adsBean != null && adsBean.isComplianceEnabled) {
                    val appName: String = appInfo.appName
                    val packageName: String = appInfo.packageName
                    val appVersion: String = appInfo.appVersion
                    val descUrl: String = appInfo.descUrl
                    val permissionUrl: String = appInfo.permissionUrl
                    val privacyUrl: String = appInfo.privacyUrl
                    val appFiling: String = appInfo.appFiling
                    val developer: String = appInfo.developer
                    // Arguments are positional: privacyUrl precedes permissionUrl and developer
                    // precedes appFiling here. Reordering the locals above changes nothing, but
                    // reordering this list changes which value goes where.
                    val info = AdComplianceView.ComplianceInfo(
                        appName,
                        packageName,
                        appVersion,
                        descUrl,
                        privacyUrl,
                        permissionUrl,
                        developer,
                        appFiling
                    )
                    // The bean is given to the compliance view before its info.
                    complianceView.setAdsBean(adsBean)
                    complianceView.setComplianceInfo(info)
                }
            }
        } catch (e: Throwable) {
            SdkLogger.log(e)
        }
    }

    // ==================== 内部类 ====================

    class ImageDownloadCallback(
        private val downloadStart: Long,
        private val view: AdxImageInterstitialView
    ) : ImageLoader.ImageLoadListener {
        /**
         * Success is reported with the elapsed time even when the bitmap passed in is null.
         */
        override fun onImageLoaded(bitmap: Bitmap?) {
            val duration = System.currentTimeMillis() - downloadStart
            view.adsBean?.let {
                try {
                    it.createEventParams().apply { durationMs = duration }.run {
                        EventReporter.getInstance().report("sdk_ad_img_dld_suc", this)
                    }
                } catch (ignored: Throwable) {
                }
            }
        }

        override fun onImageLoadFailed(e: Throwable) {
            val duration = System.currentTimeMillis() - downloadStart

            view.adsBean?.let {
                try {
                    it.createEventParams().apply {
                        durationMs = duration
                        errorMsg = e.stackTraceToString()
                    }.run { EventReporter.getInstance().report("sdk_ad_img_dld_fail", this) }
                } catch (ignored: Throwable) {
                }
            }

            // 通知渲染失败后关闭广告
            val error = AdError(AdError.ERROR_INTERSTITIAL_RENDER_TEMP_IMAGE_DLD_FAIL)
            // The listener gets onInterstitialAdRenderFail first. reportClose then fires
            // onCloseCallback and onInterstitialAdClose, so a failed download produces a
            // render-fail and a close notification, in that order.
            view.adInfo?.let { it.listener?.onInterstitialAdRenderFail(it, error) }
            view.reportClose()
        }
    }
}
