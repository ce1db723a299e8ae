// Stand-in for the Meishu ad SDK (com.meishu.sdk): loads one interstitial.
package com.meishu.sdk.core.ad.interstitial;

import android.app.Activity;

import com.meishu.sdk.core.ad.MsAdSlot;
import com.meishu.sdk.core.ad.MsLoader;
import com.meishu.sdk.core.utils.AdErrorInfo;

public class InterstitialAdLoader extends MsLoader {
    private final InterstitialAdEventListener listener;

    public InterstitialAdLoader(Activity activity, MsAdSlot slot, InterstitialAdEventListener listener) {
        super(slot);
        this.listener = listener;
    }

    @Override
    protected void onReady(String pid, int count) {
        listener.onAdReady(new InterstitialAd(pid));
    }

    @Override
    protected void onError(AdErrorInfo error) {
        listener.onAdError(error);
    }
}
