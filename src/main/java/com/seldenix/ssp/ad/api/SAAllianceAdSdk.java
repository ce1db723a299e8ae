package com.seldenix.ssp.ad.api;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.seldenix.ssp.ad.core.internal.SDKApplicationUtils;
import com.seldenix.ssp.ad.core.internal.SDKSensitiveInfoManager;
import com.seldenix.ssp.ad.utils.SDKLog;

/**
 * Entry of the YT SDK. init keeps the application, the app id and the device values the host
 * allows, then reports the result on the main thread.
 */
public class SAAllianceAdSdk {
    private static String appId;
    private static SAAllianceAdInitParams initParams;

    public static void init(String appId, Context context, SAAllianceAdInitParams params, YTAdInitSdkListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        if (context == null || TextUtils.isEmpty(appId)) {
            String msg = context == null ? "context is null" : "appId is empty";
            SDKLog.e("SAAllianceAdSdk", "init failed: " + msg);
            main.post(() -> listener.initResult(false, msg));
            return;
        }
        SAAllianceAdSdk.appId = appId;
        SAAllianceAdSdk.initParams = params;
        SDKApplicationUtils.getInstance().setApplication((Application) context.getApplicationContext());
        if (params != null && params.isCanUseOaid()) {
            SDKSensitiveInfoManager.getInstance().setOAID(params.getCustomOaid());
        }
        main.post(() -> listener.initResult(true, ""));
    }

    public static ISAAllianceAdManager getSAAllianceAdManager() {
        return SAAllianceAdImpl::new;
    }

    public static String getAppId() {
        return appId;
    }

    public static SAAllianceAdInitParams getInitParams() {
        return initParams;
    }

    /**
     * The YT SDK ships with the multi-ADN SDK of the same version.
     */
    public static String getYouTuiADNSDKVersion() {
        return "4.9.4.2";
    }
}
