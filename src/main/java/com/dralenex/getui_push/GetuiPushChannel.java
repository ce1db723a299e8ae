/*
 * Bridges push SDK callbacks to Flutter through one singleton that handles both the event stream
 * and method calls. Service callbacks hand tokens, arrived notifications, clicked notifications
 * and pass-through messages to the send methods. Each send method turns its item into a map tagged
 * with a "method" name and posts it to the main thread for the event sink. While no Dart listener
 * is attached, items go into per-type buffers instead, and onListen replays and empties them once
 * a sink arrives.
 */
package com.dralenex.getui_push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

public class GetuiPushChannel implements EventChannel.StreamHandler, MethodChannel.MethodCallHandler {

  private static GetuiPushChannel instance;

  /**
   * Application context from the plugin; requestToken hands it to the SDK, so
   * setApplicationContext must run first.
   */
  private Context context = null;

  /**
   * Current Dart listener; null means events go to the buffers below. onCancel can clear it, which
   * is why every posted runnable checks it again.
   */
  private EventChannel.EventSink eventSink;

  /**
   * Items waiting for a listener, one list per event type, each kept small by the overflow rule in
   * its send method.
   */
  private ArrayList<GTNotificationMessage> notificationMessages = new ArrayList<>();
  private ArrayList<GTNotificationMessage> actionNotificationMessages = new ArrayList<>();
  private ArrayList<GTTransmitMessage> transmitMessages = new ArrayList<>();
  /**
   * Latest token received while no listener existed; a newer token overwrites it, so at most one
   * is replayed.
   */
  private String newToken;

  /**
   * Handler on the main looper, where EventSink calls are made, since SDK callbacks may arrive on
   * other threads.
   */
  private Handler mainHandler = new Handler(Looper.getMainLooper());

  private GetuiPushChannel() {

  }

  static GetuiPushChannel getInstance() {
    if (instance == null)
      instance = new GetuiPushChannel();
    return instance;
  }

  /**
   * Initializes the SDK on every call before reading the client id, then replies with whatever id
   * the SDK reports.
   */
  private void requestToken(MethodChannel.Result result) {
    PushManager.getInstance().initialize(context);
    String token = PushManager.getInstance().getClientid(context);

    result.success(token);
  }

  @Override
  public void onCancel(Object arguments) {
    if (eventSink != null) {
      eventSink.endOfStream();
      eventSink = null;
    }
  }

  @Override
  public void onListen(Object arguments, EventChannel.EventSink events) {
    // Closes any earlier listener first so only one sink receives events.
    if (eventSink != null) {
      eventSink.endOfStream();
      eventSink = null;
    }
    eventSink = events;
    // Replays in a fixed order (token, arrived notifications, pass-through messages, clicked
    // notifications), whatever order the items first came in.
    if (newToken != null) {
      sendToken(newToken);
      newToken = null;
    }
    if (notificationMessages.size() > 0) {
      // Iterates a snapshot array; with the sink now set, sendNotification posts instead of
      // buffering, so the list is left unchanged by the loop and is cleared afterwards.
      GTNotificationMessage[] notifications = notificationMessages.toArray(new GTNotificationMessage[0]);
      for (GTNotificationMessage message : notifications) {
        sendNotification(message);
      }
      notificationMessages.clear();
    }
    if (transmitMessages.size() > 0) {
      GTTransmitMessage[] transmitMessageArr = transmitMessages.toArray(new GTTransmitMessage[0]);
      for (GTTransmitMessage messageArr : transmitMessageArr) {
        // The try sits inside the loop, so a decoding failure on one message is logged and the
        // rest are still sent.
        try {
          sendMessage(messageArr);
        } catch (UnsupportedEncodingException e) {
          e.printStackTrace();
        }
      }
      transmitMessages.clear();
    }
    if (actionNotificationMessages.size() > 0) {
      GTNotificationMessage[] notificationMessages = actionNotificationMessages.toArray(new GTNotificationMessage[0]);
      for (GTNotificationMessage message : notificationMessages) {
        sendActionNotificationMessages(message);
      }
      actionNotificationMessages.clear();
    }
  }

  @Override
  public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
    switch (call.method) {
      case "requestToken":
        requestToken(result);
        break;
      default:
        result.notImplemented();
    }
  }

  /**
   * Forwards a clicked notification as an onActionNotificationMessages event, or buffers it when
   * no listener exists.
   */
  void sendActionNotificationMessages(GTNotificationMessage notification) {
    if (eventSink != null) {
      HashMap<String, Object> map = new HashMap<>();
      map.put("method", "onActionNotificationMessages");
      HashMap<String, Object> message = new HashMap<>();
      // The inner map is attached before it is filled; because the same object is referenced, the
      // fields added next still reach Dart.
      map.put("RemoteMessage", message);
      message.put("message_id", notification.getMessageId());
      message.put("task_id", notification.getTaskId());
      message.put("content", notification.getContent());
      message.put("title", notification.getTitle());
      message.put("app_id", notification.getAppid());
      message.put("client_id", notification.getClientId());
      message.put("package_name", notification.getPkgName());
      message.put("payload", notification.getPayload());
      // Checks the sink again on the main thread because onCancel may clear it between the post
      // and the run.
      mainHandler.post(new Runnable() {
        @Override
        public void run() {
          if (eventSink != null) eventSink.success(map);
        }
      });
    } else {
      actionNotificationMessages.add(notification);
      // Adding an 11th item clears the whole list, the new one included, so between 0 and 10 stay
      // pending; after 11 clicks with no listener, none is replayed.
      if (actionNotificationMessages.size() > 10){//存储上限10条
        actionNotificationMessages.clear();
      }
    }

  }

  void sendMessage(GTTransmitMessage notification) throws UnsupportedEncodingException {
    if (eventSink != null) {
      HashMap<String, Object> map = new HashMap<>();
      map.put("method", "onMessageReceived");
      HashMap<String, Object> message = new HashMap<>();
      map.put("RemoteMessage", message);
      message.put("message_id", notification.getMessageId());
      message.put("task_id", notification.getTaskId());
      // The payload arrives as bytes and is decoded as UTF-8; the checked
      // UnsupportedEncodingException is passed up to the caller.
      message.put("payload", new String(notification.getPayload(), "UTF-8"));
      message.put("payload_id", notification.getPayloadId());
      message.put("app_id", notification.getAppid());
      message.put("client_id", notification.getClientId());
      message.put("package_name", notification.getPkgName());

      mainHandler.post(new Runnable() {
        @Override
        public void run() {
          if (eventSink != null) eventSink.success(map);
        }
      });
    } else {
      transmitMessages.add(notification);
      if (transmitMessages.size() > 10){// 最多存储10条
        transmitMessages.clear();
      }
    }
  }

  /**
   * Builds the same fields as the click event; only the method name onNotificationReceived
   * differs.
   */
  void sendNotification(GTNotificationMessage notification) {
    if (eventSink != null) {
      HashMap<String, Object> map = new HashMap<>();
      map.put("method", "onNotificationReceived");
      HashMap<String, Object> message = new HashMap<>();
      map.put("RemoteMessage", message);
      message.put("message_id", notification.getMessageId());
      message.put("task_id", notification.getTaskId());
      message.put("content", notification.getContent());
      message.put("title", notification.getTitle());
      message.put("app_id", notification.getAppid());
      message.put("client_id", notification.getClientId());
      message.put("package_name", notification.getPkgName());
      message.put("payload", notification.getPayload());
      mainHandler.post(new Runnable() {
        @Override
        public void run() {
          if (eventSink != null) eventSink.success(map);

        }
      });
    } else {
      notificationMessages.add(notification);
      if (notificationMessages.size() > 10){// 最多存储10条
        notificationMessages.clear();
      }
    }
  }

  /**
   * Sends the token as an onNewToken event; with no listener it replaces any stored token, which
   * onListen later replays.
   */
  void sendToken(String token) {
    if (eventSink != null) {
      HashMap<String, Object> map = new HashMap<>();
      map.put("method", "onNewToken");
      map.put("token", token);
      mainHandler.post(new Runnable() {
        @Override
        public void run() {
          if (eventSink != null) eventSink.success(map);
        }
      });
    } else
      newToken = token;
  }

  void setApplicationContext(Context context) {
    this.context = context;
  }
}
