/*
 * Wraps the caller's reward-video load listener so that errors and loads also update the shared
 * AdLoadState and send tracking requests before being forwarded. Errors are recorded, reported
 * unless the code is 10001, and passed on. A load resolves the slot id, applies filtering and bid
 * fields, and fires bid-success and selection trackers. It then wraps the ad and keeps the
 * wrapper, so the later cached callback hands the delegate the same object.
 */
package com.seldenix.ssp.ad;

import android.text.TextUtils;

import com.seldenix.ssp.ad.adsdk.lib.interf.PtgRewardVideoAd;
import com.seldenix.ssp.ad.adsdk.lib.model.AdError;
import com.seldenix.ssp.ad.adsdk.lib.model.AdSlot;
import com.seldenix.ssp.ad.adsdk.lib.provider.PtgAdNative;

public final class RewardVideoLoadListener implements PtgAdNative.RewardVideoAdListener {

    public final AdFilterHandler filterHandler;
    public final AdLoadState loadState;
    public final AdSlotConfig bidInfo;
    public final PtgAdNative.RewardVideoAdListener delegate;
    public final AdSlot adSlot;
    /**
     * This field is null until onRewardVideoAdLoad runs, and is reassigned on every load.
     */
    public RewardVideoAdWrapper rewardVideoAd;

    public RewardVideoLoadListener(
            AdFilterHandler filterHandler,
            AdLoadState loadState,
            AdSlotConfig bidInfo,
            PtgAdNative.RewardVideoAdListener delegate,
            AdSlot adSlot) {
        this.filterHandler = filterHandler;
        this.loadState = loadState;
        this.bidInfo = bidInfo;
        this.delegate = delegate;
        this.adSlot = adSlot;
    }

    @Override
    public void onError(AdError adError) {
        loadState.recordError(adError);
        loadState.extraMap.setRequestStatus(0);
        // Code 10001 skips the "inAppErr" tracking request but is still recorded and forwarded.
        if (adError.getErrorCode() != 10001) {
            AdEventTracker.getInstance().track(
                    bidInfo.getTrackUrls(), "inAppErr", loadState);
        }
        delegate.onError(adError);
    }

    @Override
    public void onRewardVideoAdLoad(PtgRewardVideoAd rewardVideoAd) {
        // Take the slot id from the ad slot's config when none is set yet
        if (TextUtils.isEmpty(loadState.slotId) && adSlot != null) {
            AdSlotConfig slotConfig = adSlot.getSlotConfig();
            if (slotConfig != null) {
                String slotId = loadState.slotId = slotConfig.getSlotId();
                if (loadState.extraMap != null) {
                    loadState.extraMap.setSlotId(slotId);
                }
            }
        }
        AdFilterHandler.handle(filterHandler, rewardVideoAd.getAdFilterAdapter(), loadState);
        loadState.extraMap.setNetwork(bidInfo.bidFloor);
        loadState.extraMap.setPriority(bidInfo.priority);
        // The state and fail status are reset to 0 before tracking, so the trackers see a
        // successful load.
        loadState.state = 0;
        loadState.extraMap.setFailStatus(0);
        // Fall back to the single url when the list is empty
        if (bidInfo.bidSucUrls.isEmpty()) {
            String bidSucUrl = bidInfo.bidSucUrl;
            if (!TextUtils.isEmpty(bidSucUrl)) {
                // The fallback is written into bidInfo's list, so it persists for later loads with
                // this config.
                bidInfo.bidSucUrls.add(bidSucUrl);
            }
        }
        AdEventTracker.getInstance().track(
                bidInfo.bidSucUrls, "inAppBidSuc", loadState);
        if (bidInfo.selUrls.isEmpty()) {
            String selUrl = bidInfo.selUrl;
            if (!TextUtils.isEmpty(selUrl)) {
                bidInfo.selUrls.add(selUrl);
            }
        }
        AdEventTracker.getInstance().track(
                bidInfo.selUrls, "bidSel", loadState);
        // The wrapper is stored before the delegate is called, so a cached callback fired from
        // inside the delegate already finds it.
        this.rewardVideoAd = new RewardVideoAdWrapper(rewardVideoAd, adSlot, loadState);
        delegate.onRewardVideoAdLoad(this.rewardVideoAd);
    }

    @Override
    public void onRewardVideoCached(PtgRewardVideoAd rewardVideoAd) {
        // If caching is reported before any load, the field is still null and the raw ad is
        // forwarded unwrapped.
        delegate.onRewardVideoCached(this.rewardVideoAd != null ? this.rewardVideoAd : rewardVideoAd);
    }
}
