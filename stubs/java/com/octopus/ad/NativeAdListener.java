// Stand-in for the Octopus ad SDK (com.octopus.ad).
package com.octopus.ad;

public interface NativeAdListener {
    void onAdLoaded(NativeAdResponse response);

    void onAdFailed(int code);
}
