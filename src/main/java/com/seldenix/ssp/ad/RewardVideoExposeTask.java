/*
 * Reports that a reward video was shown. It looks up the ad by the id in the activity's intent and
 * calls onAdShow on every listener registered under that id in AdRegistry2. Nothing is reported
 * for a finishing or destroyed activity, and any failure is logged instead of thrown.
 */
package com.seldenix.ssp.ad;

import android.content.Intent;

import com.seldenix.ssp.ad.adsdk.lib.interf.PtgRewardVideoAd;
import com.seldenix.ssp.ad.ptgapi.activity.PtgRewardVideoPortraitActivity;

import java.util.List;

public final class RewardVideoExposeTask implements Runnable {
    public final PtgRewardVideoPortraitActivity activity;
    public final Intent intent;

    public RewardVideoExposeTask(PtgRewardVideoPortraitActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void run() {
        if (activity.isFinishing() || activity.isDestroyed()) return;
        try {
            String key = intent.getStringExtra("VIDEO_ADVERT_ID");
            AdRegistry2 registry = AdRegistry2.getInstance();
            // A missing intent extra yields null data, which is still passed to AdEncryptor.apply.
            AdData data = key == null ? null : (AdData) registry.ads.get(key);
            // Listeners fire only when AdEncryptor.apply returns true for the data and the
            // activity's ready value.
            if (AdEncryptor.apply(data, activity.ready)) {
                AdRegistry2 listenerRegistry = AdRegistry2.getInstance();
                if (key != null) {
                    List<PtgRewardVideoAd.RewardAdInteractionListener> listeners = listenerRegistry.rewardListeners.get(key);
                    if (listeners != null && !listeners.isEmpty()) {
                        for (PtgRewardVideoAd.RewardAdInteractionListener l : listeners) {
                            l.onAdShow();
                        }
                    }
                }
            }
        } catch (Throwable e) {
            // Catching Throwable keeps lookup or listener errors from escaping run.
            AdLogger.log("RewardVideo", "post loadExpose error", e);
        }
    }
}
