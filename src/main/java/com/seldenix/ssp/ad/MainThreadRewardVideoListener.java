/*
 * Wraps a reward video listener so that its load, cached and error callbacks run on the main
 * thread through ThreadUtils.runOnMain. Each callback is posted as a small Runnable that calls the
 * wrapped listener with the same argument. When the wrapped listener is null, each callback is
 * dropped without posting anything.
 */
package com.seldenix.ssp.ad;

import com.seldenix.ssp.ad.adsdk.lib.interf.PtgRewardVideoAd;
import com.seldenix.ssp.ad.adsdk.lib.model.AdError;
import com.seldenix.ssp.ad.adsdk.lib.provider.PtgAdNative;

/**
 * Forwards reward video callbacks to the wrapped listener on the main thread.
 */
public class MainThreadRewardVideoListener implements PtgAdNative.RewardVideoAdListener {
    /**
     * Receives every forwarded call, and the notifier runnables read it through this field.
     */
    public final PtgAdNative.RewardVideoAdListener listener;

    public MainThreadRewardVideoListener(PtgAdNative.RewardVideoAdListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onRewardVideoAdLoad(PtgRewardVideoAd ad) {
        if (listener != null) {
            ThreadUtils.runOnMain(new RewardLoadNotifier(this, ad));
        }
    }

    @Override
    public final void onRewardVideoCached(PtgRewardVideoAd ad) {
        if (listener != null) {
            ThreadUtils.runOnMain(new RewardCachedNotifier(this, ad));
        }
    }

    @Override
    public void onError(AdError error) {
        if (listener != null) {
            ThreadUtils.runOnMain(new ErrorNotifier(this, error));
        }
    }
}
