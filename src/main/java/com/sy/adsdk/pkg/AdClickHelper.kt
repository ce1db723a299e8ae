package com.sy.adsdk.pkg

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.sy.adsdk.core.download.SYDownloadListenerInner
import com.sy.adsdk.core.download.SYDownloadNotifier
import com.sy.adsdk.misc.DownloadController

/**
 * Carries out a click on the bound ad: its deep link if any, else the download of its app, else
 * its landing page. clickCallback and the click's own callback hear whether it went anywhere.
 */
class AdClickHelper {
    var downloadListener: SYDownloadListenerInner? = null
    var clickCallback: ((Boolean) -> Unit)? = null
    private var bean: AdBean2? = null

    /**
     * Binds the ad (its download, if any, reports to downloadListener), then calls onBind.
     */
    fun bind(bean: AdBean2?, onBind: (AdBean2?) -> Unit) {
        release()
        this.bean = bean
        val key = bean?.adApp?.downloadKey
        val listener = downloadListener
        if (key != null && listener != null) {
            SYDownloadNotifier.getInstance().register(key, listener)
        }
        onBind(bean)
    }

    fun click(context: Context, result: (Boolean) -> Unit) {
        val ad = bean
        val handled = ad != null && (open(context, ad.deepLink) || download(context, ad) || open(context, ad.landingUrl))
        clickCallback?.invoke(handled)
        result(handled)
    }

    private fun open(context: Context, url: String): Boolean {
        if (url.isEmpty()) return false
        return try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            true
        } catch (t: Throwable) {
            SdkLogger.log(t)
            false
        }
    }

    private fun download(context: Context, ad: AdBean2): Boolean {
        val app = ad.adApp ?: return false
        val key = app.downloadKey ?: return false
        if (!ad.isDownloadAd) return false
        DownloadController.instance.start(context.applicationContext, key, app.downloadUrl)
        return true
    }

    fun release() {
        val key = bean?.adApp?.downloadKey
        val listener = downloadListener
        if (key != null && listener != null) {
            SYDownloadNotifier.getInstance().unRegister(key, listener)
        }
        bean = null
    }
}
