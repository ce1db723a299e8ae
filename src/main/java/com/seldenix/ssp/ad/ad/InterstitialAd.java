package com.seldenix.ssp.ad.ad;

import android.content.Context;

import com.seldenix.ssp.ad.ad.bean.InterstitialAdInfo;
import com.seldenix.ssp.ad.ad.listener.InterstitialAdListener;

/**
 * Loads one interstitial from the YT ad server.
 */
public class InterstitialAd {
    private final Context context;
    private InterstitialAdListener listener;
    private boolean mute = true;
    private boolean sensorDisable;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setSensorDisable(boolean disable) {
        this.sensorDisable = disable;
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String slotId) {
        AdxRequest.load(slotId, "interstitial", ads -> listener.onAdReceive(
                new InterstitialAdInfo(context, ads.optJSONObject(0), listener)), listener::onAdFailed);
    }
}
