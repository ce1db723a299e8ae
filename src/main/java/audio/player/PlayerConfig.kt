/*
 * Immutable bundle of what is needed to set up one player: its identity and audio source, the
 * Android context, optional parameter and config maps, and optional event callbacks.
 */
package audio.player

import android.content.Context
import audio.PlayerError
import io.flutter.embedding.engine.plugins.FlutterPlugin

class PlayerConfig(
        val playerKey: String?,
        val flutterAssets: FlutterPlugin.FlutterAssets,
        val assetPath: String?,
        val audioType: String,
        val params: Map<*, *>?,
        val context: Context,
        val onFinished: (() -> Unit)?,
        private val onPlayingChanged: ((Boolean) -> Unit)?,
        val onBuffering: ((Boolean) -> Unit)?,
        val onError: ((PlayerError) -> Unit)?,
        val config: Map<*, *>?
)
