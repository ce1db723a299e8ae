package com.valnolix.ads.common.net;

import java.net.HttpURLConnection;

/**
 * One request that opens a configured connection.
 */
public interface HttpRequest {
    HttpURLConnection openConnection(boolean followRedirect);
}
