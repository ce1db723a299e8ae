/*
 * Bridges HMS push callbacks and launch intents to Flutter through a singleton that handles both
 * the event stream and method calls. The service and plugin hand tokens, remote messages and
 * clicked-notification extras to the send methods. Each send method either posts a tagged map to
 * the main thread for the event sink or, with no listener, buffers the item for onListen to
 * replay. Method calls return the push token from a background thread, or report whether the
 * device passes a brand, ROM and API-level check built on system properties.
 */
package com.dralenex.huawei_push;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.push.RemoteMessage;

import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HuaweiPushChannel implements EventChannel.StreamHandler, MethodChannel.MethodCallHandler {

  private static HuaweiPushChannel instance;

  private Context context = null;

  private EventChannel.EventSink eventSink;

  /**
   * System property names whose presence marks a ROM family in getRomType; the display-id one
   * counts only when its value contains the keyword below.
   */
  private static final String KEY_MIUI_VERSION_CODE = "ro.miui.ui.version.code";
  private static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";
  private static final String KEY_MIUI_INTERNAL_STORAGE = "ro.miui.internal.storage";
  private static final String KEY_EMUI_API_LEVEL = "ro.build.hw_emui_api_level";
  private static final String KEY_EMUI_VERSION_CODE = "ro.build.version.emui";
  private static final String KEY_EMUI_CONFIG_HW_SYS_VERSION = "ro.confg.hw_systemversion";
  private static final String KEY_FLYME_ICON_FALG = "persist.sys.use.flyme.icon";
  private static final String KEY_FLYME_SETUP_FALG = "ro.meizu.setupwizard.flyme";
  private static final String KEY_FLYME_PUBLISH_FALG = "ro.flyme.published";
  private static final String KEY_FLYME_ID_FALG_KEY = "ro.build.display.id";
  private static final String KEY_FLYME_ID_FALG_VALUE_KEYWORD = "Flyme";

  /**
   * Kept in arrival order with no size limit and emptied only by onListen.
   */
  private ArrayList<RemoteMessage> messages = new ArrayList<>();

  private ArrayList<Map<String, Object>> actionNotification = new ArrayList<>();

  /**
   * Token seen while no listener existed, replayed once by onListen.
   */
  private String newToken;

  private Handler mainHandler = new Handler(Looper.getMainLooper());

  private HuaweiPushChannel() {

  }

  static HuaweiPushChannel getInstance() {
    if (instance == null)
      instance = new HuaweiPushChannel();
    return instance;
  }

  /**
   * True only when three checks all hold: the brand contains HUAWEI or HONOR or the manufacturer
   * contains HUAWEI, getRomType reports EMUI, and the EMUI API level exceeds 9. A level of "21"
   * passes, while the "0" fallback from getEMUIApi fails.
   */
  private boolean hasHuaweiCore() {
    String brand = getDeviceBrand();
    String emuiApi = getEMUIApi();
    int apiInt = 0;
    if (emuiApi != null && !emuiApi.isEmpty()) {
      apiInt = Integer.parseInt(getEMUIApi());
    }

    // Uses the context set by the plugin, which getRomType needs only in its fallback path.
    StrategyConfig.ROM_TYPE romType = getRomType(context);
    if ((brand.toUpperCase().indexOf("HUAWEI") != -1 || brand.toUpperCase().indexOf("HONOR") != -1 || Build.MANUFACTURER.toUpperCase().indexOf("HUAWEI") != -1)
        && romType == StrategyConfig.ROM_TYPE.EMUI && apiInt > 9) {
      return true;
    }
    return false;
  }

  /**
   * Fetches the token on a new thread and posts the reply back to the main thread, where Flutter
   * expects Result calls. An ApiException is answered with success(null), so Dart sees a null
   * token rather than an error.
   */
  private void requestToken(MethodChannel.Result result) {
    new Thread(new Runnable() {
      @Override
      public void run() {
        try {
          HmsInstanceId instanceId = HmsInstanceId.getInstance(context);
          String token = instanceId.getToken(null, null);

          mainHandler.post(new Runnable() {
            @Override
            public void run() {
              result.success(token);
            }
          });
        } catch (ApiException apiException) {
          mainHandler.post(new Runnable() {
            @Override
            public void run() {
              result.success(null);
            }
          });
        }
      }
    }).start();
  }

  /**
   * Reads the hidden SystemProperties.get(String) by reflection; the method is static, so the
   * receiver passed to invoke is ignored. An empty value or any exception yields "0", which keeps
   * the result parseable as a number.
   */
  public String getEMUIApi() {
    try {
      Class<?> SystemProperties = Class.forName("android.os.SystemProperties");
      Method getMethod = SystemProperties.getDeclaredMethod("get",
          new Class<?>[]{String.class});
      String ret = (String) getMethod.invoke(SystemProperties,
          new Object[]{KEY_EMUI_API_LEVEL});
      return TextUtils.isEmpty(ret) ? "0" : ret;
    } catch (Exception e) {
      e.printStackTrace();
    }

    return "0";
  }

  /**
   * Checks property names in a fixed precedence (EMUI, then MIUI, then Flyme), so a device
   * carrying keys from several families reports the first match. When nothing matches, OTHER is
   * returned.
   */
  public StrategyConfig.ROM_TYPE getRomType(Context context) {
    StrategyConfig.ROM_TYPE romType = StrategyConfig.ROM_TYPE.OTHER;
    try {
      BuildProperties buildProperties = BuildProperties.newInstance();
      if (buildProperties.containsKey(KEY_EMUI_VERSION_CODE) ||
          buildProperties.containsKey(KEY_EMUI_API_LEVEL) || buildProperties.containsKey(KEY_EMUI_CONFIG_HW_SYS_VERSION)) {
        return StrategyConfig.ROM_TYPE.EMUI;
      } else if (buildProperties.containsKey(KEY_MIUI_VERSION_CODE) ||
          buildProperties.containsKey(KEY_MIUI_VERSION_NAME) || buildProperties.containsKey(KEY_MIUI_INTERNAL_STORAGE)) {
        return StrategyConfig.ROM_TYPE.MIUI;
      } else if (buildProperties.containsKey(KEY_FLYME_ICON_FALG) || buildProperties.containsKey(KEY_FLYME_SETUP_FALG)
          || buildProperties.containsKey(KEY_FLYME_PUBLISH_FALG)) {
        return StrategyConfig.ROM_TYPE.FLYME;
      } else if (buildProperties.containsKey(KEY_FLYME_ID_FALG_KEY)) {
        String romName = buildProperties.getProperty(KEY_FLYME_ID_FALG_KEY);
        if (!TextUtils.isEmpty(romName) && romName.contains(KEY_FLYME_ID_FALG_VALUE_KEYWORD)) {
          return StrategyConfig.ROM_TYPE.FLYME;
        }
      }

    } catch (final IOException e) {     // build properties unreadable: fall back to context-based checks
      if (SystemPropertiesProxy.isEMUI(context)) {
        return StrategyConfig.ROM_TYPE.EMUI;
      } else if (SystemPropertiesProxy.isMIUI(context)) {
        return StrategyConfig.ROM_TYPE.MIUI;
      } else if (SystemPropertiesProxy.isFlyme(context)) {
        return StrategyConfig.ROM_TYPE.FLYME;
      }
    }
    return romType;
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
    // Ends any earlier listener before taking the new sink, then replays token, messages and click
    // maps in that order.
    if (eventSink != null) {
      eventSink.endOfStream();
      eventSink = null;
    }
    eventSink = events;
    if (newToken != null) {
      sendToken(newToken);
      newToken = null;
    }
    if (messages.size() > 0) {
      // The sink is set now, so sendMessage posts each item instead of appending, which keeps
      // count stable while the loop runs.
      for (int i = 0, count = messages.size(); i < count; i++)
        sendMessage(messages.get(i));
      messages.clear();
    }
    if (actionNotification.size() > 0) {
      for (int i = 0, count = actionNotification.size(); i < count; i++) {
        sendActionNotification(actionNotification.get(i));
      }
      actionNotification.clear();
    }

  }

  @Override
  public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
    switch (call.method) {
      case "requestToken":
        requestToken(result);
        break;
      // Answered at once with the boolean from the property checks.
      case "hasHuaweiCore":
        result.success(hasHuaweiCore());
        break;
      default:
        result.notImplemented();
    }
  }

  /**
   * Wraps a click's extras map under "ActionNotification" with method onActionNotification;
   * without a listener the map is buffered.
   */
  void sendActionNotification(Map<String, Object> action) {
    if (eventSink != null) {
      HashMap<String, Object> object = new HashMap<>();
      object.put("method", "onActionNotification");
      object.put("ActionNotification", action);
      mainHandler.post(new Runnable() {
        @Override
        public void run() {
          Log.e("vst", "sendactionnotification");
          if (eventSink != null)
            eventSink.success(object);
        }
      });
    } else {
      actionNotification.add(action);
    }

  }

  /**
   * Returns whether a sink existed when it returned: true after posting, false after buffering.
   * HuaweiPushService does not use this value.
   */
  boolean sendMessage(RemoteMessage message) {
    if (eventSink != null) {
      HashMap<String, Object> map = new HashMap<>();

      map.put("method", "onMessageReceived");
      HashMap<String, Object> messageMap = new HashMap<>();
      map.put("RemoteMessage", messageMap);
      messageMap.put("collapse_key", message.getCollapseKey());
      messageMap.put("from", message.getFrom());
      messageMap.put("message_id", message.getMessageId());
      messageMap.put("message_type", message.getMessageType());
      messageMap.put("urgency", message.getUrgency());
      messageMap.put("sent_time", message.getSentTime());
      messageMap.put("to", message.getTo());
      messageMap.put("ttl", message.getTtl());
      messageMap.put("data", message.getDataOfMap());
      messageMap.put("token",message.getToken());
      // The notification map is attached even when empty; inside it each field is added only when
      // non-null, except notify_id, which is added whenever a notification exists.
      HashMap<String, Object> notification = new HashMap<>();
      messageMap.put("notification", notification);
      RemoteMessage.Notification cloudNotification = message.getNotification();
      if (cloudNotification != null) {
        if (cloudNotification.getBody() != null) {
          notification.put("body", cloudNotification.getBody());
          Log.e("vst", "eventSink ===sucess baby" + cloudNotification.getBody());
        }
        if (cloudNotification.getChannelId() != null) {
          notification.put("channel_id", cloudNotification.getChannelId());
        }
        if (cloudNotification.getClickAction() != null) {
          notification.put("click_action", cloudNotification.getClickAction());
        }
        if (cloudNotification.getIcon() != null) {
          notification.put("icon", cloudNotification.getIcon());
        }
        if (cloudNotification.getLink() != null) {
          notification.put("link", cloudNotification.getLink() == null ? null : cloudNotification.getLink().toString());
        }
        if (cloudNotification.getSound() != null) {
          notification.put("sound", cloudNotification.getSound());
        }
        if (cloudNotification.getTag() != null) {
          notification.put("tag", cloudNotification.getTag());
        }
        if (cloudNotification.getTitle() != null) {
          notification.put("title", cloudNotification.getTitle());
        }
        if (cloudNotification.getBadgeNumber() != null) {
          notification.put("badge_number", cloudNotification.getBadgeNumber());
        }
        if (cloudNotification.getImportance() != null) {
          notification.put("importance", cloudNotification.getImportance());
        }
        if (cloudNotification.getIntentUri() != null) {
          notification.put("intent_url", cloudNotification.getIntentUri());
        }
        notification.put("notify_id", cloudNotification.getNotifyId());
        if (cloudNotification.getTicker() != null) {
          notification.put("ticker", cloudNotification.getTicker());
        }
        if (cloudNotification.getVisibility() != null) {
          notification.put("visibility", cloudNotification.getVisibility());
        }
        if (cloudNotification.getWhen() != null) {
          notification.put("when", cloudNotification.getWhen());
        }
        if (cloudNotification.getImageUrl() != null) {
          // Uri values such as link and image_url are converted to strings so the standard channel
          // codec can encode them.
          notification.put("image_url", cloudNotification.getImageUrl().toString());
        }

      }
      mainHandler.post(new Runnable() {
        @Override
        public void run() {
          if (eventSink != null)
            eventSink.success(map);
        }
      });
    } else {
      messages.add(message);
    }
    return eventSink != null;
  }

  /**
   * Unlike the other senders, a token whose sink is cleared before the posted runnable runs is
   * kept in newToken, so the next listener still gets it.
   */
  void sendToken(String token) {
    if (eventSink != null) {
      HashMap<String, Object> map = new HashMap<>();
      map.put("method", "onNewToken");
      map.put("token", token);
      mainHandler.post(new Runnable() {
        @Override
        public void run() {
          if (eventSink != null)
            eventSink.success(map);
          else
            newToken = token;
        }
      });
    } else
      newToken = token;
  }

  private String getDeviceBrand() {
    return android.os.Build.BRAND;
  }

  void setApplicationContext(Context context) {
    this.context = context;
  }
}
