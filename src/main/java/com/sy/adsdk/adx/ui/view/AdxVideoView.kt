package com.sy.adsdk.adx.ui.view

import android.content.Context
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView
import android.widget.FrameLayout
import com.sy.adsdk.core.player.AdTextureView
import com.sy.adsdk.pkg.AdBean2
import com.sy.adsdk.pkg.AdPlayer
import com.sy.adsdk.pkg.PlayerState
import com.sy.adsdk.pkg.VideoListener

/**
 * Plays an ad's video on an AdTextureView scaled to fit. The player's events reach `listener`,
 * which passes them to the one set with setVideoListener.
 */
class AdxVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val textureView = AdTextureView(context)
    private var videoListener: VideoListener? = null
    private var bean: AdBean2? = null
    private var muted = true
    var player: AdPlayer? = null

    val listener = object : VideoListener {
        override fun onReady() {
            videoListener?.onReady()
        }

        override fun onStateChanged(state: PlayerState) {
            videoListener?.onStateChanged(state)
        }

        override fun onPrepare() {
            videoListener?.onPrepare()
        }

        override fun onProgress(currentTime: Long, currentDuration: Long) {
            videoListener?.onProgress(currentTime, currentDuration)
        }

        override fun onError(errorCode: Int, errorMessage: String) {
            videoListener?.onError(errorCode, errorMessage)
        }
    }

    init {
        textureView.setScaleType(AdTextureView.ScaleType.FitScale)
        addView(textureView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        textureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                player?.setSurface(Surface(surface))
            }

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}
            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean = true
            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
        }
    }

    fun setVideoListener(listener: VideoListener?) {
        videoListener = listener
    }

    fun setDataSource(bean: AdBean2) {
        this.bean = bean
    }

    /**
     * Starts loading the ad's video; autoPlay plays it once ready.
     */
    fun prepare(autoPlay: Boolean) {
        val url = bean?.videoInfo?.url ?: return
        player?.release()
        player = AdPlayer(listener, textureView::setVideoSize).also {
            it.setMute(muted)
            textureView.surfaceTexture?.let { st -> it.setSurface(Surface(st)) }
            it.prepare(url, autoPlay)
        }
    }

    fun setVideoMute(mute: Boolean) {
        muted = mute
        player?.setMute(mute)
    }

    fun setTextureViewAlign(align: AdTextureView.Align) {
        textureView.setAlign(align)
    }
}
