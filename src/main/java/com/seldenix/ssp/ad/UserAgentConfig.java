package com.seldenix.ssp.ad;

/**
 * The User-Agent the SDK's downloads send.
 */
public final class UserAgentConfig {
    public volatile String userAgent;
}
