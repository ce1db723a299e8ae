package com.seldenix.ssp.ad.api;

/**
 * Result of SAAllianceAdSdk.init.
 */
public interface YTAdInitSdkListener {
    void initResult(boolean success, String msg);
}
