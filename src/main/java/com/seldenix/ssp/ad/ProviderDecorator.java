package com.seldenix.ssp.ad;

import android.content.Context;

import com.seldenix.ssp.ad.adsdk.lib.model.AdSlot;
import com.seldenix.ssp.ad.adsdk.lib.provider.AdDispatcher;
import com.seldenix.ssp.ad.adsdk.lib.provider.ProviderAdapter;
import com.seldenix.ssp.ad.adsdk.lib.provider.PtgAdNative;

/**
 * The layer around each network where the SDK's load tracking hooks in: native express and reward
 * loads of a slot config go through the bid wrappers (load state, bid and selection tracking).
 */
public final class ProviderDecorator extends ProviderAdapter {

    public ProviderDecorator(PtgAdNative provider) {
        super(provider);
    }

    @Override
    public void loadNativeExpressAd(Context context, AdSlot adSlot, NativeExpressAdListener listener) {
        AdSlotConfig config = adSlot == null ? null : adSlot.getAdSlotConfig();
        if (config == null || listener == null) {
            super.loadNativeExpressAd(context, adSlot, listener);
            return;
        }
        super.loadNativeExpressAd(context, adSlot, new NativeExpressLoadListener(AdDispatcher.companion,
                new AdLoadState(adSlot.getPtgSlotID()), config, listener, adSlot));
    }

    @Override
    public void loadRewardVideoAd(Context context, AdSlot adSlot, RewardVideoAdListener listener) {
        AdSlotConfig config = adSlot == null ? null : adSlot.getAdSlotConfig();
        if (config == null || listener == null) {
            super.loadRewardVideoAd(context, adSlot, listener);
            return;
        }
        super.loadRewardVideoAd(context, adSlot, new RewardVideoLoadListener(AdDispatcher.companion,
                new AdLoadState(adSlot.getPtgSlotID()), config, listener, adSlot));
    }
}
