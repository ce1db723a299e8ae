// Stand-in for the Octopus ad SDK (com.octopus.ad): a reward video shown over the Activity's
// content; its 3 s video completes and rewards, and its close mark closes it.
package com.octopus.ad;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

public class RewardVideoAd extends OctopusAd {
    private static final long VIDEO_MILLIS = 3000;
    private final RewardVideoAdListener listener;

    public RewardVideoAd(Context context, String slotId, RewardVideoAdListener listener) {
        super(context, slotId);
        this.listener = listener;
    }

    @Override
    void onLoaded() {
        listener.onRewardVideoAdLoaded();
        listener.onRewardVideoCached(true);
    }

    @Override
    void onLoadFailed(int code) {
        listener.onRewardVideoAdFailedToLoad(code);
    }

    public void show(Activity activity) {
        if (!isValid()) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(creative(activity, slotId, new Runnable() {
            @Override
            public void run() {
                listener.onRewardVideoAdClicked();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onRewardVideoAdClosed();
            }
        }));
        listener.onRewardVideoAdShown();
        MAIN.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    listener.onRewardVideoAdComplete();
                    listener.onRewarded(new RewardItem());
                }
            }
        }, VIDEO_MILLIS);
    }
}
