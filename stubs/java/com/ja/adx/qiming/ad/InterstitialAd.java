// Stand-in for the QiMing ADX SDK (com.ja.adx.qiming): the interstitial loader; it answers at once
// like SplashAd.
package com.ja.adx.qiming.ad;

import android.content.Context;

import com.ja.adx.qiming.ad.bean.InterstitialAdInfo;
import com.ja.adx.qiming.ad.error.Error;
import com.ja.adx.qiming.ad.listener.InterstitialAdListener;

public class InterstitialAd {
    private final Context context;
    private InterstitialAdListener listener;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setMute(boolean mute) {
    }

    public void setSensorDisable(boolean disable) {
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String slotId) {
        Error error = SplashAd.check(context, slotId);
        if (error != null) {
            listener.onAdFailed(error);
            return;
        }
        listener.onAdReceive(new InterstitialAdInfo(slotId, listener));
    }
}
