package com.sy.adsdk.pkg

/**
 * Hears an ad video player: ready to show frames, state changes, progress (duration and position
 * in ms) and errors.
 */
interface VideoListener {
    fun onReady()
    fun onStateChanged(state: PlayerState)
    fun onPrepare()
    fun onProgress(currentTime: Long, currentDuration: Long)
    fun onError(errorCode: Int, errorMessage: String)
}
