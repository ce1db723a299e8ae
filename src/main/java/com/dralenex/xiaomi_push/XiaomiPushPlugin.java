/*
 * Registers the shared XiaomiPushChannel on the "xiaomi_push" method channel and the
 * "xiaomi_push/event" event channel when the engine attaches. It also forwards any MiPushMessage
 * found under the "key_message" extra, in both the launching intent and later new intents, as
 * action-notification events. Detaching from the engine closes the event stream.
 */
package com.dralenex.xiaomi_push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.xiaomi.mipush.sdk.MiPushMessage;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

/** XiaomiPushPlugin */
public class XiaomiPushPlugin implements FlutterPlugin, ActivityAware {
  /**
   * Kept in a field so the same listener can be added again after a configuration change.
   */
  private PluginRegistry.NewIntentListener newIntentListener;

  @Override
  public void onAttachedToActivity(@NonNull ActivityPluginBinding binding) {

    // Covers the case where the activity was started from a notification: the message arrives in
    // the launching intent's extras.
    Bundle bundle = binding.getActivity().getIntent().getExtras();
    if(bundle != null){
      Object object = bundle.get("key_message");
      // The exact class comparison rejects subclasses of MiPushMessage as well as other types
      // stored under the same key.
      if(object != null && object.getClass() == MiPushMessage.class) {
        MiPushMessage message = (MiPushMessage) object;
        XiaomiPushChannel.getInstance().sendActionNotificationMessages(message);
      }
    }

    binding.addOnNewIntentListener(newIntentListener = new PluginRegistry.NewIntentListener(){

      @Override
      public boolean onNewIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        if(bundle != null){
          Object object = bundle.get("key_message");
          if(object != null && object.getClass() == MiPushMessage.class) {
            MiPushMessage message = (MiPushMessage) object;
            XiaomiPushChannel.getInstance().sendActionNotificationMessages(message);
          }
        }

        // Returning false leaves the intent unconsumed, so other new-intent listeners still
        // receive it.
        return false;
      }

    });
  }

  @Override
  public void onDetachedFromActivityForConfigChanges() {

  }

  @Override
  public void onReattachedToActivityForConfigChanges(@NonNull ActivityPluginBinding binding) {
    // The recreated activity gets a new binding, so the new-intent listener is registered again.
    binding.addOnNewIntentListener(newIntentListener);
  }

  @Override
  public void onDetachedFromActivity() {

  }

  @Override
  public void onAttachedToEngine(@NonNull FlutterPluginBinding flutterPluginBinding) {
    Context context = flutterPluginBinding.getApplicationContext();
    XiaomiPushChannel xiaomiPushChannel = XiaomiPushChannel.getInstance();
    xiaomiPushChannel.setApplicationContext(context);

    // Both channels share one instance, so method calls and events use the same context, sink and
    // buffers. The channel names must match the ones used on the Dart side.
    MethodChannel channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "xiaomi_push");
    channel.setMethodCallHandler(xiaomiPushChannel);

    final EventChannel eventChannel = new EventChannel(flutterPluginBinding.getBinaryMessenger(), "xiaomi_push/event");
    eventChannel.setStreamHandler(xiaomiPushChannel);
  }

  @Override
  public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {



    XiaomiPushChannel xiaomiPushChannel = XiaomiPushChannel.getInstance();
    // Ends the stream and clears the sink. Messages arriving afterwards are buffered until a new
    // listener attaches.
    xiaomiPushChannel.onCancel(null);
  }


}
