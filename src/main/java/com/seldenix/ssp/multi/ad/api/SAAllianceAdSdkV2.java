/*
 * Static entry points for the ad SDK. Both init overloads return early after logging an error when
 * given a null Application or Context. Otherwise they hand the app ID, parameters and listener to
 * the MultiAdnManager singleton, and any Exception thrown there is caught and reported through
 * LogReporter rather than passed to the caller. The class also looks up the ad logo drawable id,
 * returns the SDK version and creates manager adapters.
 */
package com.seldenix.ssp.multi.ad.api;

import android.app.Application;
import android.content.Context;

import alliance.adapter.AllianceAdManagerAdapter;

import ad.adapter2.MultiAdnManager;

import app.sdklog.LogReporter;
import app.sdklog.SdkLog;

import app.core.util.SdkLogger;

/**
 * 接入方SDK初始化入口
 *
 */

public class SAAllianceAdSdkV2 {

    public static void init(
            String appID,
            Application app,
            SAAllianceAdInitParamsV2 initParams,
            YTAdInitSdkListenerV2 listener
    ) {
        if (app == null) {
            SdkLogger.logError("SampleAd_ADN", "SampleAd初始化失败，请检查传入Application是否为空！");
            return;
        }
        try {
            MultiAdnManager.getInstance().init(appID, app, initParams, listener);
        } catch (Exception e) {
            SdkLog sdkLog = SdkLog.ofError(e, "100", "MultiSDK Init: ");
            LogReporter.getInstance().report(sdkLog);
        }
    }

    public static void init(
            String appID,
            Context context,
            SAAllianceAdInitParamsV2 initParams,
            YTAdInitSdkListenerV2 listener
    ) {
        if (context == null) {
            SdkLogger.logError("SampleAd_ADN", "SampleAd初始化失败，请检查传入context是否为空！");
            return;
        }
        try {
            // Passes the application context rather than the given context, so the manager
            // receives the app-wide context even when an Activity is supplied.
            MultiAdnManager.getInstance().init(appID, context.getApplicationContext(), initParams, listener);
        } catch (Exception e) {
            SdkLog sdkLog = SdkLog.ofError(e, "100", "MultiSDK Init: ");
            LogReporter.getInstance().report(sdkLog);
        }
    }

    public static int getAdLogoResourceId(Context context) {
        if (context != null) {
            // Resources.getIdentifier returns 0 when no drawable has this name, so callers see 0
            // for a missing logo and -1 for a null context.
            return context.getResources().getIdentifier("nmadssp_logo_ad", "drawable", context.getPackageName());
        }
        return -1;
    }

    public static String getYouTuiADNMSDKVersion() {
        return MultiAdnManager.getSdkVersion();
    }

    public static ISAAllianceAdManagerV2 getSAAllianceAdManager() {
        // Builds a new adapter on every call. Nothing is cached.
        return new AllianceAdManagerAdapter();
    }

}
