package com.valnolix.ads.common.net;

/**
 * The SDK's server address is hidden (a ciphertext constant used as the base of each path); the
 * setting "valnolix.base.url" (system property) gives the base URL that replaces it. Plain http(s)
 * URLs pass unchanged.
 */
public final class ServerUrl {

    public static final String BASE_URL_PROPERTY = "valnolix.base.url";

    public static String resolve(String url) {
        if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        String base = System.getProperty(BASE_URL_PROPERTY);
        int slash = url.indexOf('/');
        if (base == null || base.isEmpty() || slash < 0) {
            return url;
        }
        return base + url.substring(slash);
    }
}
