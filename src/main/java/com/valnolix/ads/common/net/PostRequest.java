/*
 * Builds a POST connection the way GetRequest builds a GET one, then writes the stored bodies
 * before an optional redirect hop. Output and input are enabled, caches are disabled and the
 * timeouts come from the constructor. Any exception leaves the partly built connection, possibly
 * null, as the return value.
 */
package com.valnolix.ads.common.net;

import com.valnolix.ads.common.utils.DeviceInfo;
import com.valnolix.ads.common.utils.JsonUtils;
import com.valnolix.ads.core.ValnoLixAdSdk;

import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;

import javax.net.ssl.HttpsURLConnection;

public final class PostRequest extends BaseHttpRequest {

    public final String url;
    public final int timeout;

    public PostRequest(String url) {
        // The default timeout is 10000 milliseconds for both connecting and reading.
        this(url, 10000);
    }

    public PostRequest(String url, int timeout) {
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

            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setUseCaches(false);

            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);

            connection.setInstanceFollowRedirects(true);
            connection.setRequestMethod("POST");
            try {
                addHeader("User-Agent", DeviceInfo.getUserAgent(ValnoLixAdSdk.getAppContext()));
            }catch (Throwable ignored){}

            // Headers must be copied before any body is written, because getOutputStream connects
            // and any later setRequestProperty call throws IllegalStateException.
            for (Iterator iterator = requestHeaders.keySet().iterator(); iterator.hasNext();) {
                String key = (String) iterator.next();
                String value = (String) requestHeaders.get(key);
                connection.setRequestProperty(key, value);
            }

            // Only JSON and TEXT entries are written; bodies stored under any other ContentType
            // are skipped. Each write goes through writeBody, so a blank string sends nothing.
            if (!requestBodies.isEmpty()) {
                for (Iterator iterator = requestBodies.keySet().iterator(); iterator.hasNext();) {
                    ContentType _type = (ContentType) iterator.next();
                    if (ContentType.JSON == _type) {
                        String v = (String)requestBodies.get(_type);
                        writeBody(connection, v);
                    }else if (ContentType.TEXT == _type) {
                        String v = (String)requestBodies.get(_type);
                        writeBody(connection, v);
                    }
                }
            }
            // The redirect check calls getResponseCode, which sends the body written above.
            if (followRedirect){
                connection = followRedirect(connection);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return connection;
    }

    /**
     * Wraps the connection's output in a PrintWriter, which encodes with the platform default
     * charset, and closes it after flushing. A blank or null string is skipped, and any error
     * while opening or writing the stream is ignored.
     */
    public static void writeBody(HttpURLConnection connection, String string) {
        try {
            if (!JsonUtils.isBlankOrNull(string)) {
                PrintWriter printWriter = new PrintWriter(connection.getOutputStream());
                printWriter.print(string);
                printWriter.flush();
                try {
                    printWriter.close();
                }catch (Exception e){e.printStackTrace();}
            }
        }catch (Exception ignored){
        }
    }

}
