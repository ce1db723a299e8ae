/*
 * Starts Bugly crash reporting for a Flutter app on Android. On engine attach it reads the app ID
 * from manifest meta-data and initializes the SDK only if a private preference flag already holds
 * 1. That flag is written by the "InitBuglyCrash" channel call, which also initializes the SDK
 * with the ID it is given, unless attach already did so. So the first launch initializes from
 * Dart, and later launches initialize natively at attach.
 */
package com.dralenex.bugly_crash;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;

import com.tencent.bugly.crashreport.CrashReport;

import io.flutter.Log;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class BuglyCrashPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {
    /**
     * Set in onAttachedToEngine; onMethodCall reads it, so the plugin must be attached before any
     * channel call.
     */
    private static Context mContext;
    private final static int buglyValue = 0;
    private String weChatAppId = null;
    /// The MethodChannel that will the communication between Flutter and native Android
    ///
    /// This local reference serves to register the plugin with the Flutter Engine and unregister it
    /// when the Flutter Engine is detached from the Activity
    private MethodChannel channel;


    /**
     * Caches the result in weChatAppId and returns null when the package info, its meta-data or
     * the key is absent; for example "com.dralenex.bugly:abc" yields "abc".
     */
    private String getBuglyAppId(Context context) {
        if (this.weChatAppId != null) {
            return this.weChatAppId;
        }
        ApplicationInfo ai;
        try {
            ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            ai = null;
        }
        if (ai == null || ai.metaData == null) {
            return null;
        }

        String id = ai.metaData.getString("BUGLY_APPID");
        if (id == null) {
            return null;
        }
        this.weChatAppId = id.replace("com.dralenex.bugly:", "");
        return this.weChatAppId;
    }

    String bugly_name = "bugly_name";
    String bugly_key = "bugly_key";
    boolean hasInit = false;
    @Override
    public void onAttachedToEngine(@NonNull FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
        mContext = flutterPluginBinding.getApplicationContext();
        channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "bugly_crash");

        channel.setMethodCallHandler(this);
        String appId = getBuglyAppId(mContext);
        // IDs shorter than five characters skip native init, but the channel handler is already
        // set, so Dart calls still work.
        if(appId == null || appId.length() < 5){
            Log.e("BuglyCrashPlugin","Bugly appID NULL");
            return;
        }
        SharedPreferences settings = mContext.getSharedPreferences(bugly_name, Context.MODE_PRIVATE);
        // Yields 0 until InitBuglyCrash has stored 1 on some earlier run.
        int timeRecord = settings.getInt(bugly_key, buglyValue);
        Log.e("BuglyCrashPlugin","Bugly int value :"+timeRecord);
        if(timeRecord == 1){
            hasInit = true;
            // The third argument is Bugly's debug switch: off here, on in the channel path.
            CrashReport.initCrashReport(mContext, appId, false);
            CrashReport.putUserData(mContext, "BuglyVersion", CrashReport.getBuglyVersion(mContext));
            Log.i("BuglyCrashPlugin","APPID:"+appId);
        }
    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        if (call.method.equals("getPlatformVersion")) {
            result.success("Android " + android.os.Build.VERSION.RELEASE);
        } else if (call.method.equals("InitBuglyCrash")) {
            String Networked = call.argument("appId");
            SharedPreferences settings = mContext.getSharedPreferences(bugly_name, Context.MODE_PRIVATE);
            // Stores 1 before the argument is checked, so even an empty appId enables
            // manifest-based init on the next attach.
            settings.edit().putInt(bugly_key, buglyValue+1).commit();
            // hasInit stops a second init when attach has already started Bugly in this process.
            if (Networked != null && Networked.length() != 0 && hasInit == false) {
                Log.d("InitBuglyCrash============>>", Networked);
                CrashReport.initCrashReport(mContext, Networked, true);
                CrashReport.putUserData(mContext, "BuglyVersion", CrashReport.getBuglyVersion(mContext));
            }

            // Reports true whether or not init ran.
            result.success(true);
        } else {
            result.notImplemented();
        }
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPlugin.FlutterPluginBinding binding) {
        if (channel != null) {
            // Only the handler is cleared; mContext and hasInit keep their values.
            channel.setMethodCallHandler(null);
        }
    }
}
