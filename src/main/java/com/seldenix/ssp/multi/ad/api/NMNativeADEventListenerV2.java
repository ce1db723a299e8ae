package com.seldenix.ssp.multi.ad.api;

/**
 * Click and exposure events of a self-render feed ad.
 */
@SDKKeepV2
public interface NMNativeADEventListenerV2 {
    void onAdClicked();

    void onAdExposed();
}
