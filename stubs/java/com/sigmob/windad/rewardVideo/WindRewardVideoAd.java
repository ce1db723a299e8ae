// Stand-in for the Sigmob ad SDK (com.sigmob.windad): a reward video shown over the resumed Activity; its 3 s video ends and
// rewards, and its close mark closes it.
package com.sigmob.windad.rewardVideo;

import android.app.Activity;
import android.view.ViewGroup;

import com.sigmob.windad.WindAd;
import com.sigmob.windad.WindAdError;

import java.util.Map;

public class WindRewardVideoAd extends WindAd {
    private static final long VIDEO_MILLIS = 3000;
    private WindRewardVideoAdListener listener;

    public WindRewardVideoAd(WindRewardAdRequest request) {
        super(request);
    }

    public void setWindRewardVideoAdListener(WindRewardVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        startLoad();
    }

    @Override
    protected void onLoaded() {
        if (listener != null) listener.onRewardAdLoadSuccess(placementId);
    }

    @Override
    protected void onLoadFailed(WindAdError error) {
        if (listener != null) listener.onRewardAdLoadError(error, placementId);
    }

    public void show(Map<String, Object> options) {
        Activity activity = topActivity();
        if (!isReady() || activity == null) {
            if (listener != null) listener.onRewardAdPlayError(new WindAdError(ERROR_NOT_READY, "ad not ready or no activity"), placementId);
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(creative(activity, placementId, new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onRewardAdClicked(placementId);
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onRewardAdClosed(placementId);
            }
        }));
        if (listener != null) listener.onRewardAdPlayStart(placementId);
        MAIN.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onRewardAdPlayEnd(placementId);
                    listener.onRewardAdRewarded(new WindRewardInfo(true), placementId);
                }
            }
        }, VIDEO_MILLIS);
    }
}
