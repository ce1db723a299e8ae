/*
 * Bridges a native ad request to the reward-video flow. A response is handled on the main thread
 * by RewardVideoLoadTask2, and an error goes to ErrorDispatchTask on the background executor.
 */
package com.seldenix.ssp.ad;

import android.content.Context;

import com.seldenix.ssp.ad.adsdk.lib.model.AdError;
import com.seldenix.ssp.ad.adsdk.lib.model.AdSlot;

/**
 * 奖励视频加载回调
 */
public final class RewardVideoLoadCallback implements NativeAdResponseCallback {
    public final RewardVideoSession session;
    public final Context context;
    public final AdSlot slot;

    public RewardVideoLoadCallback(RewardVideoSession session, Context context, AdSlot slot) {
        this.session = session;
        this.context = context;
        this.slot = slot;
    }

    @Override
    public final void onResponse(Object o) {
        // Expects an AdResponse2; any other object throws ClassCastException before a task is
        // posted.
        AdResponse2 response = (AdResponse2) o;
        ThreadUtils.runOnMain(new RewardVideoLoadTask2(this, response));
    }

    @Override
    public final void onError(AdError error) {
        BackgroundExecutor.execute(new ErrorDispatchTask(this, error));
    }
}
