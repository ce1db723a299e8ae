/*
 * Hosts the Flutter UI and answers its calls on the plugin_splash channel. Those calls open
 * PlayActivity or SplashActivity, show interstitial ads, and load one native express ad into a
 * RelativeLayout that Flutter embeds through RelativeLayoutPlugin. A ToAndroidView call keeps its
 * Result open until a render or load callback fills adHeight and runs heightReadyRunnable. The
 * flags isHeightReady and isRendered, shared between these callbacks, keep that Result from being
 * answered twice. Calls such as androidViewHeight and isClickAndroidView only store runnables,
 * which later ad callbacks fire. Show and render-fail events are appended as JSON lines to a
 * dos.log file, but only if that file already exists.
 */
package com.garlerio.ookcam;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.platformview.RelativeLayoutPlugin;

import com.google.gson.Gson;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.GeneratedPluginRegistrant;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import xyz.calretra.amps.AMPSSDK;
import xyz.calretra.amps.ad.interstitial.AMPSInterstitialAd;
import xyz.calretra.amps.ad.interstitial.AMPSInterstitialLoadEventListener;
import xyz.calretra.amps.ad.nativead.AMPSNativeAd;
import xyz.calretra.amps.ad.nativead.AMPSNativeLoadEventListener;
import xyz.calretra.amps.ad.nativead.adapter.AMPSNativeAdExpressListener;
import xyz.calretra.amps.ad.nativead.inter.AMPSNativeAdExpressInfo;
import xyz.calretra.amps.common.AMPSError;
import xyz.calretra.amps.config.AMPSPrivacyConfig;
import xyz.calretra.amps.config.AMPSRequestParameters;
import xyz.calretra.amps.init.AMPSInitConfig;
import xyz.calretra.amps.init.inter.IAMPSInitCallback;
import xyz.calretra.amps.tool.util.AMPSScreenUtil;

public class MainActivity extends FlutterActivity {
  /**
   * Created lazily on the first ToAndroidView call that passes the throttle, then reused. Each
   * successful render replaces its children with the new ad view.
   */
  private RelativeLayout adContainer;
  /**
   * Only the latest native ad is kept; loadNativeAd destroys the previous one before creating
   * another.
   */
  private AMPSNativeAd nativeAd;
  private List<AMPSNativeAdExpressInfo> adInfoList;
  /**
   * Height reported to Flutter: -100.0 after a failed load, 0.1 after the ad is closed, the SDK
   * height capped at 450, or the laid-out pixel height divided by screen density. It is null until
   * the first ad sets it.
   */
  public Double adHeight;
  /**
   * Set by androidViewHeight; onAdClosed runs it to answer that call with adVisible.
   */
  Runnable heightRunnable;
  /**
   * Rebuilt on each accepted ToAndroidView call; it answers that call's Result with adHeight once
   * isHeightReady is set.
   */
  Runnable heightReadyRunnable;
  Handler delayHandler;
  private Context context;
  /**
   * Armed by isClickAndroidView; onAdClicked runs it to notify Flutter.
   */
  Runnable clickRunnable;
  /**
   * userId, visitId, area, lang, appVer and oaId are filled by jumpToActivity and read later by
   * the log writers and the SDK privacy config, so they stay null until that call arrives.
   */
  String userId;
  String visitId;
  String area;
  String lang;
  String appVer;
  String oaId;
  String flutterCurPageName;
  int homePageCurIndex;
  AMPSInterstitialAd interstitialAd;
  /**
   * Only appears in log output.
   */
  private int countTime = 2;
  /**
   * Set when a height is known (render, layout or load failure) and cleared once
   * heightReadyRunnable answers. onAdClosed also checks it.
   */
  private boolean isHeightReady = false;
  Handler handler = new Handler();
  private boolean adVisible = true;
  /**
   * Cleared in onCreate when the launch intent carries action 48 or 126; jumpToActivity then
   * answers false. onDestroy restores it.
   */
  boolean canJump = true;
  /**
   * Set after heightReadyRunnable answers, so later render or layout callbacks return early
   * instead of answering again.
   */
  private boolean isRendered = false;
  String launchTime = String.valueOf(System.currentTimeMillis()); // 定义启动时间
  /**
   * Flips only in the init callbacks, so initSdk calls made before success arrives, or after a
   * failure, start init again.
   */
  private Boolean sdkInitialized = false;
  /**
   * Seconds, not milliseconds, matching currentTime in the ToAndroidView branch.
   */
  long lastToAndroidViewTime = 0;
  // The live plugin_splash channel, for sendToFlutter.
  private static MethodChannel splashChannel;

  /** Sends {@code method(arg)} to Dart on the plugin_splash channel, on the main thread. */
  public static void sendToFlutter(final String method, final String arg) {
    // Copied into a local so the posted runnable keeps the channel seen now. Before
    // configureFlutterEngine has run, the call is dropped silently.
    final MethodChannel channel = splashChannel;
    if (channel == null) {
      return;
    }
    // Posting to the main looper lets callers on any thread use this, since channel calls are made
    // from the platform main thread.
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        channel.invokeMethod(method, arg);
      }
    });
  }

  /**
   * Starts the ad SDK, using settings Dart stored through Flutter's shared preferences (stored
   * under the flutter. key prefix). Every ad load calls this first, so it must be cheap to repeat;
   * the sdkInitialized check skips the work once init has succeeded.
   */
  private void initSdk() {
    try {
      // Mode 0 is Context.MODE_PRIVATE.
      SharedPreferences sp = getSharedPreferences("FlutterSharedPreferences", 0);
      String defaultValue = "";
      String appConfig = sp.getString("flutter.app_config", defaultValue);
      // When the key is absent, getString returns defaultValue itself, and parsing is skipped.
      if (appConfig != defaultValue) {
        JSONObject tmpJson = new JSONObject(appConfig);
        // getBoolean and getString throw JSONException when a key is missing; the catch below then
        // logs it, and the SDK is not started.
        Boolean showPrivacyDialog = tmpJson.getBoolean("showPrivacyDiolog");
        Boolean isOpenedPrivacy = tmpJson.getBoolean("isOpenedPrivacy");
        Log.i("amps_log_tagmian ======isOpenedPrivacy========>>>>", isOpenedPrivacy.toString());
        String android_beiZiId = tmpJson.getString("android_beiZiId");
        if (android_beiZiId == "null"||android_beiZiId == null){
          android_beiZiId = "{\"channelId\":\"YOUR_CHANNEL_ID\",\"subchannelId\":\"YOUR_SUBCHANNEL_ID\",\"days\":10000}";

        }
        Log.i("amps_log_tagmian ======android_beiZiId========>>>>", android_beiZiId);
        // Either flag being true is enough to start the SDK.
        if (isOpenedPrivacy || showPrivacyDialog == true) {
          if (!sdkInitialized) {
            // The SDK receives a nested map: bzLocalExtraData maps to forbid_verify_window_focus =
            // true.
            Map<String, Map<String, Object>> localExtraMap = new HashMap<>();
            Map<String, Object> sdkLocalExtraMap = new HashMap<>();
            sdkLocalExtraMap.put("forbid_verify_window_focus", true);
            localExtraMap.put("bzLocalExtraData", sdkLocalExtraMap);
            AMPSInitConfig ampsInitConfig = new AMPSInitConfig.Builder().setAppId("YOUR_AMPS_APP_ID").openDebugLog(true).setLocalExtraMap(localExtraMap).setOptionInfoMap(android_beiZiId)
                    .setAMPSPrivacyConfig(new AMPSPrivacyConfig() {
                      // Returns oaId from the latest jumpToActivity call, or null if none has
                      // arrived.
                      @Override
                      public String getDevOaid() {
                        return oaId;
                      }

                      @Override
                      public boolean isCanUseOaid() {
                        return true;
                      }
                    }).build();

            Log.i("amps_log_tag", "mian initAMPSSDK start");
            AMPSSDK.init(MainActivity.this, ampsInitConfig, new IAMPSInitCallback() {
              @Override
              public void failCallback(AMPSError ampsError) {
                sdkInitialized = false;
                Log.i("amps_log_tag", "mian initAMPSSDK failCallback ampsError : " + ampsError.toString());
              }

              @Override
              public void successCallback() {
                sdkInitialized = true;
                Log.i("amps_log_tag", "mian initAMPSSDK successCallback");
              }
            });

          }
        }
      }
    } catch (Exception e) {
      // Ad loads still go ahead after this, with the SDK not yet started.
      Log.i("amps_log_tagmian ====Exception===", e.toString());
    }

  }
  @Override
  public void configureFlutterEngine(@NonNull FlutterEngine flutterEngine) {
    // Plugins are registered here and again by reflection in onCreate.
    GeneratedPluginRegistrant.registerWith(flutterEngine);

    // 注册了 MethodChannel
    splashChannel = new MethodChannel(flutterEngine.getDartExecutor(), "plugin_splash");
    splashChannel.setMethodCallHandler(new MethodChannel.MethodCallHandler() {
      @Override
      public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        // If anything below throws, the catch only logs, and the Dart call receives no answer.
        try {
          //进入play界面逻辑
          if (call.method.equals("to_android_play")) {
            Log.d("MainActivity_binner", "packName========================: "
                    + "to_android_play");


            Intent intent = new Intent(MainActivity.this, PlayActivity.class);
            // FLAG_ACTIVITY_NEW_TASK starts PlayActivity as a new task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            result.success(true);

            //跳转到开屏页
          } else if (call.method.equals("jumpToActivity")) {
              // When canJump is false (set from the launch intent), the call is answered false and
              // SplashActivity is not started.
              if (canJump) {
                userId = call.argument("userId");
                visitId = call.argument("visitId");
                area = call.argument("area");
                lang = call.argument("lang");
                appVer = call.argument("appver");
                // oaId is not put in the intent; the SDK privacy config reads it from this field
                // instead.
                oaId = call.argument("oaId");
                Log.e("MainActivity_binner", "flutter 进入广告页==>"+userId);
                Intent splash_intent = new Intent(MainActivity.this, SplashActivity.class);
                splash_intent.putExtra("userId", userId);
                splash_intent.putExtra("visitId", visitId);
                splash_intent.putExtra("area", area);
                splash_intent.putExtra("lang", lang);
                splash_intent.putExtra("appVer", appVer);

                splash_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(splash_intent);

                result.success(true);
              } else {
                result.success(false);
              }
            //加载信息流广告并返回广告高度
          } else if (call.method.equals("ToAndroidView")) {
            // Runs before the throttle check, so even dropped calls may start SDK init.
            initSdk();
            try {
              // Cleared so that the coming render can answer this call's Result.
              isRendered = false ;
              long currentTime = System.currentTimeMillis() / 1000;
                Log.e("MainActivity_binner", "flutter ToAndroidView====="+(currentTime-lastToAndroidViewTime));
                // Calls that come within 10 seconds of the previous one load nothing and are
                // answered with the current height (null while no ad has one). The timestamp is still refreshed here, so calls arriving
                // every few seconds keep being dropped until a 10-second gap occurs. Math.abs also
                // treats a clock that moved backwards as a recent call.
                if (Math.abs(currentTime - lastToAndroidViewTime) < 10) {
                  // less than 10 seconds, do nothing
                  lastToAndroidViewTime = currentTime ;
                  Log.e("MainActivity_binner", "flutter ToAndroidView=====<10 return");
                  result.success(adHeight);
                  return;
                }
                // Reached only after a gap of at least 10 seconds, including the very first call,
                // when the stored time is 0.
                lastToAndroidViewTime = currentTime;
                Log.e("MainActivity_binner", "flutter ToAndroidView=====>");
                //创建一个RelativeLayout来承载广告内容
                if (adContainer == null) {
                  adContainer = new RelativeLayout(MainActivity.this);
                }
                // The same Result goes into loadNativeAd, whose failure callback answers it
                // directly with -100.0.
                loadNativeAd(result);
                // A new plugin wrapping the same container is added on every accepted call.
                flutterEngine.getPlugins().add(new RelativeLayoutPlugin(adContainer));
                delayHandler = new Handler();
                // Answers at most once per call: the isRendered check stops repeats. It also
                // clears isHeightReady, so onAdClosed can later answer a pending androidViewHeight
                // call.
                heightReadyRunnable = new Runnable() {
                  @Override
                  public void run() {
                    Log.e("MainActivity_binner", "amps_log_tag  isHeight 值为==>" + isHeightReady);
                    if (isRendered == true ){
                      return ;
                    }
                    if (isHeightReady) {
                      Log.e("MainActivity_binner", "TAG+ Runnable  height_d：：：" + adHeight + "：：countTime ：" + countTime + " isHeight：" + isHeightReady);
                      isHeightReady = false;
                      result.success(adHeight);
                      isRendered = true ;
                    }
                  }
                };
              } catch (Exception e) {
                Log.e("MainActivity_binner", "amps_log_tagexception:: " + e);
              }
          } else if (call.method.equals("androidViewHeight")) {
            // Not answered now. The Result waits until onAdClosed runs this runnable, and a newer
            // call replaces the stored runnable.
            heightRunnable = new Runnable() {
              @Override
              public void run() {
                result.success(adVisible);
              }
            };
          }else if(call.method.equals("initMangoVideo")){
            // Only acknowledges; nothing is started.
            result.success(true);

          }else if(call.method.equals("Interstitial")){
            Log.e("MainActivity_binner", "amps_log_tagInterstitial ");
            // Three outcomes. With no ad object, one is loaded. With a loaded ad that isReady, it
            // is shown. An existing ad that is not ready yet is left alone. So the first call
            // loads the ad and a later call shows it. Every case is answered true.
            if(interstitialAd!=null){
              if(interstitialAd.isReady()) {
                interstitialAd.show(MainActivity.this);
              }
            }else{
              loadInterstitial();
            }
            result.success(true);
          } else if (call.method.equals("FlutterCurPageName")) {
            Log.e("MainActivity_binner", "amps_log_tagFlutterCurPageName");
            flutterCurPageName = call.argument("flutterCurPageName");
            result.success(true);
          } else if (call.method.equals("HomePageCurIndex")) {
            Log.e("MainActivity_binner", "amps_log_tagHomePageCurIndex");
            // call.argument yields an Integer that is unboxed here. If the argument is missing,
            // this throws into the catch below and the call is not answered.
            homePageCurIndex = call.argument("homePageCurIndex");
            result.success(true);

          }else if(call.method.equals("initMangoVideo")){
            result.success(true);
            // 被点击的回调
          }else if(call.method.equals("isClickAndroidView")){
            // Only arms the runnable. Each click later sends isClickAndroidView with an empty map
            // over a new channel on the same engine messenger.
            clickRunnable = new Runnable() {
              @Override
              public void run() {
                Log.e("MainActivity_binner", "amps_log_tag onClickRunnable=>");
                Map<String, Object> arguments = new HashMap<>();
                    new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), "plugin_splash")
                            .invokeMethod("isClickAndroidView", arguments);
              }
            };
            result.success(true);
          }else if(call.method.equals("resumeNativeAd")){
            // No-op while no native ad exists; still answered true.
            if(nativeAd != null){
              nativeAd.resume();//恢复
            }
            result.success(true);
          }else if(call.method.equals("pauseNativeAd")){
            if(nativeAd != null){
              nativeAd.pause();//暂停
            }
            result.success(true);
          }
          else {
            // Unknown methods are answered false, not notImplemented.
            result.success(false);
          }
        } catch (Exception e) {
          Log.e("MainActivity_binner", "amps_log_tag Exception=====>");
        }
      }
    });
    super.configureFlutterEngine(flutterEngine);

  }



  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Kept for the density lookup in the layout listener.
    context = this;
    try {
      // The launch intent can carry the action in three shapes. It may be a content string extra
      // holding JSON with an int action. It may be a string action extra. Or it may be a content
      // extra of any type, serialized with Gson, whose content field holds JSON with an action. A
      // value of 48 or 126 in any shape clears canJump.
      Intent intent = getIntent();
      if (intent != null) {
        Bundle data = intent.getExtras();
        Log.e("MainActivity_binner", "amps_log_tag content ==>> 0   " + data);
        String content = intent.getStringExtra("content");
        if (content != null) {
          Log.e("MainActivity_binner", "amps_log_tag content ==>> 1  " + content);
          JSONObject object = new JSONObject(content);
          // getInt needs the action field to be a number or a numeric string; anything else throws
          // into the outer catch.
          int function = object.getInt("action");

          if (function == 48 || function == 126) {
            canJump = false;
            Log.e("MainActivity_binner", "amps_log_tag content ==>> action2  " + function);
          }
        } else {
          String action = data.getString("action");
          Log.e("MainActivity_binner", "amps_log_tag content ==>> 2   " + action);
          if (action != null) {
            if (action.equals("48") || action.equals("126")) {
              canJump = false;
              Log.e("MainActivity_binner", "amps_log_tag content ==>> action3  " + action);
            } else {
              Log.e("MainActivity_binner", "amps_log_tag content ==>> action4 " + action);
            }
          } else {
            Object content_win = data.get("content");
            Log.e("MainActivity_binner", "amps_log_tag content ==>> 5   " + content_win);
            if (content_win != null) {
              // Gson turns the extra object into JSON text so org.json can read the nested content
              // string.
              Gson gson = new Gson();
              String win_content = gson.toJson(content_win);
              Log.e("MainActivity_binner", "amps_log_tag content ==>> 6   " + win_content);
              if (win_content != null) {
                JSONObject jsonObject = new JSONObject(win_content);
                String content_temp = jsonObject.getString("content");
                Log.e("MainActivity_binner", "amps_log_tag content ==>> 7   " + content_temp);
                if (content_temp != null) {
                  String action_content_new = new JSONObject(content_temp).getString("action");

                  if (action_content_new.equals("48") || action_content_new.equals("126")) {
                    canJump = false;
                    Log.e("MainActivity_binner", "amps_log_tag content ==>> 8  " + action_content_new);
                  } else {
                    Log.e("MainActivity_binner", "amps_log_tag content ==>> 9 " + action_content_new);
                  }
                }
              }

            }
          }
        }
      }
      //通过反射注册flutter插件
      Class<?> registrant = GeneratedPluginRegistrant.class;
      // Runs inside the same try as the intent parsing, so an exception there skips this
      // registration.
      Method method = registrant.getDeclaredMethod("registerWith", FlutterEngine.class);
      method.invoke(null, getFlutterEngine());
    } catch (Exception e) {
    }
  }

  @Override
  protected void onDestroy() {
    //页面销毁时调用nativeAd的destroy方法
    if (nativeAd != null) {
      // The ad is released here; the nulled runnables below make later ad callbacks skip or fail
      // inside their own try blocks instead of answering stale Results.
      nativeAd.destroy();
      Log.e("MainActivity_binner", "amps_log_tagactivity onDestroy");
    }
    if (heightReadyRunnable!=null){
      heightReadyRunnable = null ;
    }
    if (heightRunnable!=null){
      heightRunnable = null ;
    }
    if (delayHandler != null){
      delayHandler = null ;
    }
    if (clickRunnable!=null){
      clickRunnable = null;
    }
    // Restores the default, so the flag does not carry over to a later launch.
    canJump = true;
    super.onDestroy();
  }

  @Override
  protected void onResume() {
    super.onResume();
    launchTime = String.valueOf(System.currentTimeMillis());
  }

  //插屏广告，关闭后重新加载
  public void loadInterstitial(){
    // The old reference is dropped before the new ad is built, so a failure leaves the field null
    // and the next Interstitial call loads again.
    interstitialAd = null;
    initSdk();
    // Width and height are 0; the timeout is 5000 ms.
    AMPSRequestParameters requestParameters = new AMPSRequestParameters.Builder().setSpaceId("YOUR_INTERSTITIAL_SPACE_ID").setTimeOut(5000).setWidth(0).setHeight(0).build();
    interstitialAd = new AMPSInterstitialAd(this, requestParameters, new AMPSInterstitialLoadEventListener() {

      @Override
      public void onAmpsAdFailed(AMPSError ampsError) {
        String message = "amps_log_tag onAdError " + "code:" + ampsError.getCode() + "; message:" + ampsError.getMessage();
        Log.e("amps_log_tag", message);
        // Nulling the field lets the next Interstitial call start a fresh load.
        interstitialAd = null;
      }

      @Override
      public void onAmpsAdLoaded() {
        Log.e("amps_log_tag", "amps_log_tag onAdLoad->Interstitial");
      }

      @Override
      public void onAmpsAdShow() {
        Log.e("amps_log_tag", "amps_log_tag onAmpsAdShow->Interstitial");
      }

      @Override
      public void onAmpsAdClicked() {
        Log.e("amps_log_tag", "amps_log_tag onAmpsAdClicked->Interstitial");
      }

      @Override
      public void onAmpsAdDismiss() {
        Log.e("amps_log_tag", "amps_log_tag onAmpsAdDismiss->Interstitial");
        // Reloading after each dismiss keeps an ad ready for the next Interstitial call.
        loadInterstitial();
      }

      @Override
      public void onAmpsVideoPlayStart() {
        Log.e("amps_log_tag", "amps_log_tag onAmpsVideoPlayStart->Interstitial");
      }

      @Override
      public void onAmpsVideoPlayEnd() {
        Log.e("amps_log_tag", "amps_log_tag onAmpsVideoPlayEnd->Interstitial");
      }

      @Override
      public void onAmpsSkippedAd() {
        Log.e("amps_log_tag", "amps_log_tag onAmpsSkippedAd->Interstitial");
      }
    });
    //加载广告数据
    interstitialAd.loadAd();
  }

  /**
   * Starts a fresh native ad load. The previous ad is destroyed, and the old height runnable and
   * handler are dropped. It requests one ad at full screen width with height 0, and the SDK
   * callbacks then report the height through adHeight.
   */
  private void loadNativeAd(MethodChannel.Result result) {
    if (nativeAd != null) {
      nativeAd.destroy();
      nativeAd = null;
      Log.e("MainActivity_binner", "amps_log_tag loadAMPSAd");
    }
    if (heightReadyRunnable!=null){
      heightReadyRunnable = null ;
    }
    if (delayHandler != null){
      delayHandler = null ;
    }

    initSdk();
    //创建请求参数
    AMPSRequestParameters requestParameters = new AMPSRequestParameters.Builder().setSpaceId("YOUR_NATIVE_SPACE_ID").setTimeOut(5000).setWidth(AMPSScreenUtil.getScreenWidth(MainActivity.this)).setHeight(0).setAdCount(1).build();
    //创建Amps原生广告实例对象
    nativeAd = new AMPSNativeAd(this, requestParameters, new AMPSNativeLoadEventListener() {

      @Override
      public void onAmpsAdFailed(AMPSError ampsError) {
        Log.e("MainActivity_binner", String.format("amps_log_tag" + "onAmpsAdFailed code:%s; message:%s", ampsError.getCode(), ampsError.getMessage()));
        // Sets isHeightReady, which also blocks onAdClosed from answering a pending
        // androidViewHeight call until a render clears it.
        isHeightReady = true;
        adHeight = -100.0;
        result.success(adHeight);

      }

      @Override
      public void onAmpsAdLoad(List<AMPSNativeAdExpressInfo> adsList) {
        Log.e("MainActivity_binner", "amps_log_tag onAmpsAdLoad");

        adInfoList = adsList;
        //仅展示第一条信息流广告
        AMPSNativeAdExpressInfo adInfo = adInfoList.get(0);
        bindAdListener(adInfo);
        // render() triggers onRenderSuccess or onRenderFail on the listener bound just above.
        adInfo.render();
      }
    });
    //加载广告数据
    nativeAd.loadAd();

  }

  //信息流广告反馈监听
  private void bindAdListener(AMPSNativeAdExpressInfo adInfo) {
    // Every callback works through the activity fields, so a new load's listener overwrites state
    // left by the previous ad.
    adInfo.setAMPSNativeAdExpressListener(new AMPSNativeAdExpressListener() {
      @Override
      public void onAdShow() {
        Log.e("MainActivity_binner", "amps_log_tag onAdShow");
        //写入本地日志文件
        new Thread() {
          public void run() {
            String internalStoragePath = getFilesDir().getAbsolutePath();
            Log.e("Main brightlens logfile", "信息流internalStoragePath" + internalStoragePath);
            // The parent of getFilesDir() is the app's data directory, which holds code_cache.
            File dataFile = new File(internalStoragePath).getParentFile();
            Log.e("Main brightlens logfile", "信息流dataFile" + dataFile.getAbsolutePath());
            if (dataFile.exists()) {
              // Scans the data directory for code_cache, and the break stops the scan after the
              // first write.
              for (File file : dataFile.listFiles()) {
                if (file.isDirectory()) {
                  if (file.getName().equals("code_cache")) {
                    Log.e("Main brightlens logfile", "信息流code_cache file.getName()" + file.getName() + file.getAbsolutePath());
                    File logFile = new File(file.getAbsolutePath() + "/dos.log");
                    if (logFile.exists()) {
                      try {
                        FileWriter writer = new FileWriter(logFile, true);
                        long l = System.currentTimeMillis();
                        Map<String, String> map = new HashMap<>();
                        String vstime = String.valueOf(l);
                        map.put("cpage", "AdAdvert");
                        map.put("action", "show");
                        map.put("cevent", "AdNativeSuccess");
                        // A 13-digit millisecond time keeps its first 10 digits, which is the
                        // whole seconds.
                        map.put("vstime", vstime.substring(0, 10));
                        map.put("uid", userId);
                        map.put("sdkver", "2.0");
                        map.put("channel", "okAnd");
                        map.put("refer", "");
                        map.put("pid", "P001");
                        map.put("visid", visitId);
                        map.put("area", area);
                        map.put("lang", lang);
                        map.put("istest", "prod");
                        map.put("appver", appVer);
                        map.put("model", "");
                        map.put("did", "");
                        map.put("oaid", "");
                        map.put("osver", "android " + Build.VERSION.RELEASE);
                        map.put("source", "");
                        map.put("ceparam", "");
                        map.put("cpparam", "");
                        map.put("idfa", "");
                        map.put("idfv", "");
                        map.put("gaid", "");
                        map.put("gps", "");
                        map.put("ipv4", "");
                        map.put("dedicated", "");
                        map.put("ext", "");
                        map.put("vetime", "");
                        JSONObject jsonObject = new JSONObject(map);
                        String jsonStr = jsonObject.toString();
                        Log.e("Main brightlens logfile ", "信息流jsonObject==>>" + jsonStr);
                        // The writer opened in append mode adds one record per line.
                        writer.write(jsonStr + "\n");
                        writer.close();
                        Log.e("Main brightlens logfile", "信息流flog suc");

                      } catch (IOException e) {
                        e.printStackTrace();
                        Log.e("Main brightlens logfile", "信息流brightlens文件名称ex");
                      }
                      break;

                    }
                  }
                }
              }
            }
          }
        }.start();
      }

      @Override
      public void onAdClosed(View view) {
        //叉叉关闭逻辑
        Log.e("MainActivity_binner", "amps_log_tag= onAdClosed");
        // Closing sets adHeight to 0.1 and adVisible to false. The pending androidViewHeight
        // Result is answered only if isHeightReady is false. After a normal render,
        // heightReadyRunnable has already cleared it, so the close answers false.
        adContainer.removeView(view);
        adVisible = false;
        adHeight = 0.1;
        if (!isHeightReady && heightRunnable != null) {
          heightRunnable.run();
          isHeightReady = true;
        }
      }

      @Override
      public void onAdClicked() {
        //广告被点击
        Log.e("MainActivity_binner", "amps_log_tag onAdClicked");
        // Flutter hears of clicks only once it has sent isClickAndroidView.
        if (clickRunnable != null) {
          clickRunnable.run();
        }
      }

      @Override
      public void onRenderSuccess(View view, float width, float height) {
        //渲染成功，将返回的view添加到容器中
        Log.e("MainActivity_binner", "amps_log_tagonRenderSuccess width：" + width + " height ：" + height);
        try {
          // Cleared so this render may answer the pending ToAndroidView Result through
          // heightReadyRunnable.
          isRendered = false ;
          // Keeps only one ad view in the container.
          adContainer.removeAllViews();
          adContainer.addView(view);
          adContainer.requestLayout();
          Log.e("MainActivity_binner", "amps_log_tag onRenderSuccess refreshDrawableState");
          Log.e("MainActivity_binner", "amps_log_tagheight_d ==SDK返回的广告高度 >> " + height);

          if (height != 0) {
            if (isRendered){
              return ;
            }
            // The cast truncates before comparing. A height of 600 becomes 450.0, while 450.7 is
            // cast to 450, is not above 450, and stays 450.7.
            if ((int) height > 450) {
              adHeight = 450.0;
            } else {
              adHeight = (double) height;
            }
            isHeightReady = true;
            Log.e("MainActivity_binner", "amps_log_tag 需要返回的SDK广告高度>> " + adHeight);
            heightReadyRunnable.run();
            //如果SDK返回的高度为0，则需要获取GlobalLayout后的View高度
          } else if (height == 0) {
            try {
              view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                  if (isRendered ){
                    return ;
                  }
                  //获取GlobalLayout后，移除监听，防止回调多次
                  view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                  int viewHeight = view.getHeight();
                  Log.e("MainActivity_binner", "amps_log_tag addOnGlobalLayoutListener start getHeight:" + view.getHeight() + "viewHeight: " + viewHeight + " height_d：" + adHeight);

                  // A zero height reports nothing, and the listener is already gone, so the
                  // ToAndroidView Result keeps waiting.
                  if (viewHeight!= 0) {
                    float densityDpi = (context.getResources().getDisplayMetrics().density);
                    // Converts pixels to density-independent units. For example, 900 px at density
                    // 3.0 gives 300.0; this path applies no 450 cap.
                    adHeight = (double) viewHeight / densityDpi;
                    isHeightReady = true;
                    Log.e("MainActivity_binner", "amps_log_tagaddOnGlobalLayoutListenerView的高度>> " + adHeight);
                    heightReadyRunnable.run();
                  }

                  Log.e("MainActivity_binner", "amps_log_tag addOnGlobalLayoutListener end getHeight:" + view.getHeight() + "viewHeight: " + viewHeight + " height_d：" + adHeight);
                }
              });
            } catch (IllegalStateException e) {
              // addOnGlobalLayoutListener throws IllegalStateException when the view's observer is
              // no longer alive; only a log follows.
              Log.e("MainActivity_binner", "amps_log_tagexception OnGlobalLayoutListener====");
            }
          }

        } catch (Exception e) {
          Log.e("MainActivity_binner", "amps_log_tagexception " + e);
        }
      }

      @Override
      public void onRenderFail(View view, String message, int code) {
        //渲染失败
        Log.e("MainActivity_binner", "amps_log_tag onRenderFail msg ：" + message + " code：" + code);
        // Writes the same record as onAdShow, with cevent AdNativeRenderFail. No height is set
        // here, so a render failure leaves the ToAndroidView Result unanswered.
        new Thread() {
          public void run() {
            String internalStoragePath = getFilesDir().getAbsolutePath();
            Log.e("Main brightlens", "信息流internalStoragePath" + internalStoragePath);
            File dataFile = new File(internalStoragePath).getParentFile();
            Log.e("Main brightlens logfile", "信息流dataFile" + dataFile.getAbsolutePath());
            if (dataFile.exists()) {
              for (File file : dataFile.listFiles()) {
                if (file.isDirectory()) {
                  if (file.getName().equals("code_cache")) {
                    File logFile = new File(file.getAbsolutePath() + "/dos.log");
                    if (logFile.exists()) {
                      try {
                        FileWriter writer = new FileWriter(logFile, true);
                        long l = System.currentTimeMillis();
                        Map<String, String> map = new HashMap<>();
                        String vstime = String.valueOf(l);
                        map.put("cpage", "AdAdvert");
                        map.put("action", "show");
                        map.put("cevent", "AdNativeRenderFail");
                        map.put("vstime", vstime.substring(0, 10));
                        map.put("uid", userId);
                        map.put("sdkver", "2.0");
                        map.put("channel", "okAnd");
                        map.put("refer", "");
                        map.put("pid", "P001");
                        map.put("visid", visitId);
                        map.put("area", area);
                        map.put("lang", lang);
                        map.put("istest", "prod");
                        map.put("appver", appVer);
                        map.put("model", "");
                        map.put("did", "");
                        map.put("oaid", "");
                        map.put("osver", "android " + Build.VERSION.RELEASE);
                        map.put("source", "");
                        map.put("ceparam", "");
                        map.put("cpparam", "");
                        map.put("idfa", "");
                        map.put("idfv", "");
                        map.put("gaid", "");
                        map.put("gps", "");
                        map.put("ipv4", "");
                        map.put("dedicated", "");
                        map.put("ext", "");
                        map.put("vetime", "");
                        JSONObject jsonObject = new JSONObject(map);
                        String jsonStr = jsonObject.toString();
                        Log.e("Main brightlens logfile", "信息流jsonObject===>>" + jsonStr);
                        writer.write(jsonStr + "\n");
                        writer.close();
                        Log.e("Main brightlens logfile", "信息流flog suc 信息流");

                      } catch (IOException e) {
                        e.printStackTrace();
                        Log.e("Main brightlens logfile", "信息流brightlens文件名称ex");
                      }
                      break;

                    }
                  }
                }
              }
            }
          }
        }.start();
      }
    });

  }
}
