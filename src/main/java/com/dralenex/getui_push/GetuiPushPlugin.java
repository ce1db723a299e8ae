/*
 * On engine attach, stores the application context so token requests have one, then registers one
 * shared channel object as the handler for both the "getui_push/event" stream and the "getui_push"
 * method channel.
 */
package com.dralenex.getui_push;

import androidx.annotation.NonNull;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodChannel;

public class GetuiPushPlugin implements FlutterPlugin {

  @Override
  public void onAttachedToEngine(@NonNull FlutterPluginBinding flutterPluginBinding) {
    GetuiPushChannel.getInstance().setApplicationContext(
        flutterPluginBinding.getApplicationContext()
    );

    new EventChannel(flutterPluginBinding.getBinaryMessenger(), "getui_push/event").setStreamHandler(
        GetuiPushChannel.getInstance()
    );

    new MethodChannel(flutterPluginBinding.getBinaryMessenger(),
        "getui_push").setMethodCallHandler(
        GetuiPushChannel.getInstance()
    );
  }

  @Override
  public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {

  }
}
