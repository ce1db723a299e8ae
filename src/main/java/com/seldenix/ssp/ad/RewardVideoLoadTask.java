/*
 * On its first run, removes the reward video cache entry for the key, then posts the result,
 * setting the cached flag only if the cache still reports the key as cached. RewardVideoCancelTask
 * accepts this type as its timeout task and removes it from the background executor.
 */
package com.seldenix.ssp.ad;

import com.seldenix.ssp.ad.adsdk.lib.interf.PtgRewardVideoAd;

import java.util.concurrent.atomic.AtomicBoolean;

public final class RewardVideoLoadTask implements Runnable {
    public final RewardVideoLoadTask2 rewardLoader;
    public final AtomicBoolean executed;
    public final String cacheKey;
    public final AtomicBoolean finished;
    public final AdData adData;
    public final PtgRewardVideoAd rewardVideoAd;

    public RewardVideoLoadTask(RewardVideoLoadTask2 rewardLoader, AtomicBoolean executed, String cacheKey, AtomicBoolean finished, AdData adData, RewardVideoAdImpl rewardVideoAd) {
        this.rewardLoader = rewardLoader;
        this.executed = executed;
        this.cacheKey = cacheKey;
        this.finished = finished;
        this.adData = adData;
        this.rewardVideoAd = rewardVideoAd;
    }

    @Override
    public void run() {
        if (executed.compareAndSet(false, true)) {
            // Any Throwable from the cache cleanup is swallowed, so the result can still be
            // posted.
            try {
                RewardVideoCache cache = RewardVideoCache.getInstance(rewardLoader.owner.context);
                // The entry map is looked up with the normalized key, while isCached below is
                // given the raw key.
                String k = CacheKeys.normalize(cacheKey);
                CacheEntry e = cache.entries.get(k);
                if (e != null) {
                    if (e.persistent) {
                        e.expired = true;
                    }
                    cache.entries.remove(k);
                }
            } catch (Throwable throwable) {
            }

            if (finished.get()) {
                return;
            }

            // After the removal, isCached is asked again; if it returns true the ad is marked
            // cached, and otherwise the flag is left as it was.
            try {
                RewardVideoCache instance = RewardVideoCache.getInstance(rewardLoader.owner.context);
                if (instance.isCached(cacheKey)) {
                    adData.cached = true;
                }
            } catch (Throwable throwable) {
            }
            rewardLoader.postResult(rewardVideoAd, finished);
        }
    }
}
