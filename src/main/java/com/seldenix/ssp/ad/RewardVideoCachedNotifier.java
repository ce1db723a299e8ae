/*
 * Tells the session's reward listener that a reward video is cached, unless the shared finished
 * flag is already set when the task runs. The listener is read from the loader's owner session at
 * run time, so whatever listener is set then is the one called.
 */
package com.seldenix.ssp.ad;

import com.seldenix.ssp.ad.adsdk.lib.interf.PtgRewardVideoAd;
import com.seldenix.ssp.ad.adsdk.lib.provider.PtgAdNative;

import java.util.concurrent.atomic.AtomicBoolean;

public final class RewardVideoCachedNotifier implements Runnable {
    public final PtgRewardVideoAd rewardVideoAd;
    public final AtomicBoolean finished;
    public final RewardVideoLoadTask2 rewardLoader;

    public RewardVideoCachedNotifier(PtgRewardVideoAd ad, RewardVideoLoadTask2 rewardLoader, AtomicBoolean finished) {
        this.rewardLoader = rewardLoader;
        this.finished = finished;
        this.rewardVideoAd = ad;
    }

    @Override
    public void run() {
        if (finished.get()) return;

        PtgAdNative.RewardVideoAdListener listener = rewardLoader.owner.session.rewardListener;
        if (listener != null) {
            listener.onRewardVideoCached(rewardVideoAd);
        }
    }
}
