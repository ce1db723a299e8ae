/*
 * Registers the plugin with Flutter and routes Android intents into the shared push channel
 * singleton. On engine attach it wires "honor_push" for calls and "honor_push/event" for the
 * stream to that singleton, and hands it the application context. On activity attach it checks the
 * launch intent, and it checks each later new intent the same way. A content extra is forwarded as
 * a notification tap unless its text contains messageId. Detaching from the engine ends the event
 * stream, so later events are buffered.
 */
package com.dorbebex.push.honor_push;

import android.content.Intent;
import android.os.BaseBundle;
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

public class HonorPushPlugin implements FlutterPlugin, ActivityAware, PluginRegistry.NewIntentListener {
  @Override
  public void onAttachedToEngine(@NonNull FlutterPluginBinding flutterPluginBinding) {


      final MethodChannel channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "honor_push");
      final EventChannel eventChannel = new EventChannel(flutterPluginBinding.getBinaryMessenger(), "honor_push/event");

      HonorPushChannel.getInstance().setApplicationContext(flutterPluginBinding.getApplicationContext());

      channel.setMethodCallHandler(HonorPushChannel.getInstance());
      eventChannel.setStreamHandler(HonorPushChannel.getInstance());
  }

  @Override
  public void onAttachedToActivity(@NonNull ActivityPluginBinding binding) {
    // Reads the extras of the intent that started the activity; only the content key is acted on.
    Intent intent = binding.getActivity().getIntent();
    BaseBundle bundle = intent.getExtras();
    if(bundle !=null) {
      Log.e("onMessageReceived", "onAttachedToActivity=》 ");
      Set<String> keySet = bundle.keySet();
      Map<String, Object> map = new HashMap<>();
      for (String key : keySet) {
        Log.e("onMessageReceived", "onAttachedToActivity=》" + "key " + key);
        if (key.equals("content")) {

          String content = bundle.get(key).toString();
          Log.e("onMessageReceived", "onAttachedToActivity=》" + "content " + content);
          // Content containing messageId is skipped, and scanning stops without sending anything.
          if(content.contains("messageId")) {
            break;
          }
          map.put(key, bundle.get(key));
          HonorPushChannel.getInstance().sendActionNotification(map);

        }
      }
    }
    // Registered after the launch intent is handled, so later intents reach onNewIntent.
    binding.addOnNewIntentListener(this);

  }

  @Override
  public void onDetachedFromActivityForConfigChanges() {

  }

  @Override
  public void onReattachedToActivityForConfigChanges(@NonNull ActivityPluginBinding binding) {
    // Re-registers the listener on the new binding; the launch intent is not read again here.
    binding.addOnNewIntentListener(this);
  }

  @Override
  public void onDetachedFromActivity() {

  }

  @Override
  public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
    // Ends the stream and clears the sink, so sends made after detaching are buffered.
    HonorPushChannel.getInstance().onCancel(null);
  }

  @Override
  public boolean onNewIntent(Intent intent) {

    /// 处理设置通知意图
    BaseBundle bundle = intent.getExtras();

    // Always returns false, reporting the intent as not consumed whether or not content was
    // forwarded.
    if(bundle !=null) {
      Log.e("onMessageReceived", "onNewIntent=》 ");
      Set<String> keySet = bundle.keySet();
      Map<String, Object> map = new HashMap<>();
      for(String key : keySet) {
        Log.e("onMessageReceived", "onNewIntent=》"+"key "+key);
        if(key.equals("content")) {
          String content = bundle.get(key).toString();
          Log.e("onMessageReceived", "onNewIntent=》" + "content " + content);
          if(content.contains("messageId")) {
            return false;
          }
          map.put(key, bundle.get(key));
          HonorPushChannel.getInstance().sendActionNotification(map);
        }
      }
      return false;
    }
    return false;
  }
}
