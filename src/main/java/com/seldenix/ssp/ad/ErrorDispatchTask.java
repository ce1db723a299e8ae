/*
 * Delivers a reward-video load failure to the session's listener as a background task, queued by
 * RewardVideoLoadCallback.onError.
 */
package com.seldenix.ssp.ad;

import com.seldenix.ssp.ad.adsdk.lib.core.model.AdErrorImpl;
import com.seldenix.ssp.ad.adsdk.lib.model.AdError;
import com.seldenix.ssp.ad.adsdk.lib.provider.PtgAdNative;

/**
 * 奖励视频加载错误回调任务
 * 详见 {@link RewardVideoLoadCallback#onError(AdError)}
 */
public final class ErrorDispatchTask implements Runnable {
    public final RewardVideoLoadCallback owner;
    public final AdError error;

    public ErrorDispatchTask(RewardVideoLoadCallback owner, AdError e) {
        this.owner = owner;
        this.error = e;
    }

    @Override
    public final void run() {
        // The listener is read at run time, so whichever listener the session holds then is used;
        // with none, the error is dropped.
        PtgAdNative.RewardVideoAdListener listener = owner.session.rewardListener;
        if (listener != null) {
            // Code and message are copied into a fresh AdErrorImpl so the source can be tagged
            // without touching the incoming error.
            AdErrorImpl error = new AdErrorImpl(this.error.getErrorCode(), this.error.getMessage(), null);
            error.source = "ptgapi";
            listener.onError(error);
        }
    }
}
