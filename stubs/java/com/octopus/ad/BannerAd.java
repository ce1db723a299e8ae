// Stand-in for the Octopus ad SDK (com.octopus.ad): a banner ad, answered with one NativeAdResponse.
package com.octopus.ad;

import android.content.Context;

public class BannerAd extends OctopusAd {
    private final BannerAdListener listener;

    public BannerAd(Context context, String slotId, BannerAdListener listener) {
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
