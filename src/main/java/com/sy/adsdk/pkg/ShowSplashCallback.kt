package com.sy.adsdk.pkg

import android.graphics.Bitmap
import com.sy.adsdk.adx.ad.splash.view.AdxSplashView
import com.sy.adsdk.api.ad.AdError

/**
 * The new-style splash image: placed at once, or kept until the view may show; a failure is the
 * splash's show failure.
 */
class ShowSplashCallback(
    private val view: AdxSplashView,
    private val startTime: Long,
    private val ad: SplashAdInfo,
) : ImageLoader.ImageLoadListener {
    override fun onImageLoaded(bitmap: Bitmap?) {
        report("sdk_ad_img_dld_suc", null)
        if (view.isAttachedToWindow) {
            AdxSplashView.applyImage(view, ad.adBean, bitmap)
        } else {
            view.pendingBitmap = bitmap
        }
    }

    override fun onImageLoadFailed(e: Throwable) {
        report("sdk_ad_img_dld_fail", e.toString())
        ad.listener?.onSplashAdShowFail(ad, AdError(AdError.ERROR_SPLASH_SHOW_FAIL))
    }

    private fun report(event: String, error: String?) {
        EventReporter.getInstance().report(event, ad.adBean.createEventParams().apply {
            durationMs = System.currentTimeMillis() - startTime
            errorMsg = error
        })
    }
}
