// Stand-in for the UBiX ad SDK (com.ubix.ssp.open): an interstitial shown over the Activity's content until its close mark is
// tapped.
package com.ubix.ssp.open.interstitial;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.ubix.ssp.open.AdError;
import com.ubix.ssp.open.UBiXLoader;

public class UBiXInterstitialManager extends UBiXLoader {
    private UBiXInterstitialAdListener listener;

    public void loadInterstitialAd(Context context, String unitId, UBiXInterstitialAdListener listener) {
        request(context, unitId);
        this.listener = listener;
    }

    @Override
    protected void onLoaded() {
        listener.onAdLoadSucceed();
    }

    @Override
    protected void onFailed(AdError error) {
        listener.onAdLoadFailed(error);
    }

    public void showAd(Activity activity) {
        if (!isValid()) {
            listener.onAdExposeFailed(new AdError(1002, "ad not loaded"));
            return;
        }
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(creative(activity, unitId, new Runnable() {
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
        listener.onAdExposed();
    }
}
