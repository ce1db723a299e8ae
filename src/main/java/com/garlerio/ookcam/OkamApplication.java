/*
 * Prepares the process and starts the AMPS ad SDK. attachBaseContext installs MultiDex and, on
 * Android P and later, gives WebView a data-directory suffix taken from the current process name.
 * onCreate reads a JSON config stored under "flutter.app_config" in the "FlutterSharedPreferences"
 * file. If either privacy flag in it is true, onCreate builds an AMPSInitConfig and calls
 * AMPSSDK.init, whose callbacks record the outcome in ampsInitialized. Any exception during
 * parsing or init is logged and the app carries on.
 */
package com.garlerio.ookcam;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;
import android.webkit.WebView;

import androidx.multidex.MultiDex;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import xyz.calretra.amps.AMPSSDK;
import xyz.calretra.amps.common.AMPSError;
import xyz.calretra.amps.config.AMPSPrivacyConfig;
import xyz.calretra.amps.init.AMPSInitConfig;
import xyz.calretra.amps.init.inter.IAMPSInitCallback;

public class OkamApplication extends Application {

    private Boolean initFlag = false;
    /**
     * This is checked before init and changed only by the SDK callbacks.
     */
    private Boolean ampsInitialized = false;

    // WebView数据隔离
    private void configureWebView(Context context) {
        // WebView.setDataDirectorySuffix exists only from API 28, and it must be called before any
        // WebView is created in the process, which is why it runs from attachBaseContext.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {           // 为了同时兼容Android P以下的版本，加版本判断
            Log.i("ASMS_OkamApplication====amps_log_tag===", "Build.VERSION.SDK_INT >= Build.VERSION_CODES.P");
            // 在Android P及以上版本，设置该进程的WebView数据目录后缀, 避免多进程环境下WebView数据目录的冲突
            WebView.setDataDirectorySuffix(getProcessName(context));
        }
    }

    /**
     * 获取当前进程名，找不到时返回null。
     */
    public static String getProcessName(Context context) {
        // Finds this process by matching its pid in the running-process list, and returns null
        // when the system gives no list or nothing matches.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfoList = am.getRunningAppProcesses();
        if (processInfoList == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo processInfo : processInfoList) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed first, so classes in secondary dex files can be loaded by later
        // steps.
        MultiDex.install(base);
        configureWebView(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            //init sdk
            SharedPreferences preferences = getSharedPreferences("FlutterSharedPreferences", MODE_PRIVATE);
            // An empty default is returned when the key is absent.
            String app_config = preferences.getString("flutter.app_config", "");
            if (app_config != ""){
                // getBoolean and getString throw JSONException for a missing or mistyped key; that
                // exception lands in the catch below, and the SDK is not started.
                JSONObject jsonObject = new JSONObject(app_config);
                Boolean showPrivacyDiolog = jsonObject.getBoolean("showPrivacyDiolog");
                Boolean isOpenedPrivacy = jsonObject.getBoolean("isOpenedPrivacy");
                Log.i("ASMS_OkamApplication======isOpenedPrivacy========>>>>", isOpenedPrivacy.toString());
                String android_beiZiId = jsonObject.getString("android_beiZiId");
                // When the config gives no id, a fixed option string with channel ids and a days
                // value is used.
                if (android_beiZiId == "null" || android_beiZiId == null){
                    android_beiZiId = "{\"channelId\":\"YOUR_CHANNEL_ID\",\"subchannelId\":\"YOUR_SUBCHANNEL_ID\",\"days\":10000}";
                }
                Log.i("ASMS_OkamApplication======android_beiZiId========>>>>", android_beiZiId);
                // Init proceeds if either flag is true; with both false, nothing is started.
                if ((isOpenedPrivacy || showPrivacyDiolog)){
                    if (!ampsInitialized){
                        Map<String, Map<String, Object>> localExtraMap = new HashMap<>();
                        Map<String, Object> bzLocalExtraData = new HashMap<>();
                        // 设置本地额外数据
                        bzLocalExtraData.put("forbid_verify_window_focus", true);
                        localExtraMap.put("bzLocalExtraData", bzLocalExtraData);

                        // 初始化参数配置,开启debug日志
                        AMPSInitConfig ampsInitConfig = new AMPSInitConfig.Builder()
                                .setAppId("YOUR_AMPS_APP_ID")
                                .openDebugLog(true)
                                .setLocalExtraMap(localExtraMap)
                                .setOptionInfoMap(android_beiZiId)
                                .setAMPSPrivacyConfig(new AMPSPrivacyConfig() {})
                                .build();

                        Log.i("ASMS_OkamApplication", "initAMPSSDK start"+ ampsInitConfig.getOptionInfo().toString());

                        // 初始化Sdk
                        AMPSSDK.init(this, ampsInitConfig, new IAMPSInitCallback() {
                            // The SDK reports its result through these callbacks, which are the
                            // only places ampsInitialized changes.
                            @Override
                            public void successCallback() {
                                // 成功回调
                                ampsInitialized = true;
                                Log.i("ASMS_OkamApplication", "initAMPSSDK successCallback");
                            }

                            @Override
                            public void failCallback(AMPSError ampsError) {
                                // 失败回调
                                ampsInitialized = false;
                                Log.i("ASMS_OkamApplication", "initAMPSSDK failCallback ampsError : " + ampsError.toString());
                            }
                        });
                    }
                }
            }
        }catch (Exception e){
            // Config parse errors and init exceptions both end here; they are only logged, so
            // startup continues without the SDK.
            Log.i("ASMS_OkamApplication====Exception===", e.toString());
        }
    }
}
