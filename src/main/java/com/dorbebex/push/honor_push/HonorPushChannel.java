/*
 * Bridges the Honor push SDK to Flutter through one lazily created singleton that serves both the
 * method channel and the event channel. Dart calls onInit and requestToken over the method
 * channel. The service and the plugin push tokens, data messages and notification-tap payloads in
 * through the send methods. Each send posts its event to the main looper when a sink exists, and
 * otherwise buffers it in shared fields that onListen drains. The application context must be set
 * before onInit runs.
 */
package com.dorbebex.push.honor_push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

import com.hihonor.push.sdk.HonorPushCallback;
import com.hihonor.push.sdk.HonorPushClient;
import com.hihonor.push.sdk.HonorPushDataMsg;

import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HonorPushChannel implements EventChannel.StreamHandler, MethodChannel.MethodCallHandler {
  private EventChannel.EventSink eventSink;
  private static HonorPushChannel instance = null;
  private Context context = null;

  private Handler mainHandler;

  /**
   * Only the most recent undelivered token is kept; a newer one overwrites it.
   */
  private String newToken;
  /**
   * Data messages that arrived while no sink was listening, replayed in arrival order by onListen.
   */
  private ArrayList<HonorPushDataMsg> messages;
  /**
   * Notification-tap extras maps waiting for a listener; each map is buffered whole, including any
   * keys other than content.
   */
  private ArrayList<Map<String, Object>> actionNotification;
  private HonorPushChannel() {
      messages = new ArrayList<>();
      actionNotification = new ArrayList<>();
      mainHandler = new Handler(Looper.getMainLooper());

  }

  /**
   * Lazily creates the single shared instance, so the plugin and the service both reach the same
   * sink and buffers.
   */
  static HonorPushChannel getInstance() {
    if(instance == null) {
      instance = new HonorPushChannel();
    }
    return instance;
  }

  private void requestToken(final MethodChannel.Result result){
    HonorPushClient.getInstance().getPushToken(new HonorPushCallback<String>() {
      @Override
      public void onSuccess(String token) {
        result.success(token);
      }

      @Override
      public void onFailure(int errorCode, String errorString) {
        // Failure is reported as a successful null result rather than an error, so Dart sees no
        // token instead of an exception.
        result.success(null);
      }
    });
  }
  @Override
  public void onCancel(Object o) {
    if(eventSink != null) {
      eventSink.endOfStream();
      eventSink = null;
    }
  }

  @Override
  public void onListen(Object o, EventChannel.EventSink events) {
    Log.e("onMessageReceived","onListen----");
    // Any earlier sink is closed first, so only one listener receives events.
    if(eventSink != null) {
      eventSink.endOfStream();
      eventSink = null;
    }
    eventSink = events;

    // Buffered items are replayed in a fixed order: the token, then data messages, then
    // notification taps.
    if (newToken != null) {
      sendToken(newToken);
      newToken = null;
    }
    if (messages.size() > 0) {
      for (int i = 0, n = messages.size(); i < n; i++) {
        sendMessage(messages.get(i));
      }
      // When this runs on the main thread, the posted deliveries run only after it returns, so
      // items they re-buffer because the sink vanished survive this clear.
      messages.clear();

    }
    if (actionNotification.size() > 0) {
      for (int i = 0, n = actionNotification.size(); i < n; i++) {
        sendActionNotification(actionNotification.get(i));
      }
      actionNotification.clear();
    }
  }

  @Override
  public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
    switch (call.method) {
      case "onInit":
        // Returns false without initializing when the device lacks Honor push support; context is
        // whatever setApplicationContext stored, or null if it was never called.
        if(HonorPushClient.getInstance().checkSupportHonorPush(context)) {
          HonorPushClient.getInstance().init(context,true);
          result.success(true);
        } else {
          result.success(false);
        }
        break;
      case "requestToken":
        requestToken(result);
        break;
      default:
        result.notImplemented();
        break;

    }

  }

  void sendActionNotification(Map<String, Object> message) {
    Log.e("onMessageReceived","sendActionNotification=》 "+message.toString());
    // Only a non-null content entry is forwarded; for example {content=abc} becomes
    // {method=onActionNotification, ActionNotification=abc}. When a sink exists, a map without
    // content is neither sent nor buffered.
    if(eventSink != null) {
      for(String key : message.keySet()) {
        if(key.equals("content") && message.get(key) != null) {
          Log.e("onMessageReceived","sendActionNotification=》"+"key is content "+message.get(key).toString());
          final Map<String, Object> parameters = new HashMap<>();
          parameters.put("method", "onActionNotification");
          parameters.put("ActionNotification", message.get(key).toString());
          mainHandler.post(new Runnable() {
            @Override
            public void run() {
              // The sink can be cleared between posting and running, so it is checked again and
              // the whole map is buffered.
              if (eventSink != null) {
                eventSink.success(parameters);
              } else {
                actionNotification.add(message);
              }
            }
          });
        }
      }
    } else {
      actionNotification.add(message);
    }
  }

  void sendMessage(HonorPushDataMsg message) {
      if(eventSink != null) {
        Log.e("onMessageReceived","sendMessage=》 "+"eventSink != null");
        final Map<String, Object> parameters = new HashMap<>();
        parameters.put("method", "onMessageReceived");
        // The payload is method onMessageReceived plus a RemoteMessage map holding version, id,
        // type and data from the SDK message.
        final Map<String, Object> remoteMessage = new HashMap<>();
        parameters.put("RemoteMessage", remoteMessage);
        remoteMessage.put("message_version", message.getVersion());
        remoteMessage.put("message_id", message.getMsgId());
        remoteMessage.put("message_type", message.getType());
        remoteMessage.put("data", message.getData());
        // Sink calls are made on the main looper, the thread Flutter expects for platform channel
        // messages.
        mainHandler.post(new Runnable() {
          @Override
          public void run() {
            if (eventSink != null) {
              eventSink.success(parameters);
            } else {
              messages.add(message);
            }
          }
        });
      } else {
        messages.add(message);
      }
  }
  void sendToken(String token) {
    if(eventSink != null) {
      final Map<String, Object> parameters = new HashMap<>();
      parameters.put("method", "onNewToken");
      parameters.put("token", token);
      mainHandler.post(new Runnable() {
        @Override
        public void run() {
          if (eventSink != null) {
            eventSink.success(parameters);
          } else {
            // The sink vanished before the post ran, so the token is kept for the next listener.
            newToken = token;
          }
        }
      });

    } else {
      newToken = token;
    }

  }

  /**
   * Must be called before onInit; the plugin does this when it is attached to the engine.
   */
  void setApplicationContext(Context _context) {
    this.context = _context;
  }
}
