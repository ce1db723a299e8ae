/*
 * Bridges the Flutter method channel "floating_window_service" to Android. When attached to an
 * engine it registers itself as the handler and keeps the application context; on detach it clears
 * the handler. onMethodCall dispatches on the method name: it opens the app's main activity,
 * reports the background-start state from RomUtils, checks or requests the draw-over-other-apps
 * permission, and answers notImplemented for unknown names. Each branch that finishes normally
 * replies once through its Result.
 */
package com.lorbevex.floating_window_service;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.NonNull;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;
import io.flutter.plugin.common.MethodChannel.Result;

/** FloatingWindowServicePlugin */
public class FloatingWindowServicePlugin implements FlutterPlugin, MethodCallHandler {


  private Result callResult=null;

  /// The MethodChannel that will the communication between Flutter and native Android
  ///
  /// This local reference serves to register the plugin with the Flutter Engine and unregister it
  /// when the Flutter Engine is detached from the Activity
  private MethodChannel channel;

  private Context appContext;

  @Override
  public void onAttachedToEngine(@NonNull FlutterPluginBinding flutterPluginBinding) {
    channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "floating_window_service");
    channel.setMethodCallHandler(this);
    // The application context is not an activity, so every activity started from it needs
    // FLAG_ACTIVITY_NEW_TASK.
    appContext = flutterPluginBinding.getApplicationContext();
  }

  @Override
  public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
    channel.setMethodCallHandler(null);
  }

  @Override
  public void onMethodCall(@NonNull MethodCall call, @NonNull Result result) {
    Log.i("FloatingWindowServicePlugin",String.format("method:%s",call.method));
    if (call.method.equals("launchApp")) {
      try {
        // The activity is located by the name "<package>.MainActivity". If no such class exists,
        // the exception is rethrown unchecked and no result is sent.
        Class<?> className = Class.forName(String.format("%s.MainActivity",appContext.getPackageName()));
        Intent intent = new Intent(appContext, className);
        // SINGLE_TOP reuses the activity when it is already on top instead of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        appContext.startActivity(intent);
        result.success(true);
      } catch (ClassNotFoundException e) {
        throw new RuntimeException(e);
      }
    } else if(call.method.equals("isBackgroundStartAllowed")){
      // The value can be null when the device maker matches none of the checks in RomUtils, so
      // Dart receives null for an unknown state.
      result.success(RomUtils.isBackgroundStartAllowed(appContext));
    } else if(call.method.equals("checkOverlayPermission")){
      result.success(Settings.canDrawOverlays(appContext));
    } else if(call.method.equals("requestOverlayPermission")){
      // Opens the system settings screen for this package. The true result only means the screen
      // was launched, not that the permission was granted.
      Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + appContext.getPackageName()));
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      appContext.startActivity(intent);
      result.success(true);
    }else if(call.method.equals("isFloatingWindowDisplaying")){
      result.success(false);
    } else {
      result.notImplemented();
    }
  }

}
