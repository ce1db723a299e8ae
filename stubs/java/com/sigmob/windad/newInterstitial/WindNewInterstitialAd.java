// Stand-in for the Sigmob ad SDK (com.sigmob.windad): an interstitial shown over the resumed Activity until its close mark is
// tapped.
package com.sigmob.windad.newInterstitial;

import android.app.Activity;
import android.view.ViewGroup;

import com.sigmob.windad.WindAd;
import com.sigmob.windad.WindAdError;

import java.util.Map;

public class WindNewInterstitialAd extends WindAd {
    private WindNewInterstitialAdListener listener;

    public WindNewInterstitialAd(WindNewInterstitialAdRequest request) {
        super(request);
    }

    public void setWindNewInterstitialAdListener(WindNewInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        startLoad();
    }

    @Override
    protected void onLoaded() {
        if (listener != null) listener.onInterstitialAdLoadSuccess(placementId);
    }

    @Override
    protected void onLoadFailed(WindAdError error) {
        if (listener != null) listener.onInterstitialAdLoadError(error, placementId);
    }

    public void show(Map<String, Object> options) {
        Activity activity = topActivity();
        if (!isReady() || activity == null) {
            if (listener != null) listener.onInterstitialAdShowError(new WindAdError(ERROR_NOT_READY, "ad not ready or no activity"), placementId);
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(creative(activity, placementId, new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onInterstitialAdClicked(placementId);
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onInterstitialAdClosed(placementId);
            }
        }));
        if (listener != null) listener.onInterstitialAdShow(placementId);
    }
}
