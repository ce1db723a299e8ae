/*
 * Runnable that, on its first run, removes the pending timeout task from the background executor,
 * marks the ad data cached and posts the reward video result.
 */
package com.seldenix.ssp.ad;

import com.seldenix.ssp.ad.adsdk.lib.interf.PtgRewardVideoAd;

import java.util.concurrent.atomic.AtomicBoolean;

public final class RewardVideoCancelTask implements Runnable {
    public final RewardVideoLoadTask2 rewardLoader;
    public final AtomicBoolean executed;
    public final Runnable timeoutTask;
    public final AtomicBoolean finished;
    public final AdData adData;
    public final PtgRewardVideoAd rewardVideoAd;

    public RewardVideoCancelTask(RewardVideoLoadTask2 rewardLoader, AtomicBoolean executed, RewardVideoLoadTask timeoutTask, AtomicBoolean finished, AdData adData, RewardVideoAdImpl rewardVideoAd) {
        this.rewardLoader = rewardLoader;
        this.executed = executed;
        this.timeoutTask = timeoutTask;
        this.finished = finished;
        this.adData = adData;
        this.rewardVideoAd = rewardVideoAd;
    }

    @Override
    public void run() {
        // Only the first run through this flag does any work; when the timeout task shares the
        // same flag, whichever of the two runs first wins.
        if (executed.compareAndSet(false, true)) {
            BackgroundExecutor.instance.removeCallbacks(timeoutTask);

            // The timeout task is removed even when finished is set, but then nothing is marked or
            // posted.
            if (finished.get()) return;
            adData.cached = true;
            rewardLoader.postResult(rewardVideoAd, finished);
        }
    }
}
