package com.sy.adsdk.pkg

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import com.sy.adsdk.adx.ui.view.AdxVideoView
import com.sy.adsdk.api.ad.SYAdComplianceInfo
import com.sy.adsdk.api.ad.SYDownloadListener
import com.sy.adsdk.api.ad.SYImage
import com.sy.adsdk.api.ad.SYNativeAd
import com.sy.adsdk.core.download.SYDownloadListenerInner
import com.sy.adsdk.core.download.SYDownloadTask

/**
 * An ADX ad the host lays out itself: its material, and clicks and exposure of the container it
 * registers. Its show and its click reach the listener once each.
 */
class NativeAd(source: AdBean2) : BaseAd(source), SYNativeAd {
    private val clickHelper = AdClickHelper()
    private var listener: SYNativeAd.AdInteractionListener? = null
    private var downloadListener: SYDownloadListener? = null
    private var videoListener: SYNativeAd.AdVideoListener? = null
    private var shown = false
    private var clicked = false

    override fun getTitle(): String = source.title

    override fun getDescription(): String = source.description

    override fun getAdIcon(): String? = source.icon?.url

    override fun getButtonText(): String = source.buttonText

    /**
     * ADX ads carry no network logo.
     */
    override fun getAdLogo(): Bitmap? = null

    override fun getImageList(): List<SYImage> = source.images

    override fun getTemplateType(): Int = if (source.isVideoAd) 100 else source.templateType

    override fun getComplianceInfo(): SYAdComplianceInfo? = source.adApp?.let {
        SYAdComplianceInfo(it.appName, it.appVersion, it.developer, it.descUrl, it.privacyUrl, it.permissionUrl)
    }

    override fun isDownloadApp(): Boolean = source.isDownloadAd

    override fun setDownloadListener(listener: SYDownloadListener?) {
        downloadListener = listener
    }

    /**
     * A video ad's video in the SDK's video view, played once ready; its start, pause, end and
     * error reach the video listener. Other ads have none.
     */
    override fun getVideoView(activity: Activity?): View? {
        if (activity == null || !source.isVideoAd) return null
        return AdxVideoView(activity).apply {
            setVideoListener(object : VideoListener {
                override fun onReady() {}
                override fun onPrepare() {}
                override fun onProgress(currentTime: Long, currentDuration: Long) {}
                override fun onStateChanged(state: PlayerState) {
                    when (state) {
                        PlayerState.Started -> videoListener?.onVideoStart()
                        PlayerState.Paused -> videoListener?.onVideoPause()
                        PlayerState.Completed -> videoListener?.onVideoComplete()
                        else -> {}
                    }
                }

                override fun onError(errorCode: Int, errorMessage: String) {
                    videoListener?.onVideoError()
                }
            })
            setDataSource(source)
            prepare(true)
        }
    }

    override fun setVideoListener(listener: SYNativeAd.AdVideoListener?) {
        videoListener = listener
    }

    override fun registerViewForInteraction(container: ViewGroup, clickableViews: List<View>?, listener: SYNativeAd.AdInteractionListener?) {
        this.listener = listener
        clickHelper.downloadListener = SYDownloadListenerInner { task -> onDownload(task) }
        clickHelper.bind(source) {}
        clickableViews?.forEach { view ->
            view.setOnClickListener {
                clickHelper.click(view.context) { handled ->
                    if (handled && !clicked) {
                        clicked = true
                        listener?.onAdClicked(this)
                    }
                }
            }
        }
        AdOverlayManager.getInstance().show(container, source.hashCode().toString(), source.adCodeId,
            source.getExposureDuration(1000L), source.getExposureRatio(0.5f), false, {
                if (!shown) {
                    shown = true
                    ShakeInfoUploader.uploadShow(source, false)
                    listener?.onAdShow(this)
                }
            }, null, source.extras())
    }

    private fun onDownload(task: SYDownloadTask) {
        val l = downloadListener ?: return
        when (task.state) {
            SYDownloadTask.STATE_RUNNING -> l.onDownloadStart()
            SYDownloadTask.STATE_COMPLETED -> l.onDownloadCompleted()
            SYDownloadTask.STATE_FAILED -> l.onDownloadFailed()
        }
    }
}
