// Stand-in for the QiMing ADX SDK (com.ja.adx.qiming): the splash loader. loadAd answers at once with
// a splash made from the slot id, or onAdFailed (10001 before init, 10002 without slot id).
package com.ja.adx.qiming.ad;

import android.content.Context;

import com.ja.adx.qiming.QiMingADXSDK;
import com.ja.adx.qiming.ad.bean.SplashAdInfo;
import com.ja.adx.qiming.ad.error.Error;
import com.ja.adx.qiming.ad.listener.SplashAdListener;

public class SplashAd {
    private final Context context;
    private SplashAdListener listener;

    public SplashAd(Context context) {
        this.context = context;
    }

    static Error check(Context context, String slotId) {
        if (!QiMingADXSDK.getInstance().isInitialised()) {
            return new Error(Error.NOT_INIT, "sdk not init");
        }
        if (context == null || slotId == null || slotId.isEmpty()) {
            return new Error(Error.PARAM, "slot id is empty");
        }
        return null;
    }

    public void setMute(boolean mute) {
    }

    public void setSensorDisable(boolean disable) {
    }

    public void setListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String slotId) {
        Error error = check(context, slotId);
        if (error != null) {
            listener.onAdFailed(error);
            return;
        }
        listener.onAdReceive(new SplashAdInfo(context, slotId, listener));
    }
}
