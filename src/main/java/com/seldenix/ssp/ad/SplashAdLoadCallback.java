package com.seldenix.ssp.ad;

import android.content.Context;

import com.seldenix.ssp.ad.adsdk.lib.core.model.AdErrorImpl;
import com.seldenix.ssp.ad.adsdk.lib.model.AdError;
import com.seldenix.ssp.ad.adsdk.lib.model.AdSlot;
import com.seldenix.ssp.ad.adsdk.lib.provider.PtgAdNative;

/**
 * 开屏广告请求回调，实现 NativeAdResponseCallback 接口
 * 收到响应后交给 SplashAdLoadTask 处理，请求失败时把错误转给 listener
 */
public final class SplashAdLoadCallback implements NativeAdResponseCallback {
    public final SplashAdLoader2 loader;
    public final PtgAdNative.SplashAdListener listener;
    public final AdSlot adSlot;
    public final Context context;
    public SplashAdLoadCallback(SplashAdLoader2 loader, PtgAdNative.SplashAdListener listener, AdSlot adSlot, Context context) {
        this.loader = loader;
        this.listener = listener;
        this.adSlot = adSlot;
        this.context = context;
    }

    /**
     * Any other response type throws ClassCastException here. A null response passes through and
     * becomes error 10001 in the task, which runs on the main thread.
     */
    @Override
    public final void onResponse(Object object) {
        //adResponse请求的广告对象
        AdResponse2 response = (AdResponse2)object;
        SplashAdLoadTask task = new SplashAdLoadTask(this, response);
        // The task builds views, so it runs on the main thread.
        ThreadUtils.runOnMain(task);
    }

    @Override
    public final void onError(AdError adError) {
        com.seldenix.ssp.ad.adsdk.lib.interf.Error errorListener = this.listener;
        if (errorListener != null) {
            AdErrorImpl errorImpl = new AdErrorImpl(adError.getErrorCode(), adError.getMessage(), null);
            errorImpl.source = "ptgapi";
            errorListener.onError(errorImpl);
        }
    }
}
