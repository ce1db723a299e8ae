package com.seldenix.ssp.ad;

/**
 * SDK-wide settings of the download code.
 */
public abstract class SdkConfig {
    public static final UserAgentConfig userAgentConfig = new UserAgentConfig();
}
