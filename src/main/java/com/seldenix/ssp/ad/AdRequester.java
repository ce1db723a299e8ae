package com.seldenix.ssp.ad;

import android.content.Context;
import android.text.TextUtils;

import com.seldenix.ssp.ad.adsdk.lib.PtgAdSdk;
import com.seldenix.ssp.ad.adsdk.lib.PtgSDKConfig;
import com.seldenix.ssp.ad.adsdk.lib.core.model.AdErrorImpl;
import com.seldenix.ssp.ad.adsdk.lib.model.AdSlot;
import com.seldenix.ssp.ad.adsdk.lib.model.AppInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Asks the Ptg ad server (the policy's ptgApiUrl) for the ads of one slot: POSTs the request as
 * JSON on a background thread, reads the answer through FieldKeyRegistry's keys and hands the
 * AdResponse2 (or an error) to the callback.
 */
public final class AdRequester {

    public void request(final Context context, final AdSlot slot, final NativeAdResponseCallback callback) {
        ThreadUtils.runBackground(new Runnable() {
            @Override
            public void run() {
                PtgSDKConfig config = PtgAdSdk.getConfig();
                String url = config == null ? null : config.getPtgApiUrl();
                if (TextUtils.isEmpty(url)) {
                    callback.onError(new AdErrorImpl(10002, "no ad server url", null));
                    return;
                }
                AdResponse2 response;
                try {
                    response = parse(post(url, body(config, slot)), slot);
                } catch (Exception e) {
                    callback.onError(new AdErrorImpl(10002, "ad request failed: " + e.getMessage(), e));
                    return;
                }
                callback.onResponse(response);
            }
        });
    }

    static String body(PtgSDKConfig config, AdSlot slot) throws JSONException {
        return new JSONObject()
                .put("mediaId", config.getMediaId())
                .put("sdkVersion", config.getSdkVersionName())
                .put("slotId", slot.getPtgSlotID())
                .put("codeId", slot.getCodeID())
                .put("adType", slot.getAdType())
                .put("requestId", slot.getRequestId())
                .put("timestamp", slot.getRequestTime())
                .put("userId", slot.getUserID())
                .put("width", slot.getExpressViewWidth())
                .put("height", slot.getExpressViewHeight())
                .put("count", 1)
                .toString();
    }

    private static String post(String url, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            if (connection.getResponseCode() != 200) {
                throw new IllegalStateException("http " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream()) {
                return AdHttpClient.readText(in);
            }
        } finally {
            connection.disconnect();
        }
    }

    /**
     * The answer's ads; none when the server's code is not 0.
     */
    static AdResponse2 parse(String text, AdSlot slot) throws JSONException {
        JSONObject json = new JSONObject(text);
        AdResponse2 response = new AdResponse2();
        response.requestId = json.optString(FieldKeyRegistry.getResponseKey("1"), null);
        response.code = json.optInt(FieldKeyRegistry.getResponseKey("2"));
        response.message = json.optString(FieldKeyRegistry.getResponseKey("3"), null);
        JSONArray ads = json.optJSONArray(FieldKeyRegistry.getResponseKey("9"));
        if (response.code == 0 && ads != null) {
            for (int i = 0; i < ads.length(); i++) {
                JSONObject ad = ads.optJSONObject(i);
                if (ad != null) {
                    response.adList.add(parseAd(ad, slot));
                }
            }
        }
        return response;
    }

    private static AdData parseAd(JSONObject json, AdSlot slot) {
        AdData ad = new AdData();
        ad.timestamp = System.currentTimeMillis();
        ad.adType = slot.getAdType();
        ad.rewardable = ad.adType == 100;
        ad.actionType = json.optInt(FieldKeyRegistry.getAdKey("1"), 1);
        ad.adId = json.optString(FieldKeyRegistry.getAdKey("2"), null);
        ad.price = json.optInt(FieldKeyRegistry.getAdKey("5"));
        ad.downloadUrl = json.optString(FieldKeyRegistry.getAdKey("8"), null);
        ad.landingUrl = json.optString(FieldKeyRegistry.getAdKey("9"), null);
        ad.userAgent = json.optString(FieldKeyRegistry.getAdKey("10"), null);
        ad.html = json.optString(FieldKeyRegistry.getAdKey("23"), null);
        strings(json.optJSONArray(FieldKeyRegistry.getAdKey("14")), ad.clickTrackUrls);
        strings(json.optJSONArray(FieldKeyRegistry.getAdKey("17")), ad.impTrackUrls);
        String bidPrice = json.optString(FieldKeyRegistry.getAdKey("22"), null);
        if (bidPrice != null) {
            ad.noticeDsp = new AdData.NoticeDsp();
            ad.noticeDsp.bidPrice = bidPrice;
        }

        ad.material = new AdMaterial();
        ad.creative = new AdMaterial2();
        JSONObject ext = json.optJSONObject(FieldKeyRegistry.getAdKey("12"));
        if (ext != null) {
            ad.material.orientation = ext.optInt("orientation");
            ad.material.voiceMode = ext.optInt("voiceMode");
            ad.material.rewardType = ext.optInt("rewardType");
            ad.material.rewardName = ext.optString("rewardName", null);
            ad.material.rewardAmount = ext.optInt("rewardAmount");
            ad.material.rewardUrl = ext.optString("rewardUrl", null);
            ad.slotRuleId = ext.optString("ruleId", null);
        }
        JSONObject material = json.optJSONObject(FieldKeyRegistry.getAdKey("19"));
        if (material != null) {
            ad.material.title = material.optString(FieldKeyRegistry.getMaterialKey("3"), null);
            ad.material.desc = material.optString(FieldKeyRegistry.getMaterialKey("4"), null);
            JSONArray images = material.optJSONArray(FieldKeyRegistry.getMaterialKey("1"));
            for (int i = 0; images != null && i < images.length(); i++) {
                JSONObject image = images.optJSONObject(i);
                if (image != null) {
                    AdImageInfo info = new AdImageInfo(image.optString(FieldKeyRegistry.getMediaKey("1")),
                            image.optInt(FieldKeyRegistry.getMediaKey("2")), image.optInt(FieldKeyRegistry.getMediaKey("3")));
                    ad.material.imageList.add(info);
                    ad.creative.images.add(info);
                }
            }
            JSONObject video = material.optJSONObject(FieldKeyRegistry.getMaterialKey("2"));
            if (video != null) {
                ad.creative.video = new VideoMaterial(video.optInt(FieldKeyRegistry.getMediaKey("2")),
                        video.optInt(FieldKeyRegistry.getMediaKey("3")), video.optString(FieldKeyRegistry.getMediaKey("1")),
                        video.optString(FieldKeyRegistry.getMediaKey("6"), null));
                ad.duration = video.optLong(FieldKeyRegistry.getMediaKey("4"));
            }
        }
        JSONObject app = json.optJSONObject(FieldKeyRegistry.getAdKey("13"));
        if (app != null) {
            ad.appInfo = new AppInfo();
            ad.appInfo.icon_url = app.optString(FieldKeyRegistry.getAppInfoKey("1"), null);
            ad.appInfo.name = app.optString(FieldKeyRegistry.getAppInfoKey("2"), null);
            ad.appInfo.package_name = app.optString(FieldKeyRegistry.getAppInfoKey("3"), null);
            ad.appInfo.appVersion = app.optString(FieldKeyRegistry.getAppInfoKey("4"), null);
            ad.appInfo.developers = app.optString(FieldKeyRegistry.getAppInfoKey("5"), null);
            ad.appInfo.privacyProtocolUrl = app.optString(FieldKeyRegistry.getAppInfoKey("6"), null);
            ad.appInfo.permissionProtocolUrl = app.optString(FieldKeyRegistry.getAppInfoKey("7"), null);
            ad.appInfo.functionDescUrl = app.optString(FieldKeyRegistry.getAppInfoKey("8"), null);
        }
        return ad;
    }

    private static void strings(JSONArray array, List<String> to) {
        for (int i = 0; array != null && i < array.length(); i++) {
            to.add(array.optString(i));
        }
    }
}
