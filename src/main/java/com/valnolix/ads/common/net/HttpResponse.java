package com.valnolix.ads.common.net;

/**
 * Status and raw body of one exchange.
 */
public final class HttpResponse {
    public int responseCode;
    public byte[] body;
}
