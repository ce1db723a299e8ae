// Stand-in for the Octopus ad SDK (com.octopus.ad): an interstitial shown over the Activity's
// content until its close mark is tapped.
package com.octopus.ad;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

public class InterstitialAd extends OctopusAd {
    private final InterstitialAdListener listener;

    public InterstitialAd(Context context, String slotId, InterstitialAdListener listener) {
        super(context, slotId);
        this.listener = listener;
    }

    @Override
    void onLoaded() {
        listener.onAdLoaded();
        listener.onAdCacheLoaded(true);
    }

    @Override
    void onLoadFailed(int code) {
        listener.onAdFailedToLoad(code);
    }

    public void show(Activity activity) {
        if (!isValid()) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(creative(activity, slotId, new Runnable() {
            @Override
            public void run() {
                listener.onAdClicked();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onAdClosed();
            }
        }));
        listener.onAdShown();
    }
}
