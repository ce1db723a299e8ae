package com.seldenix.ssp.ad;

import android.text.TextUtils;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fires tracking URLs (GET, in the background); the answer is not read.
 */
public abstract class TrackingRequests {
    public static final AdHttpClient client = new AdHttpClient();
    public static final IoThreadPool executor = ThreadUtils.executor;

    public static void send(java.util.List<String> urls, java.util.Map<String, String> headers) {
        for (String url : urls) {
            send(url, headers);
        }
    }

    public static void send(final String url) {
        send(url, null);
    }

    public static void send(final String url, final java.util.Map<String, String> headers) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ThreadUtils.runBackground(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    if (headers != null) {
                        for (java.util.Map.Entry<String, String> h : headers.entrySet()) {
                            connection.setRequestProperty(h.getKey(), h.getValue());
                        }
                    }
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    connection.getResponseCode();
                } catch (Exception e) {
                    AdLogger.log("TrackingRequests", "tracking failed: " + url, e.getMessage());
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
    }
}
