package com.seldenix.ssp.ad;

import android.text.TextUtils;

import com.seldenix.ssp.ad.adsdk.lib.PtgAdSdk;
import com.seldenix.ssp.ad.adsdk.lib.PtgSDKConfig;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The policy server. Its address is the policy URL a policy named last (pUrl, kept in the SDK's
 * prefs under p_url); the request names the media and the SDK version.
 */
public final class Storage {
    public static final String POLICY_URL_KEY = "p_url";

    public void fetch(PolicyCallback callback) {
        String base = PreferenceUtils.getString(PtgAdSdk.getContext(), POLICY_URL_KEY);
        if (TextUtils.isEmpty(base)) {
            callback.onConfigFail("no policy url");
            return;
        }
        PtgSDKConfig config = PtgAdSdk.getConfig();
        String url = base + (base.contains("?") ? "&" : "?")
                + "mediaId=" + AdEncryptor.urlEncode(config == null ? "" : config.getMediaId())
                + "&sdkVersion=" + AdEncryptor.urlEncode(config == null ? "" : config.getSdkVersionName());
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() != 200) {
                callback.onConfigFail("http " + connection.getResponseCode());
                return;
            }
            String body;
            try (InputStream in = connection.getInputStream()) {
                body = AdHttpClient.readText(in);
            }
            callback.onConfigReceived(body);
        } catch (Exception e) {
            callback.onConfigFail(e.getMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
