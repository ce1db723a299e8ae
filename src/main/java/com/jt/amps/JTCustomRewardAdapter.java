/*
 * Loads and shows a ValnoLix reward video ad through the AMPS reward adapter, with C2S bidding
 * support. startBid and loadNetworkAd both reach initSDK, whose success callback builds the SDK ad
 * in loadRewardVideoAd. The SDK listener then turns each playback event into the matching AMPS
 * callback. For C2S sources, onAdLoaded keeps the bidding data for later win and loss notices and
 * reports a price, and loadNetworkAd reuses the ad from the bid round. showAd plays the ad only
 * when isValid holds and an activity is given.
 */
package com.jt.amps;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.valnolix.ads.core.ValnoLixAdSlot;
import com.valnolix.ads.core.modle.AdError;
import com.valnolix.ads.core.modle.IValnoLixBiddingAdData;
import com.valnolix.ads.core.reward.ValnoLixRewardVideoAd;
import com.valnolix.ads.core.reward.ValnoLixRewardVideoAdListener;

import xyz.calretra.amps.ad.reward.adapter.AMPSRewardAdapter;
import xyz.calretra.amps.ad.reward.adapter.AMPSRewardVideoAdAdapterListener;
import xyz.calretra.amps.base.AMPSBidResult;
import xyz.calretra.amps.common.AMPSError;
import xyz.calretra.amps.common.AMPSErrorCode;
import xyz.calretra.amps.init.inter.IAMPSChannelInitCallBack;
import xyz.calretra.amps.inner.AMPSAdBiddingListener;
import xyz.calretra.amps.model.AMPSAdapterModel;

/**
 * Adapter for ValnoLix reward video ads. It maps the SDK's listener events onto AMPS reward callbacks
 * and supports C2S bidding.
 */
public class JTCustomRewardAdapter extends AMPSRewardAdapter {

    /**
     * SDK ad built on each load request. isValid, showAd and the reuse check in loadNetworkAd all
     * depend on it.
     */
    private ValnoLixRewardVideoAd valnoLixRewardVideoAd;

    /**
     * Set only in the C2S branch of onAdLoaded, so win and loss notices do nothing after a non-C2S
     * load.
     */
    private IValnoLixBiddingAdData mBiddingAdData;

    /**
     * Computed once at class initialisation from the init adapter singleton's network name.
     */
    private static final String AMPS_LOG_TAG = JTCustomInitAdapter.getInstance().getNetworkName() + "_Reward_";

    @Override
    public boolean isValid() {
        // Needs both a built ad object and the SDK's own validity check to pass.
        return valnoLixRewardVideoAd != null && valnoLixRewardVideoAd.isValid();
    }

    @Override
    public void sendLossNotice(AMPSBidResult bidResult) {
        if (mBiddingAdData != null && bidResult != null) {
            Log.d(AMPS_LOG_TAG, "  sendLossNotice w:" + bidResult.getWinPrice());
            // Passes on the winning price and channel name, always as a price-filter loss.
            mBiddingAdData.notifyLoss(bidResult.getWinPrice(), IValnoLixBiddingAdData.LOSS_REASON.PRICE_FILTER, bidResult.getChannelName());
        }
    }

    @Override
    public void sendWinNotice(AMPSBidResult bidResult) {
        if (mBiddingAdData != null && bidResult != null) {
            Log.d(AMPS_LOG_TAG, "  sendWinNotice w:" + bidResult.getWinPrice());
            mBiddingAdData.notifyWin(bidResult.getWinPrice());
        }
    }

    @Override
    public void destroy() {
        // Base cleanup runs before the SDK ad is destroyed and dropped, after which isValid
        // returns false.
        super.destroy();
        // 清理并销毁广告
        if (valnoLixRewardVideoAd != null) {
            valnoLixRewardVideoAd.destroy();
            valnoLixRewardVideoAd = null;
        }
    }

    @Override
    public void showAd(Activity activity) {
        // An invalid ad and a null activity both get the container-null show error, and nothing is
        // played.
        if (!isValid() || activity == null) {
            onAdShowFailed(AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_AD_CONTAINER_NULL.getErrorCode(),
                    AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_AD_CONTAINER_NULL.getErrorMsg());
            return;
        } else {
            valnoLixRewardVideoAd.show(activity);
        }
    }

    @Override
    public void startBid(Context context, AMPSAdapterModel adapterModel, AMPSAdBiddingListener adBiddingListener) {
        super.startBid(context, adapterModel, adBiddingListener);
        initSDK();
    }

    @Override
    public void loadNetworkAd(Context context, AMPSAdapterModel adapterModel, AMPSRewardVideoAdAdapterListener adapterListener) {
        super.loadNetworkAd(context, adapterModel, adapterListener);
        // An ad built during the C2S bid round is reported loaded at once. Otherwise a new init
        // and load begins.
        if (isC2SAdSource() && valnoLixRewardVideoAd != null) {
            onAdLoad();
        } else {
            initSDK();
        }
    }

    private void initSDK() {
        // An init failure becomes a load failure carrying the channel's code and message.
        JTCustomInitAdapter.getInstance().initSDK(mInitAdapterConfig, new IAMPSChannelInitCallBack() {
            @Override
            public void successCallBack() {
                loadRewardVideoAd();
            }

            @Override
            public void failCallBack(AMPSError error) {
                Log.d(AMPS_LOG_TAG, " failCallBack code:" + error.getCode() + " message:" + error.getMessage());
                onAdFailed(error.getCode(), error.getMessage());
            }
        });
    }

    private void loadRewardVideoAd() {
        Log.d(AMPS_LOG_TAG, "  start spaceId:" + mSpaceId);

        // Reward slots set only the slot id and ad type.
        ValnoLixAdSlot rewardAdSlot = new ValnoLixAdSlot.Builder().setSlotId(mSpaceId)
                .setAdType(18)
                .build();

        valnoLixRewardVideoAd = new ValnoLixRewardVideoAd(mContext, rewardAdSlot, new ValnoLixRewardVideoAdListener() {
            @Override
            public void onAdClicked() {
                Log.d(AMPS_LOG_TAG, "  onAdClicked spaceId:" + mSpaceId);
                // Qualified with the outer class because the listener's own onAdClicked has the
                // same signature and would otherwise be called.
                JTCustomRewardAdapter.this.onAdClicked();
            }

            @Override
            public void onAdDismissed() {
                Log.d(AMPS_LOG_TAG, "  onAdDismissed spaceId:" + mSpaceId);
                onAdDismiss();
            }

            @Override
            public void onAdLoaded(IValnoLixBiddingAdData iValnoLixBiddingAdData) {
                Log.d(AMPS_LOG_TAG, "  onAdLoaded spaceId:" + mSpaceId);

                // C2S keeps the bidding data and reports its price. If the ecpm's string form is
                // not an integer, such as "8.5", the price sent is 0. Non-C2S loads are reported
                // directly.
                if (isC2SAdSource()) {
                    mBiddingAdData = iValnoLixBiddingAdData;
                    int price = 0;
                    try {
                        price = Integer.parseInt(String.valueOf(iValnoLixBiddingAdData.getEcpm()));
                    } catch (Exception e) {

                    }
                    Log.d(AMPS_LOG_TAG, "  onAdLoaded price ecpm:" + price);
                    onC2SBiddingSuccess(price);
                } else {
                    onAdLoad();
                }
            }

            @Override
            public void onAdPresent() {
                Log.d(AMPS_LOG_TAG, "  onAdPresent spaceId:" + mSpaceId);
                onAdShow();
            }

            @Override
            public void onNoAd(AdError adError) {
                // No-fill is reported as a load failure, with the SDK's numeric code turned into a
                // string.
                String code = String.valueOf(adError.getCode());
                String message = adError.getMessage();
                Log.d(AMPS_LOG_TAG, "  onNoAd code:" + code + " message:" + message + " spaceId:" + mSpaceId);
                onAdFailed(code, message);
            }

            @Override
            public void onShowError(AdError adError) {
                // Playback errors go to the show-failure callback, not the load-failure one.
                String code = String.valueOf(adError.getCode());
                String message = adError.getMessage();
                Log.d(AMPS_LOG_TAG, "  onShowError code:" + code + " message:" + message + " spaceId:" + mSpaceId);
                onAdShowFailed(code, message);
            }

            @Override
            public void onVideoAdComplete() {
                Log.d(AMPS_LOG_TAG, "  onVideoAdComplete spaceId:" + mSpaceId);
                onVideoComplete();
            }

            @Override
            public void onVideoCached() {
                Log.d(AMPS_LOG_TAG, "  onVideoCached spaceId:" + mSpaceId);
                onRewardVideoCached();
            }

            @Override
            public void onVideoRewarded() {
                Log.d(AMPS_LOG_TAG, "  onVideoRewarded spaceId:" + mSpaceId);
                // Every reward event is reported as earned, with -1 and null for the remaining
                // arguments.
                onRewardArrived(true, -1, null);
            }

            @Override
            public void onVideoSkipped() {
                // A skip is only logged; no AMPS callback is made.
                Log.d(AMPS_LOG_TAG, "  onVideoSkipped spaceId:" + mSpaceId);
            }

        });
        valnoLixRewardVideoAd.loadAd();
    }

}
