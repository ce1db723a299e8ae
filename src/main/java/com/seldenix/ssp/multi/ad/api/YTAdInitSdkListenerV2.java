package com.seldenix.ssp.multi.ad.api;

/**
 * Result of SAAllianceAdSdkV2.init: success, or failure with a message.
 */
@SDKKeepV2
public interface YTAdInitSdkListenerV2 {
    void initResult(boolean success, String msg);
}
