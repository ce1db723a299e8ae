/*
 * Runnable that MainThreadRewardVideoListener posts to the main thread; when run, it hands the
 * cached ad to the wrapped listener.
 */
package com.seldenix.ssp.ad;

import com.seldenix.ssp.ad.adsdk.lib.interf.PtgRewardVideoAd;

/**
 * Notify the external caller on the main thread.
 */
public final class RewardCachedNotifier implements Runnable {
    public final MainThreadRewardVideoListener owner;
    public final PtgRewardVideoAd ad;

    public RewardCachedNotifier(MainThreadRewardVideoListener owner, PtgRewardVideoAd ad) {
        this.owner = owner;
        this.ad = ad;
    }

    @Override
    public final void run() {
        // The listener is read when this runs; the posting side checked it for null before
        // posting.
        owner.listener.onRewardVideoCached(ad);
    }
}
