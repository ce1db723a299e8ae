/*
 * Opens a MeiQia customer-service chat screen from Flutter and reports unread messages over the
 * "meiqia_plugin" method channel. Engine attach records the application context and a seconds
 * timestamp, and activity attach records the activity that openMeiQiaActivity starts the chat
 * from. The "open" and "openclient" calls read options from an argument map, resolve a client id
 * from the map or the manifest, and pass it with a callback to g.a. Only that callback's onSuccess
 * opens the screen, after the call has already answered true. "getUnreadMessage" registers a
 * broadcast receiver once and answers from r.a(context), while "configUnreadMessage" calls
 * r.a(context, false).
 */
package com.dralenex.meiqia_plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.meiqia.core.a1.j;
import com.meiqia.core.a1.l;
import com.meiqia.core.a_2;
import com.meiqia.core.d_2;
import com.meiqia.core.h0.f;
import com.meiqia.meiqiasdk.util.g;
import com.meiqia.meiqiasdk.util.k;
import com.meiqia.meiqiasdk.util.r;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.List;

public class MeiQiaPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware {
  private static String TAG = "MeiQiaPlugin";

  private String appKey;
  private Activity activity;
  private Context context;
  private boolean isInit = false;
  private MessageReceiver mMessageReceiver;
  /**
   * Whole seconds since the epoch at engine attach, e.g. 1234567 ms gives 1234; it serves as the
   * visitor id when no usable userId is passed, so every such open in this engine shares one id.
   */
  long time;

  /**
   * Caches the result after the first hit; every "com.dralenex.meiqia:" prefix is removed from the
   * MEIQIA_APPKEY value, e.g. "com.dralenex.meiqia:k1" becomes "k1", and a missing package or key
   * yields null.
   */
  private String getAppKey(Context context) {
    if (this.appKey != null) {
      return this.appKey;
    }
    ApplicationInfo ai;
    try {
      ai =
          context
              .getPackageManager()
              .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
      ai = null;
    }
    if (ai == null) {
      return null;
    }

    String id = ai.metaData.getString("MEIQIA_APPKEY");
    if (id == null) {
      return null;
    }
    this.appKey = id.replace("com.dralenex.meiqia:", "");
    return this.appKey;
  }

  /**
   * Requires activity to have been set by onAttachedToActivity, since both the builder and the
   * start call use it; the method returns true whenever it reaches its end.
   */
  private boolean openMeiQiaActivity(
      String userId,
      String groupId,
      String lang,
      String title,
      int navBarColor,
      int navBarTitleColor,
      int backgroundColor) {

    k intentBuilder = new k(activity);
    if (userId != null) {
      // 添加用户信息（用来唯一确认访客身份）
      intentBuilder.a(userId);
    }
    g.a(activity).b().h = title;

    // An explicit groupId wins over lang; with no groupId, only the exact tags "zh-Hans" and
    // "zh-Hant" select the first fixed group, and any other lang, including null, selects the
    // second.
    if (groupId != null) {
      // 直接分配到 ID 为 groupId 的客服组
      intentBuilder.b(groupId);
    } else if ("zh-Hans".equals(lang) || "zh-Hant".equals(lang)) {
      // 中文
      intentBuilder.b("698812f36455bfa9de9abc8fdd799184");
    } else {
      // 英文
      intentBuilder.b("227bbeebf23d16ec72260f3186213092");
    }

    intentBuilder.a(d_2.REDIRECT_NONE);

    Intent intent = intentBuilder.a();
    activity.startActivity(intent);

    return true;
  }

  @Override
  public void onAttachedToEngine(@NonNull FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
    context = flutterPluginBinding.getApplicationContext();
    MethodChannel methodChannel =
        new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "meiqia_plugin");
    methodChannel.setMethodCallHandler(this);
    time = System.currentTimeMillis() / 1000;
  }

  @Override
  public void onAttachedToActivity(@NonNull ActivityPluginBinding binding) {
    activity = binding.getActivity();
  }

  @Override
  public void onDetachedFromEngine(
      @NonNull FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {}

  @Override
  public void onReattachedToActivityForConfigChanges(
      @NonNull ActivityPluginBinding activityPluginBinding) {}

  @Override
  public void onDetachedFromActivityForConfigChanges() {}

  @Override
  public void onDetachedFromActivity() {
    // Runs only when the activity goes away for good; the config-change detach above is empty, so
    // a rotation never reaches this call, which uses the application context stored at engine
    // attach.
    a_2 mqClient = a_2.b(context);
    mqClient.a();
  }

  @Override
  public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
    // Records whether any branch matched; notImplemented is sent only when none did.
    Boolean flag = false;
    if (call.method.equals("open")) {
      flag = true;
      // The exact class is compared, so any other Map type is refused just like a missing
      // argument, and the call answers false before anything else runs.
      if (call.arguments == null || call.arguments.getClass() != HashMap.class) {
        result.success(false);
        return;
      }
      HashMap map = (HashMap) call.arguments;
      String GroupId = null;
      String UserId = null;
      String Lang = null;
      String Title = null;
      long NavBarColor = 0;
      long NavBarTitleColor = 0;
      long BackgroundColor = 0;

      if (map.containsKey("groupId")) {
        GroupId = (String) map.get("groupId");
      }
      if (map.containsKey("userId")) {
        UserId = (String) map.get("userId");
      }

      if (map.containsKey("lang")) {
        Lang = (String) map.get("lang");
      }

      if (map.containsKey("title")) {
        Title = (String) map.get("title");
      }

      // Colors may arrive as any Number and are widened to long, then narrowed by an int cast when
      // passed on, which keeps the low 32 bits: 4278190080 (0xFF000000) becomes -16777216.
      if (map.containsKey("navBarColor")) {
        NavBarColor = ((Number) map.get("navBarColor")).longValue();
      }

      if (map.containsKey("navBarTitleColor")) {
        NavBarTitleColor = ((Number) map.get("navBarTitleColor")).longValue();
      }

      if (map.containsKey("backgroundColor")) {
        BackgroundColor = ((Number) map.get("backgroundColor")).longValue();
      }
      Log.d(TAG, "openMeiQiaActivity suc: groupId:" + GroupId);

      String coClientId = null;
      if (map.containsKey("clientId")) {
        coClientId = (String) map.get("clientId");
      }
      // A clientId in the map overrides the manifest key; when neither exists, g.a receives null.
      if (coClientId == null) {
        coClientId = getAppKey(this.context);
      }
      // 判断  userId 是否为空
      String finalUserId = UserId;
      String finalGroupId = GroupId;
      String finalLang = Lang;
      String finalTitle = Title;
      long finalNavBarColor = NavBarColor;
      long finalNavBarTitleColor = NavBarTitleColor;
      long finalBackgroundColor = BackgroundColor;
      g.a(
          context,
          coClientId,
          new l() {
            @Override
            public void onSuccess(String clientId) {
              // A userId that is absent or is the literal string "null" falls back to the
              // engine-attach timestamp as text, e.g. time 1234 gives "1234".
              if (finalUserId != null && !finalUserId.equals("null")) {
                Log.d(
                    TAG, "OnInitCallback suc: coclientId:" + clientId + "finalUserId" + finalUserId);
                boolean initResult =
                    openMeiQiaActivity(
                        finalUserId,
                        finalGroupId,
                        finalLang,
                        finalTitle,
                        (int) finalNavBarColor,
                        (int) finalNavBarTitleColor,
                        (int) finalBackgroundColor);
                Log.d(TAG, "OnInitCallback suc: init result:" + initResult);
              } else {
                Log.d(
                    TAG,
                    "OnInitCallback suc: coclientId:" + clientId + "finalUserId  time" + time);
                boolean initResult =
                    openMeiQiaActivity(
                        time + "",
                        finalGroupId,
                        finalLang,
                        finalTitle,
                        (int) finalNavBarColor,
                        (int) finalNavBarTitleColor,
                        (int) finalBackgroundColor);
                Log.d(TAG, "OnInitCallback suc: init result:" + initResult);
              }
            }

            @Override
            public void onFailure(int code, String message) {
              Log.d(TAG, "OnInitCallback onFailure: code:" + code + " message:" + message);
            }
          });
      // Answers true as soon as the callback is handed over, so a later onFailure is only logged
      // and never reaches Dart.
      result.success(true);
    } else if (call.method.equals("openclient")) {
      // Reads its arguments exactly like "open"; it differs only in logging the resolved client id
      // before the g.a call and in holding the callback in a local variable.
      flag = true;
      if (call.arguments == null || call.arguments.getClass() != HashMap.class) {
        result.success(false);
        return;
      }
      HashMap map = (HashMap) call.arguments;
      String GroupId = null;
      String UserId = null;
      String Lang = null;
      String Title = null;
      long NavBarColor = 0;
      long NavBarTitleColor = 0;
      long BackgroundColor = 0;

      if (map.containsKey("groupId")) {
        GroupId = (String) map.get("groupId");
      }
      if (map.containsKey("userId")) {
        UserId = (String) map.get("userId");
      }

      if (map.containsKey("lang")) {
        Lang = (String) map.get("lang");
      }

      if (map.containsKey("title")) {
        Title = (String) map.get("title");
      }

      if (map.containsKey("navBarColor")) {
        NavBarColor = ((Number) map.get("navBarColor")).longValue();
      }

      if (map.containsKey("navBarTitleColor")) {
        NavBarTitleColor = ((Number) map.get("navBarTitleColor")).longValue();
      }

      if (map.containsKey("backgroundColor")) {
        BackgroundColor = ((Number) map.get("backgroundColor")).longValue();
      }

      String coClientId = null;
      if (map.containsKey("clientId")) {
        coClientId = (String) map.get("clientId");
      }
      if (coClientId == null) {
        coClientId = getAppKey(this.context);
      }
      Log.d(TAG, "OnInitCallback suc: coclientId:" + coClientId);
      // 判断  userId 是否为空
      // 初始化 SDK
      String finalUserId = UserId;
      String finalGroupId = GroupId;
      String finalLang = Lang;
      String finalTitle = Title;
      long finalNavBarColor = NavBarColor;
      long finalNavBarTitleColor = NavBarTitleColor;
      long finalBackgroundColor = BackgroundColor;

      l callback;
      g.a(
          context,
          coClientId,
          callback =
              new l() {
                @Override
                public void onSuccess(String clientId) {
                  if (finalUserId != null && !finalUserId.equals("null")) {
                    Log.d(TAG, "OnInitCallback suc: coclientId:" + clientId);
                    boolean initResult =
                        openMeiQiaActivity(
                            finalUserId,
                            finalGroupId,
                            finalLang,
                            finalTitle,
                            (int) finalNavBarColor,
                            (int) finalNavBarTitleColor,
                            (int) finalBackgroundColor);
                    Log.d(TAG, "OnInitCallback suc: init result:" + initResult);
                  } else {
                    Log.d(
                        TAG,
                        "OnInitCallback suc: coclientId:" + clientId + "finalUserId  time" + time);
                    boolean initResult =
                        openMeiQiaActivity(
                            time + "",
                            finalGroupId,
                            finalLang,
                            finalTitle,
                            (int) finalNavBarColor,
                            (int) finalNavBarTitleColor,
                            (int) finalBackgroundColor);
                    Log.d(TAG, "OnInitCallback suc: init result:" + initResult);
                  }
                }

                @Override
                public void onFailure(int code, String message) {
                  Log.d(TAG, "OnInitCallback onFailure: code:" + code + " message:" + message);
                }
              });
      result.success(true);
    } else if (call.method.equals("getUnreadMessage")) {
      flag = true;

      // 注册广播消息接收器
      if (!isInit) {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("agent_inputting_action");
        filter.addAction("new_msg_received_action");
        filter.addAction("agent_send_card");
        filter.addAction("agent_change_action");
        filter.addAction("invite_evaluation");
        filter.addAction("action_agent_status_update_event");
        filter.addAction("action_black_add");
        filter.addAction("action_black_del");

        filter.addAction("action_queueing_remove");
        filter.addAction("action_queueing_init_conv");
        filter.addAction("end_conv_agent");
        filter.addAction("end_conv_timeout");
        filter.addAction("socket_open");
        filter.addAction("withdraw_msg");

        LocalBroadcastManager.getInstance(context).registerReceiver(mMessageReceiver, filter);
        isInit = true;
      }

      a_2 mqClient = a_2.b(this.context);
      // onSuccess calls r.a(context, true) only for a non-null, non-empty list; an empty list or
      // onFailure leaves it untouched.
      mqClient.b(
          new j() {
            @Override
            public void onSuccess(List<f> list) {
              if (list != null && list.size() > 0) {
                r.a(context, true);
              }
            }

            @Override
            public void onFailure(int code, String message) {}
          });
      // The answer comes from r.a(context), read right after mqClient.b is called rather than
      // inside the callback above.
      boolean haveUnreadMsg = r.a(context);
      if (haveUnreadMsg) {
        result.success(true);
      } else {
        result.success(false);
      }
    } else if (call.method.equals("configUnreadMessage")) {
      flag = true;
      // Passes false to the same r.a(context, boolean) that getUnreadMessage's callback passes
      // true to, then always answers true.
      r.a(context, false);
      result.success(true);
    }
    if (!flag) {
      result.notImplemented();
    }
  }
}
