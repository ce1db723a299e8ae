/*
 * Holds one media item's playback switches and its optional descriptive strings in a Serializable
 * value. Each switch stays private behind a read-only is-prefixed property, and countEnabledFlags
 * reports how many of them are on.
 */
package audio.options

import java.io.Serializable

class MediaOptions(
        private val shuffle: Boolean,
        private val repeat: Boolean,
        private val autoPlay: Boolean,
        private val loop: Boolean,
        private val crossfade: Boolean,
        val title: String?,
        val subtitle: String?,
        val artworkUrl: String?,
        val sourceUrl: String?,
        val mimeType: String?
) : Serializable{
    val isShuffle: Boolean
        get() = shuffle
    val isRepeat: Boolean
        get() = repeat
    val isAutoPlay: Boolean
        get() = autoPlay
    val isLoop: Boolean
        get() = loop
    val isCrossfade: Boolean
        get() = crossfade

    // The loop flag is not counted.
    fun countEnabledFlags(): Int {
        // The result ranges from 0 to 4; for example, repeat and shuffle on with the rest off
        // gives 2.
        var count = 0
        if (repeat) count++
        if (autoPlay) count++
        if (shuffle) count++
        if (crossfade) count++
        return count
    }

}
