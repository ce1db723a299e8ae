package com.seldenix.ssp.ad;

import android.content.Context;

import com.seldenix.ssp.ad.adsdk.lib.core.model.AdErrorImpl;
import com.seldenix.ssp.ad.adsdk.lib.model.AdSlot;
import com.seldenix.ssp.ad.adsdk.lib.provider.PtgAdNative;

/**
 * The SDK's own network ("ptgapi"): loads splash, reward video and native express ads from the Ptg
 * ad server. It has no banner or interstitial ads and takes part in no bidding.
 */
public final class PtgApiProvider implements PtgAdNative {
    public static final String NAME = "ptgapi";

    @Override
    public String getBiddingToken(AdSlot adSlot, int type) {
        return "";
    }

    @Override
    public void loadBannerExpressAd(Context context, AdSlot adSlot, NativeExpressAdListener listener) {
        if (listener != null) {
            listener.onError(new AdErrorImpl(10044, "横幅广告能力已移除", null));
        }
    }

    @Override
    public void loadInteractionExpressAd(Context context, AdSlot adSlot, InteractionExpressAdListener listener) {
        if (listener != null) {
            listener.onError(new AdErrorImpl(10044, "插屏广告能力已移除", null));
        }
    }

    @Override
    public void loadNativeExpressAd(Context context, AdSlot adSlot, NativeExpressAdListener listener) {
        NativeAdHolder holder = new NativeAdHolder();
        holder.listenerRegistry.request(context, adSlot, new NativeAdLoadCallback(holder, listener, adSlot, context));
    }

    @Override
    public void loadRewardVideoAd(Context context, AdSlot adSlot, RewardVideoAdListener listener) {
        RewardVideoSession session = new RewardVideoSession();
        session.rewardListener = listener;
        session.loadStarted = true;
        session.pool.request(context, adSlot, new RewardVideoLoadCallback(session, context, adSlot));
    }

    @Override
    public void loadSplashAd(Context context, AdSlot adSlot, SplashAdListener listener) {
        SplashAdLoader2 loader = new SplashAdLoader2();
        loader.adRequester.request(context, adSlot, new SplashAdLoadCallback(loader, listener, adSlot, context));
    }

    /**
     * Nothing to start: each load asks the ad server itself.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public String getName() {
        return NAME;
    }
}
