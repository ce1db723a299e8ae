package com.seldenix.ssp.ad.adsdk.lib.provider;

import android.content.Context;

import com.seldenix.ssp.ad.adsdk.lib.model.AdSlot;

/**
 * Hands every call on to the wrapped provider.
 */
public class ProviderAdapter implements PtgAdNative {
    public final PtgAdNative provider;

    public ProviderAdapter(PtgAdNative provider) {
        this.provider = provider;
    }

    @Override
    public String getBiddingToken(AdSlot adSlot, int type) {
        return provider.getBiddingToken(adSlot, type);
    }

    @Override
    public void loadBannerExpressAd(Context context, AdSlot adSlot, NativeExpressAdListener listener) {
        provider.loadBannerExpressAd(context, adSlot, listener);
    }

    @Override
    public void loadInteractionExpressAd(Context context, AdSlot adSlot, InteractionExpressAdListener listener) {
        provider.loadInteractionExpressAd(context, adSlot, listener);
    }

    @Override
    public void loadNativeExpressAd(Context context, AdSlot adSlot, NativeExpressAdListener listener) {
        provider.loadNativeExpressAd(context, adSlot, listener);
    }

    @Override
    public void loadRewardVideoAd(Context context, AdSlot adSlot, RewardVideoAdListener listener) {
        provider.loadRewardVideoAd(context, adSlot, listener);
    }

    @Override
    public void loadSplashAd(Context context, AdSlot adSlot, SplashAdListener listener) {
        provider.loadSplashAd(context, adSlot, listener);
    }

    @Override
    public void init(Context context) {
        provider.init(context);
    }

    @Override
    public String getName() {
        return provider.getName();
    }
}
