package com.sy.adsdk.pkg

import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.view.Surface

/**
 * A MediaPlayer for one ad video; its states and progress (every 500 ms while playing) go to the
 * listener, its frame size to onVideoSize.
 */
class AdPlayer(private val listener: VideoListener, private val onVideoSize: (Int, Int) -> Unit = { _, _ -> }) {
    private val player = MediaPlayer()
    private val handler = Handler(Looper.getMainLooper())
    private var autoPlay = false
    private val progress = object : Runnable {
        override fun run() {
            if (player.isPlaying) {
                listener.onProgress(player.duration.toLong(), player.currentPosition.toLong())
                handler.postDelayed(this, 500)
            }
        }
    }

    init {
        player.setOnPreparedListener {
            listener.onStateChanged(PlayerState.Prepared)
            listener.onReady()
            if (autoPlay) resume()
        }
        player.setOnCompletionListener {
            handler.removeCallbacks(progress)
            listener.onStateChanged(PlayerState.Completed)
        }
        player.setOnVideoSizeChangedListener { _, width, height ->
            if (width > 0 && height > 0) onVideoSize(width, height)
        }
        player.setOnErrorListener { _, what, extra ->
            handler.removeCallbacks(progress)
            listener.onStateChanged(PlayerState.Error)
            listener.onError(what, "extra=$extra")
            true
        }
    }

    fun prepare(url: String, autoPlay: Boolean) {
        this.autoPlay = autoPlay
        listener.onPrepare()
        listener.onStateChanged(PlayerState.Preparing)
        try {
            player.setDataSource(url)
            player.prepareAsync()
        } catch (t: Throwable) {
            listener.onStateChanged(PlayerState.Error)
            listener.onError(-1, t.toString())
        }
    }

    fun setSurface(surface: Surface?) {
        player.setSurface(surface)
    }

    fun setMute(mute: Boolean) {
        val volume = if (mute) 0f else 1f
        player.setVolume(volume, volume)
    }

    fun resume() {
        player.start()
        listener.onStateChanged(PlayerState.Started)
        handler.post(progress)
    }

    fun pause() {
        if (player.isPlaying) player.pause()
        handler.removeCallbacks(progress)
        listener.onStateChanged(PlayerState.Paused)
    }

    fun release() {
        handler.removeCallbacks(progress)
        player.release()
    }
}
