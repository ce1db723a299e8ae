// Stand-in for the UBiX ad SDK (com.ubix.ssp.open): a reward video shown over the Activity's content; its 3 s video ends and
// rewards, and its close mark closes it.
package com.ubix.ssp.open.video;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.ubix.ssp.open.AdError;
import com.ubix.ssp.open.UBiXLoader;

public class UBiXRewardVideoManager extends UBiXLoader {
    private UBiXRewardVideoAdListener listener;

    public void loadRewardVideoAd(Context context, String unitId, UBiXRewardVideoAdListener listener) {
        request(context, unitId);
        this.listener = listener;
    }

    @Override
    protected void onLoaded() {
        listener.onAdLoadSucceed();
        listener.onVideoCached();
    }

    @Override
    protected void onFailed(AdError error) {
        listener.onError(error);
    }

    public void showRewardVideo(Activity activity) {
        if (!isValid()) {
            listener.onError(new AdError(1002, "ad not loaded"));
            return;
        }
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(creative(activity, unitId, new Runnable() {
            @Override
            public void run() {
                listener.onVideoClicked();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onAdClosed();
            }
        }));
        listener.onAdExposed();
        listener.onVideoPlayStarted();
        MAIN.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    listener.onVideoPlayCompleted();
                    listener.onVideoRewardVerify(true, new UBiXRewardInfo());
                    listener.onVideoRewarded();
                }
            }
        }, 3000);
    }
}
