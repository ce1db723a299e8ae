package com.sy.adsdk.pkg

import android.graphics.Bitmap
import com.sy.adsdk.adx.ad.splash.view.AdxSplashView

/**
 * Reports how the old-style splash image download went, and how long it took.
 */
class SplashImageCallback(private val view: AdxSplashView, private val startTime: Long) : ImageLoader.ImageLoadListener {
    override fun onImageLoaded(bitmap: Bitmap?) {
        report("sdk_ad_img_dld_suc", null)
    }

    override fun onImageLoadFailed(e: Throwable) {
        report("sdk_ad_img_dld_fail", e.toString())
    }

    private fun report(event: String, error: String?) {
        val bean = view.adsBean ?: return
        EventReporter.getInstance().report(event, bean.createEventParams().apply {
            durationMs = System.currentTimeMillis() - startTime
            errorMsg = error
        })
    }
}
