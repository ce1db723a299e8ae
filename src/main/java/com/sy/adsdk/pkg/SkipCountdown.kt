package com.sy.adsdk.pkg

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

/**
 * A pausable countdown on the main thread. Every 200 ms it gives the elapsed (onProgress) and the
 * remaining ms (onCountdown); at zero it calls onFinish once.
 */
class SkipCountdown {
    var onStartListener: (() -> Unit)? = null
    var onProgress: ((Long) -> Unit)? = null
    var onCountdown: ((Long) -> Unit)? = null
    var onFinish: (() -> Unit)? = null

    private val handler = Handler(Looper.getMainLooper())
    private var total = 0L
    private var elapsedBefore = 0L
    private var runningSince = 0L
    private var running = false
    private var finished = false

    private val tick = object : Runnable {
        override fun run() {
            val elapsed = (elapsed()).coerceAtMost(total)
            onProgress?.invoke(elapsed)
            onCountdown?.invoke(total - elapsed)
            if (elapsed >= total) {
                running = false
                finished = true
                onFinish?.invoke()
            } else {
                handler.postDelayed(this, TICK)
            }
        }
    }

    private fun elapsed() = elapsedBefore + if (running) SystemClock.uptimeMillis() - runningSince else 0L

    fun start(millis: Long) {
        handler.removeCallbacks(tick)
        running = false
        total = millis
        elapsedBefore = 0L
        finished = false
        onStartListener?.invoke()
        resume()
    }

    fun pause() {
        if (!running) return
        elapsedBefore = elapsed()
        running = false
        handler.removeCallbacks(tick)
    }

    fun resume() {
        if (running || finished || total == 0L) return
        running = true
        runningSince = SystemClock.uptimeMillis()
        handler.post(tick)
    }

    companion object {
        private const val TICK = 200L
    }
}
