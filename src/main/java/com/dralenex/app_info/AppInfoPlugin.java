/*
 * Answers a single "app_info" channel call with a flat map of strings that describes the host
 * package. The map combines its name, version name and numeric build code with custom manifest
 * meta-data keys. Every value is a string, so missing entries show up as text rather than as
 * absent keys.
 */
package com.dralenex.app_info;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

/**
 * AppInfoPlugin
 */
public class AppInfoPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler
{
    /**
     * Set in onAttachedToEngine before the handler is registered, so every call sees a non-null
     * context.
     */
    private Context context;

    /**
     * Returns the full long code on API 28 and above, and the int versionCode below that; the
     * result is always sent as decimal text.
     */
    private static long getLongVersionCode(PackageInfo pi)
    {
        // Use new API on P+, fall back for older versions
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                ? pi.getLongVersionCode()
                : pi.versionCode;
    }

    @Override
    public void onAttachedToEngine(@NonNull FlutterPluginBinding binding)
    {
        final MethodChannel channel = new MethodChannel(binding.getBinaryMessenger(),
                "app_info");
        context = binding.getApplicationContext();
        channel.setMethodCallHandler(this);
    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result)
    {
        try
        {
            if (call.method.equals("get_app_info"))
            {
                PackageManager manager = context.getPackageManager();
                // Both lookups use the app's own package name, so the NameNotFoundException caught
                // below can only come from an unexpected package-manager state.
                PackageInfo packageInfo = manager.getPackageInfo(context.getPackageName(), 0);
                ApplicationInfo metaInfo = manager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                // metaData is null when the manifest declares no meta-data. An empty Bundle lets
                // the lookups below fall back to their defaults instead of failing.
                if (metaInfo.metaData == null) metaInfo.metaData = new android.os.Bundle();

                Map<String, String> map = new HashMap<String, String>();
                map.put("appName", packageInfo.applicationInfo.loadLabel(manager).toString());
                map.put("packageName", context.getPackageName());
                map.put("version", packageInfo.versionName);
                map.put("buildNumber", String.valueOf(getLongVersionCode(packageInfo)));

                // Concatenating with "" turns a missing string key into the text "null", not into
                // a Java null.
                map.put("pushMask", "" + metaInfo.metaData.getString("pushMask"));
                map.put("oemID", "" + metaInfo.metaData.getString("oemID"));
                map.put("oemName", "" + metaInfo.metaData.getString("oemName"));
                // The int flags default to 0, so an absent key is reported as "0".
                map.put("isHuawei", "" + metaInfo.metaData.getInt("isHuawei", 0));
                map.put("vlog", "" + metaInfo.metaData.getInt("vlog", 0));
                map.put("isDebug", "" + metaInfo.metaData.getInt("isDebug", 0));
                map.put("isGoogle", "" + metaInfo.metaData.getInt("isGoogle", 0));
                map.put("captchaID", "" + metaInfo.metaData.getString("captchaID"));

                result.success(map);
            }
            else
            {
                result.notImplemented();
            }
        }
        catch (PackageManager.NameNotFoundException e)
        {
            // The code string is fixed and the exception message is passed as the detail.
            result.error("Name not found", e.getMessage(), null);
        }

    }

    /**
     * Nothing is released, because the channel is only held locally in onAttachedToEngine.
     */
    @Override
    public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding)
    {
    }
}
