package com.seldenix.ssp.ad.adsdk.lib.provider;

import android.content.Context;

import com.seldenix.ssp.ad.adsdk.lib.interf.Error;
import com.seldenix.ssp.ad.adsdk.lib.interf.PtgInteractionAd;
import com.seldenix.ssp.ad.adsdk.lib.interf.PtgNativeExpressAd;
import com.seldenix.ssp.ad.adsdk.lib.interf.PtgRewardVideoAd;
import com.seldenix.ssp.ad.adsdk.lib.interf.PtgSplashAd;
import com.seldenix.ssp.ad.adsdk.lib.model.AdSlot;

/**
 * A source of Ptg ads: the SDK's public loader, its dispatcher and each network behind it.
 */
public interface PtgAdNative {

    String getBiddingToken(AdSlot adSlot, int type);

    void loadBannerExpressAd(Context context, AdSlot adSlot, NativeExpressAdListener listener);

    void loadInteractionExpressAd(Context context, AdSlot adSlot, InteractionExpressAdListener listener);

    void loadNativeExpressAd(Context context, AdSlot adSlot, NativeExpressAdListener listener);

    void loadRewardVideoAd(Context context, AdSlot adSlot, RewardVideoAdListener listener);

    void loadSplashAd(Context context, AdSlot adSlot, SplashAdListener listener);

    void init(Context context);

    String getName();

    interface NativeExpressAdListener extends Error {
        void onNativeExpressAdLoad(PtgNativeExpressAd ad);
    }

    interface InteractionExpressAdListener extends Error {
        void onInteractionAdLoad(PtgInteractionAd ad);
    }

    interface RewardVideoAdListener extends Error {
        void onRewardVideoAdLoad(PtgRewardVideoAd ad);

        void onRewardVideoCached(PtgRewardVideoAd ad);
    }

    interface SplashAdListener extends Error {
        void onSplashAdLoad(PtgSplashAd ad);

        void onTimeout();
    }
}
