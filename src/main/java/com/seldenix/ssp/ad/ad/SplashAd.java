package com.seldenix.ssp.ad.ad;

import android.content.Context;

import com.seldenix.ssp.ad.ad.bean.SplashAdInfo;
import com.seldenix.ssp.ad.ad.listener.SplashAdListener;

/**
 * Loads one splash from the YT ad server.
 */
public class SplashAd {
    private final Context context;
    private SplashAdListener listener;
    private boolean mute = true;
    private boolean sensorDisable;

    public SplashAd(Context context) {
        this.context = context;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setSensorDisable(boolean disable) {
        this.sensorDisable = disable;
    }

    public void setListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String slotId) {
        AdxRequest.load(slotId, "splash", ads -> listener.onAdReceive(
                new SplashAdInfo(context, ads.optJSONObject(0), listener)), listener::onAdFailed);
    }
}
