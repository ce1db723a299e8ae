/*
 * Prepares the app process before Flutter runs: attachBaseContext installs MultiDex and gives
 * WebView a per-process data directory. onCreate starts the AMPS SDK only when the Flutter side
 * has stored a config whose privacy flags allow it. ampsInited then follows the SDK's init
 * callbacks.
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

import java.util.List;

import org.json.JSONObject;

import xyz.calretra.amps.AMPSSDK;
import xyz.calretra.amps.common.AMPSError;
import xyz.calretra.amps.config.AMPSPrivacyConfig;
import xyz.calretra.amps.init.AMPSInitConfig;
import xyz.calretra.amps.init.inter.IAMPSInitCallback;

public class BeiZiApplication extends Application {

    private Boolean ampsInited = false;

    /**
     * Matches the current pid against the running-process list and returns that process name, or
     * null when the list is null or has no match.
     */
    public static String getCurrentProcessName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = manager.getRunningAppProcesses();
        if (runningAppProcesses == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo info : runningAppProcesses) {
            if (info.pid == android.os.Process.myPid()) {
                return info.processName;
            }
        }
        return null;
    }

    @Override
    protected void  attachBaseContext(Context  base)  {
        super.attachBaseContext(base);
        // Runs right after the base context is attached so secondary dex files are loaded before
        // other code in the process needs their classes.
        MultiDex.install(base);
        configWebViewDataDirectory(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            SharedPreferences prefs = getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE);
            // The key carries the "flutter." prefix that the shared_preferences plugin adds to
            // Dart-side keys; with no stored config the SDK is not started.
            String appConfig = prefs.getString("flutter.app_config", "");
            if(appConfig != ""){
                JSONObject configJSON = new JSONObject(appConfig);
                // getBoolean throws when either key is missing or cannot be read as a boolean, and
                // the catch below logs it, so a partial config skips initialization.
                Boolean showPrivacyDialog =  configJSON.getBoolean("showPrivacyDiolog");
                Boolean isOpenedPrivacy = configJSON.getBoolean("isOpenedPrivacy");
                Log.i("ASMS======isOpenedPrivacy========>", isOpenedPrivacy.toString());
                // Either flag is enough; ampsInited turns true only in successCallback, so a
                // failed init leaves it false.
                if ((isOpenedPrivacy || showPrivacyDialog ) && !ampsInited) {
                    AMPSInitConfig calreTraInitConfig = new AMPSInitConfig.Builder()
                            .setAppId("YOUR_AMPS_APP_ID")
                            .openDebugLog(true)
                            .setAMPSPrivacyConfig(new AMPSPrivacyConfig() {})
                            .build();
                    Log.i("ASMS", "initAMPSSDK start");
                    AMPSSDK.init(this, calreTraInitConfig, new IAMPSInitCallback() {
                        @Override
                        public void failCallback(AMPSError ampsError) {
                            ampsInited = false;
                            Log.i("ASMS","initAMPSSDK failCallback ampsError : " + ampsError.toString());
                        }

                        @Override
                        public void successCallback() {
                            ampsInited = true;
                            Log.i("ASMS","initAMPSSDK successCallback");
                        }
                    });
                }

            }
        } catch (Exception e) {
            Log.i("ASMS====Exception===",e.toString());
        }

    }

    private void configWebViewDataDirectory(Context context) {
        // setDataDirectorySuffix exists from API 28 and must run before any WebView is created in
        // the process, hence the call from attachBaseContext; the suffix keeps each process's
        // WebView data apart.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Log.i("ASMS====amps_log_tag===", "Build.VERSION.SDK_INT >= Build.VERSION_CODES.P");
            WebView.setDataDirectorySuffix(getCurrentProcessName(context));
        }
    }
}
