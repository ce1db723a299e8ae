package com.seldenix.ssp.ad;

/**
 * How a download connects (not parcelled with its RequestInfo).
 */
public final class RequestConfig {
    public int timeoutMillis = 10000;
}
