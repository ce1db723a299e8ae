// Stand-in for the Meishu ad SDK (com.meishu.sdk): loads one splash.
package com.meishu.sdk.core.ad.splash;

import android.content.Context;

import com.meishu.sdk.core.ad.MsAdSlot;
import com.meishu.sdk.core.ad.MsLoader;
import com.meishu.sdk.core.utils.AdErrorInfo;

public class SplashAdLoader extends MsLoader {
    private final SplashAdEventListener listener;

    public SplashAdLoader(Context context, MsAdSlot slot, SplashAdEventListener listener, int timeoutMillis) {
        super(slot);
        this.listener = listener;
    }

    @Override
    protected void onReady(String pid, int count) {
        listener.onAdReady(new ISplashAd(pid, listener));
    }

    @Override
    protected void onError(AdErrorInfo error) {
        listener.onAdError(error);
    }
}
