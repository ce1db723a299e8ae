package com.sy.adsdk.adx.ad.splash.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.sy.adsdk.adx.ui.view.AdxVideoView
import com.sy.adsdk.pkg.AdBean2
import com.sy.adsdk.pkg.PlayerState
import com.sy.adsdk.pkg.VideoListener

/**
 * The video of a splash ad: plays muted at once; its start and end reach the callbacks.
 */
class AdxSplashVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    val mVideoView = AdxVideoView(context)
    private var onPlayStart: (() -> Unit)? = null
    private var onPlayComplete: (() -> Unit)? = null
    private var started = false

    val listener = object : VideoListener {
        override fun onReady() {}
        override fun onStateChanged(state: PlayerState) {
            if (state == PlayerState.Started && !started) {
                started = true
                onPlayStart?.invoke()
            } else if (state == PlayerState.Completed) {
                onPlayComplete?.invoke()
            }
        }

        override fun onPrepare() {}
        override fun onProgress(currentTime: Long, currentDuration: Long) {}
        override fun onError(errorCode: Int, errorMessage: String) {}
    }

    init {
        addView(mVideoView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setDataSource(bean: AdBean2) {
        mVideoView.setVideoListener(listener)
        mVideoView.setDataSource(bean)
        mVideoView.prepare(true)
    }

    fun setOnPlayStartCallback(callback: (() -> Unit)?) {
        onPlayStart = callback
    }

    fun setOnPlayCompleteCallback(callback: (() -> Unit)?) {
        onPlayComplete = callback
    }
}
