package com.seldenix.ssp.ad;

import com.seldenix.ssp.ad.adsdk.lib.interf.PtgRewardVideoAd;

import java.util.List;

/**
* Notifies the reward interaction listeners registered for the ad of a video error.
*/
public final class VideoErrorNotifier {

    public final RewardState owner;

    public VideoErrorNotifier(RewardState owner) {
        this.owner = owner;
    }

    /**
     * Called when video playback fails.
     *
     * @param detail error detail message
     */
    public final void notifyVideoError(String detail) {
        // Sends code 10017 with the detail to every reward listener under the owner's ad id. A
        // null id or no listeners means nothing is called.
        AdRegistry2 registry = AdRegistry2.getInstance();
        String adId = owner.advertId;
        if (adId != null) {
            List<PtgRewardVideoAd.RewardAdInteractionListener> listeners = registry.rewardListeners.get(adId);
            if (listeners != null && !listeners.isEmpty()) {
                for (PtgRewardVideoAd.RewardAdInteractionListener l : listeners) {
                    l.onVideoError(10017, detail);
                }
            }
        }
    }
}
