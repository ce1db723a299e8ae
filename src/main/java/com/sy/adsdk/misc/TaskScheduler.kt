package com.sy.adsdk.misc

import android.os.Handler
import android.os.Looper

/**
 * Runs work on the main thread later.
 */
object TaskScheduler {
    private val handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun runDelayed(block: () -> Unit, delayMillis: Long) {
        handler.postDelayed({ block() }, delayMillis)
    }
}
