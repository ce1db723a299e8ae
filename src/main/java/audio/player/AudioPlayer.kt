/*
 * Abstract contract for a playback backend. Subclasses implement transport, tuning and release,
 * and report completion, buffering changes and errors through the three callbacks passed in at
 * construction.
 */
package audio.player

import audio.PlayerError

abstract class AudioPlayer(
    val onFinished: () -> Unit,
    val onBuffering: (Boolean) -> Unit,
    val onError: (PlayerError) -> Unit,
) {
    abstract val duration: Long
    abstract val isPlaying: Boolean
    abstract fun play()
    abstract fun pause()
    abstract fun stop()
    abstract fun seekTo(positionMs: Long)
    abstract fun setLooping(looping: Boolean)
    abstract fun setVolume(volume: Float)
    abstract fun setSpeed(speed: Float)
    abstract fun setPitch(pitch: Float)
    abstract fun release()
    abstract fun setOnProgress(onProgress: (Int) -> Unit)
}
