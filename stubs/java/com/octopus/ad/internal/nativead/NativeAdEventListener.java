// Stand-in for the Octopus ad SDK (com.octopus.ad): events of a native or banner view.
package com.octopus.ad.internal.nativead;

public interface NativeAdEventListener {
    void onADExposed();

    void onAdClick();

    void onAdClose();

    void onAdRenderFailed(int code);
}
