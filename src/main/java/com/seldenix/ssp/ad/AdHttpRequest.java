package com.seldenix.ssp.ad;

/**
 * One request of the SDK's HTTP client.
 */
public final class AdHttpRequest {
    public final String url;
    public String method = "GET";
    public RequestCallback callback;

    public AdHttpRequest(String url) {
        this.url = url;
    }
}
