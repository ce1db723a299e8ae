package com.seldenix.ssp.ad.utils.ma;

import android.content.Context;
import android.text.TextUtils;

import com.seldenix.ssp.ad.api.IMSDKManager;
import com.seldenix.ssp.ad.utils.SDKLog;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Holds the SDK's config and log service. Its server is named by the system property
 * {@link #SERVER_PROPERTY} (a base URL): the config is GET {base}/config?{params}, a log record is
 * POSTed as JSON to {base}/log. Without that setting no request is made: the config is "" and
 * records are only logged.
 */
public class MSDKUtil {
    public static final String SERVER_PROPERTY = "yt.msdk.url";

    private static final IMSDKManager manager = new MSDKManager();

    public static IMSDKManager getMSDKManager() {
        return manager;
    }

    /**
     * The background threads of the SDK's server calls.
     */
    public static final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "yt-msdk");
        thread.setDaemon(true);
        return thread;
    });

    static final class MSDKManager implements IMSDKManager {

        @Override
        public void getConfig(Context context, Map<String, String> params, ConfigCallBack callBack) {
            String base = System.getProperty(SERVER_PROPERTY);
            if (TextUtils.isEmpty(base)) {
                callBack.configStr("");
                return;
            }
            executor.execute(() -> {
                String config = "";
                try {
                    StringBuilder query = new StringBuilder();
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        query.append(query.length() == 0 ? "?" : "&").append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                                .append('=').append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
                    }
                    config = request(base + "/config" + query, null);
                } catch (Exception e) {
                    SDKLog.e("MSDK", "config: " + e);
                }
                callBack.configStr(config);
            });
        }

        @Override
        public void reportLog(Map data) {
            String base = System.getProperty(SERVER_PROPERTY);
            String body;
            try {
                body = new JSONObject(data).toString();
            } catch (RuntimeException e) {
                SDKLog.e("MSDK", "log: " + e);
                return;
            }
            if (TextUtils.isEmpty(base)) {
                SDKLog.d("MSDK", "log: " + body);
                return;
            }
            executor.execute(() -> {
                try {
                    request(base + "/log", body);
                } catch (Exception e) {
                    SDKLog.e("MSDK", "log: " + e);
                }
            });
        }
    }

    /**
     * GET (postBody null) or POST of JSON; the answer's text, "" unless the status is 200.
     */
    public static String request(String url, String postBody) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        try {
            if (postBody != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(postBody.getBytes(StandardCharsets.UTF_8));
                }
            }
            if (connection.getResponseCode() != 200) {
                return "";
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
                return bytes.toString("UTF-8");
            }
        } finally {
            connection.disconnect();
        }
    }
}
