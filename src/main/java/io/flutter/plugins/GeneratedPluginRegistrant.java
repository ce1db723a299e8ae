package io.flutter.plugins;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * Generated file: adds the app's plugins to the engine.
 */
@Keep
public final class GeneratedPluginRegistrant {
  public static void registerWith(@NonNull FlutterEngine flutterEngine) {
    flutterEngine.getPlugins().add(new com.lorbevex.app_player.AppPlayerPlugin());
    flutterEngine.getPlugins().add(new com.dralenex.app_p2p_api.AppP2PApiPlugin());
    flutterEngine.getPlugins().add(new com.dralenex.app_devices.AppDevicesPlugin());
    flutterEngine.getPlugins().add(new sytarex.SytaRexPlugin());
  }
}
