/*
 * Connects the Huawei push channel to the Flutter engine and activity. On engine attach it stores
 * the application context and registers the shared channel for the "huawei_push" method channel
 * and "huawei_push/event" stream. Notification clicks arrive as intent extras, on the launching
 * intent when the activity attaches or through onNewIntent later, and are forwarded as
 * action-notification maps.
 */
package com.dralenex.huawei_push;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class HuaweiPushPlugin implements FlutterPlugin, ActivityAware, PluginRegistry.NewIntentListener {


  @Override
  public void onAttachedToActivity(@NonNull ActivityPluginBinding binding) {
    Bundle bundle = binding.getActivity().getIntent().getExtras();
    // Only intents carrying a "_push_msgid" string count as push clicks, and every extra except
    // "analysisExt" is copied. If no Dart listener exists yet at launch, the map is buffered until
    // onListen.
    if (bundle != null && bundle.getString("_push_msgid") != null) {
      Set<String> keys = bundle.keySet();
      Map<String, Object> action = new HashMap<>();
      for (String key : keys) {
        if (!key.equals("analysisExt"))
          action.put(key, bundle.get(key));
      }
      HuaweiPushChannel.getInstance().sendActionNotification(action);
    }

    binding.addOnNewIntentListener(this);
  }

  @Override
  public void onAttachedToEngine(@NonNull FlutterPluginBinding flutterPluginBinding) {
    HuaweiPushChannel.getInstance().setApplicationContext(
        flutterPluginBinding.getApplicationContext()
    );

    new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "huawei_push").setMethodCallHandler(
        HuaweiPushChannel.getInstance()
    );

    new EventChannel(flutterPluginBinding.getBinaryMessenger(), "huawei_push/event").setStreamHandler(
        HuaweiPushChannel.getInstance()
    );
  }

  @Override
  public boolean onNewIntent(Intent intent) {
    Log.d("HuaweiPushPlugin", "onNewIntent: ");
    Bundle bundle = intent.getExtras();
    if (bundle != null && bundle.getString("_push_msgid") != null) {
      Set<String> keys = bundle.keySet();
      Map<String, Object> action = new HashMap<>();
      for (String key : keys) {
        if (!key.equals("analysisExt"))
          action.put(key, bundle.get(key));
      }
      HuaweiPushChannel.getInstance().sendActionNotification(action);
      // Returning true marks the intent as handled; other intents return false.
      return true;
    }
    return false;
  }

  @Override
  public void onDetachedFromActivity() {

  }

  @Override
  public void onDetachedFromActivityForConfigChanges() {

  }

  @Override
  public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
    // Ends the event stream and drops the sink, so later events are buffered.
    HuaweiPushChannel.getInstance().onCancel(null);
  }

  @Override
  public void onReattachedToActivityForConfigChanges(@NonNull ActivityPluginBinding binding) {
    // Registers the intent listener again on the new activity binding after a configuration
    // change.
    binding.addOnNewIntentListener(this);
  }
}
