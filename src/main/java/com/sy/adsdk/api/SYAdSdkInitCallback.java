package com.sy.adsdk.api;

/**
 * Result of SYAdSdk.start.
 */
public interface SYAdSdkInitCallback {
    void onSuccess();

    void onFail(int code, String message);
}
