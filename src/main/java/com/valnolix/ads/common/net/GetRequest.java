/*
 * Builds a GET connection for a URL passed through ServerUrl.resolve. It uses one value for both
 * connect and read timeouts, adds a User-Agent header, copies every stored header onto the
 * connection and can take one redirect hop. Any exception is printed and the connection built so
 * far, possibly null, is returned; readResponse returns null for a null connection.
 */
package com.valnolix.ads.common.net;

import com.valnolix.ads.common.utils.DeviceInfo;
import com.valnolix.ads.core.ValnoLixAdSdk;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;

import javax.net.ssl.HttpsURLConnection;

public final class GetRequest extends BaseHttpRequest {

    public final String url;
    public final int timeout;

    public GetRequest(String url) {
        // The default timeout is 10000 milliseconds, used for both connecting and reading.
        this(url, 10000);
    }

    public GetRequest(String url, int timeout) {
        this.url = ServerUrl.resolve(url);
        this.timeout = timeout;
    }

    @Override
    public final HttpURLConnection openConnection(boolean followRedirect) {
        HttpURLConnection connection = null;
        try {
            URL _url = new URL(url);

            if (url.startsWith("https")) {
                HttpsURLConnection httpsCon = (HttpsURLConnection) _url.openConnection();
                connection = httpsCon;
            } else {
                HttpURLConnection httpCon = (HttpURLConnection) _url.openConnection();
                connection = httpCon;
            }

            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);

            connection.setRequestMethod("GET");

            try {
                // If the user agent cannot be obtained, the failure is ignored and the request
                // goes out without that header.
                addHeader("User-Agent", DeviceInfo.getUserAgent(ValnoLixAdSdk.getAppContext()));
            }catch (Throwable ignored){}

            for (Iterator iterator = requestHeaders.keySet().iterator(); iterator.hasNext();) {
                String key = (String) iterator.next();
                String value = (String) requestHeaders.get(key);
                connection.setRequestProperty(key, value);
            }

            connection.setInstanceFollowRedirects(true);
            if (followRedirect){
                connection = followRedirect(connection);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return connection;
    }
}
