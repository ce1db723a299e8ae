/*
 * Abstract banner ad view: construction inflates the subclass's layout and wires click,
 * compliance-click and close handlers. setData then binds a BannerAd's text, icon and compliance
 * info, registers exposure tracking with AdOverlayManager and, for touchable ads, a touch
 * listener. Shown, click and close events first run the AdxContainerView base behaviour, then
 * notify the ad's interactionListener. setData must run before these events can reach a listener,
 * since adInfo stays null until then. Each step catches Throwable and logs it through SdkLogger.
 */
package com.sy.adsdk.adx.ad.banner.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.sy.adsdk.R
import com.sy.adsdk.adx.ui.view.AdxClickButton
import com.sy.adsdk.adx.ui.view.AdxComplianceView
import com.sy.adsdk.adx.ui.view.AdxContainerView
import com.sy.adsdk.pkg.AdOverlayManager
import com.sy.adsdk.pkg.BannerAd
import com.sy.adsdk.pkg.ScreenUtil
import com.sy.adsdk.pkg.ImageLoader
import com.sy.adsdk.pkg.SdkLogger
import com.sy.adsdk.pkg.TouchListener
import com.sy.adsdk.ui.view.AdComplianceView
import com.sy.adsdk.ui.view.AdIconView
import com.sy.adsdk.ui.view.AdRoundImageView

abstract class AdxBaseBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AdxContainerView(context, attrs, defStyleAttr) {

    var adInfo: BannerAd? = null
    var complianceView: AdxComplianceView? = null
    var tvTitle: TextView? = null
    var tvDesc: TextView? = null
    var ivImage: AdRoundImageView? = null
    var btnAction: AdxClickButton? = null
    var ivClose: ImageView? = null
    var adIcon: AdIconView? = null

    init {
        // initViews runs from the base constructor, before subclass properties are initialised, so
        // layoutId must be computed in a getter rather than stored in a backing field.
        initViews()
    }

    /**
     * Layout resource to inflate into this view; 0 skips inflation, leaving every view field null
     * so the listener and styling steps below do nothing.
     */
    abstract val layoutId: Int

    open fun initViews() {
        try {

            if (layoutId != 0) {
                LayoutInflater.from(context).inflate(layoutId, this)
                complianceView = findViewById(R.id.syad_compliance_view)
                tvTitle = findViewById(R.id.syad_tv_banner_ad_title)
                tvDesc = findViewById(R.id.syad_tv_banner_ad_desc)
                ivImage = findViewById(R.id.syad_iv_banner_ad_icon)
                btnAction = findViewById(R.id.syad_btn_action)
                ivClose = findViewById(R.id.syad_iv_ad_close)

                // Not every banner layout contains the ad icon
                try {
                    adIcon = findViewById(R.id.syad_iv_adicon)
                } catch (e: Throwable) {
                }
            }
            // Both the action button and the compliance view route clicks through tryShow, so the
            // base click handling and onBannerAdClick run the same way from either.
            btnAction?.setOnClickCallback {

                tryShow()
            }
            // Click info is read when the compliance view asks for it, not captured now.
            complianceView?.setOnGetClickInfo {
                clickInfo
            }
            complianceView?.setOnClickCallback {
                tryShow()
            }
            ivClose?.setOnClickListener {

                reportClose()
            }
            adIcon?.apply {
                setTextColor(this@AdxBaseBannerView.resources.getColor(R.color.syad_color_gray))
                setIconSize(ScreenUtil.dpToPx(10), ScreenUtil.dpToPx(10))
            }
            ivImage?.apply {
                setCornerRadius(ScreenUtil.dpToPx(5))
            }
        } catch (e: Throwable) {
            SdkLogger.error(e)
        }
    }

    open fun setData(ad: BannerAd) {
        try {
            adInfo = ad
            adsBean = ad.source
            btnAction?.adsBean = ad.source
            val appInfo = ad.source.adApp
            val complianceView = complianceView
            complianceView?.setNeedAdIcon(false)
            complianceView?.setTextSize(10)
            // Exactly one of the compliance view and the description is shown: compliance needs
            // both app info and isComplianceEnabled, otherwise the description takes its place.
            if (appInfo != null && ad.source.isComplianceEnabled) {
                complianceView?.visibility = VISIBLE
                val info = AdComplianceView.ComplianceInfo(
                    appInfo.appName,
                    appInfo.packageName,
                    appInfo.appVersion,
                    appInfo.descUrl,
                    appInfo.privacyUrl,
                    appInfo.permissionUrl,
                    appInfo.developer,
                    appInfo.appFiling
                )
                complianceView?.adsBean = adsBean
                complianceView?.setComplianceInfo(info)


                tvDesc?.visibility = GONE
            } else {
                complianceView?.visibility = GONE
                tvDesc?.visibility = VISIBLE
            }
            tvTitle?.text = ad.source.title
            tvDesc?.text = ad.source.description
            ivImage?.also { view ->
                val imageSource = ad.source.icon
                // A missing icon or URL passes an empty string to the loader.
                ImageLoader.load(view, imageSource?.url ?: "", null)

            }
            // Reports the show once the view has been visible long enough
            AdOverlayManager.Companion.getInstance().show(
                this, ad.source.hashCode().toString(), ad.source.adCodeId,
                ad.source.getExposureDuration(1000L),
                ad.source.getExposureRatio(0.5f), false, { recordShow() }, null, ad.source.extras()
            )
            // Whole-view touch clicks are only installed for touchable ads; clickFlag carries
            // isAllowTouchClick into the TouchListener, and a registered click goes to
            // handleClick.
            if (ad.source.isTouchable) {
                val b = ad.source.isAllowTouchClick
                setOnTouchListener(TouchListener().apply {
                    onClick = { handleClick() }
                    clickFlag = b
                })
            }

        } catch (e: Throwable) {
            SdkLogger.error(e)
        }
    }

    override fun recordShow() {
        super.recordShow()
        // showCount == 1 limits this log to the first recorded show, while the listener call below
        // is gated separately by shouldNotifyShow.
        if (SdkLogger.enabled && showCount == 1) {
            SdkLogger.log("banner call show")
        }
        adInfo?.run {
            // Listener exceptions are caught here so a failing callback cannot escape into the
            // caller of recordShow.
            try {
                if (shouldNotifyShow()) {
                    interactionListener?.onBannerAdShow(this)
                }
            } catch (e: Throwable) {
                SdkLogger.error(e)
            }
        }
    }

    override fun tryShow() {
        super.tryShow()
        SdkLogger.log("banner call click")
        adInfo?.apply {
            try {
                // shouldNotifyClick decides whether this click reaches onBannerAdClick; the log
                // above runs for every click.
                if (shouldNotifyClick()) interactionListener?.onBannerAdClick(this)
            } catch (e: Throwable) {
                SdkLogger.error(e)
            }
        }
    }

    override fun reportClose() {
        super.reportClose()
        try {
            val parent = parent
            // The view removes itself from its parent before notifying onBannerAdClose, so the
            // listener sees it already detached; a view without a ViewGroup parent just skips
            // removal.
            if (parent is ViewGroup) {
                parent.removeView(this)
            }
            adInfo?.apply {
                try {
                    interactionListener?.onBannerAdClose(this)
                } catch (e: Throwable) {
                    SdkLogger.error(e)
                }
            }
        } catch (e: Throwable) {
            SdkLogger.error(e)
        }
    }

    /**
     * These overrides only delegate to the superclass and add no behaviour.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
    }

}
