// Stand-in for the Octopus ad SDK (com.octopus.ad): a native ad, answered with one NativeAdResponse.
package com.octopus.ad;

import android.content.Context;

public class NativeAd extends OctopusAd {
    private final NativeAdListener listener;

    public NativeAd(Context context, String slotId, NativeAdListener listener) {
        super(context, slotId);
        this.listener = listener;
    }

    @Override
    void onLoaded() {
        listener.onAdLoaded(new NativeAdResponse(context, slotId));
    }

    @Override
    void onLoadFailed(int code) {
        listener.onAdFailed(code);
    }
}
