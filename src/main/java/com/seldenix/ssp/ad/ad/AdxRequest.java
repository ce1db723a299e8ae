package com.seldenix.ssp.ad.ad;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.seldenix.ssp.ad.AllianceADXSDK;
import com.seldenix.ssp.ad.ad.error.Error;
import com.seldenix.ssp.ad.utils.SDKLog;
import com.seldenix.ssp.ad.utils.ma.MSDKUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.function.Consumer;

/**
 * One ad request of the ADX SDK to the YT ad server: POST {base}/ad with the app id, the slot and
 * the ad type ({base}: the system property MSDKUtil.SERVER_PROPERTY). Answers on the main thread:
 * the server's ads (at least one), or an error.
 */
final class AdxRequest {
    private static final Handler main = new Handler(Looper.getMainLooper());

    static void load(String slotId, String adType, Consumer<JSONArray> onAds, Consumer<Error> onError) {
        String appId = AllianceADXSDK.getInstance().getAppId();
        String base = System.getProperty(MSDKUtil.SERVER_PROPERTY);
        if (TextUtils.isEmpty(appId)) {
            main.post(() -> onError.accept(new Error(Error.NOT_INIT, "sdk not init")));
            return;
        }
        if (TextUtils.isEmpty(slotId)) {
            main.post(() -> onError.accept(new Error(Error.PARAM, "slot id is empty")));
            return;
        }
        if (TextUtils.isEmpty(base)) {
            main.post(() -> onError.accept(new Error(Error.NETWORK, "no ad server")));
            return;
        }
        MSDKUtil.executor.execute(() -> {
            try {
                String text = MSDKUtil.request(base + "/ad", new JSONObject().put("appid", appId)
                        .put("posId", slotId).put("adType", adType).put("count", 1).toString());
                JSONArray ads = TextUtils.isEmpty(text) ? null : new JSONObject(text).optJSONArray("ads");
                if (ads == null || ads.length() == 0) {
                    main.post(() -> onError.accept(new Error(Error.NO_AD, "no ad")));
                } else {
                    main.post(() -> onAds.accept(ads));
                }
            } catch (Exception e) {
                SDKLog.e("AllianceADX", "load: " + e);
                main.post(() -> onError.accept(new Error(Error.NETWORK, String.valueOf(e.getMessage()))));
            }
        });
    }
}
