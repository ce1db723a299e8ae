/*
 * Wraps a Meishu rewarded video ad in an AMPS reward adapter. startBid and loadNetworkAd both run
 * the shared MsBzInitManager init first, and on success call loadAd, which builds a slot from the
 * space id and starts a RewardVideoLoader. Its onAdReady stores the ad, wires exposure, click and
 * close events to the base-class callbacks, and reports either a bid price or a cached result. The
 * stored ad is the state that isValid, showAd and the reuse step in loadNetworkAd all read.
 */
package com.garlerio.ookcam.amps.ms.reward;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.meishu.sdk.core.ad.MsAdSlot;
import com.meishu.sdk.core.ad.reward.RewardAdEventListener;
import com.meishu.sdk.core.ad.reward.RewardVideoAd;
import com.meishu.sdk.core.ad.reward.RewardVideoLoader;
import com.meishu.sdk.core.loader.InteractionListener;
import com.meishu.sdk.core.utils.AdErrorInfo;
import com.garlerio.ookcam.amps.ms.MsBzInitManager;

import java.util.Map;
import java.util.UUID;

import xyz.calretra.amps.ad.reward.adapter.AMPSRewardAdapter;
import xyz.calretra.amps.ad.reward.adapter.AMPSRewardVideoAdAdapterListener;
import xyz.calretra.amps.common.AMPSError;
import xyz.calretra.amps.init.inter.IAMPSChannelInitCallBack;
import xyz.calretra.amps.inner.AMPSAdBiddingListener;
import xyz.calretra.amps.model.AMPSAdapterModel;

public class MsBzRewardAdapter extends AMPSRewardAdapter {

    /**
     * Set only in onAdReady and never cleared here. While it is non-null, isValid returns true and
     * loadNetworkAd can reuse the result of a bid.
     */
    private RewardVideoAd rewardVideoAd;

    /**
     * With an empty or null space id it returns before any request, so neither a success nor a
     * failure callback follows.
     */
    private void loadAd(Context context, AMPSAdapterModel adapterModel) {
        String pid = adapterModel.getSpaceId();

        if (TextUtils.isEmpty(pid)) {
            return;
        }

        MsAdSlot msAdSlot = new MsAdSlot.Builder().setPid(pid).build();

        RewardVideoLoader rewardVideoLoader = new RewardVideoLoader(context, msAdSlot, new RewardAdEventListener() {
            // The ad is stored before its null check, so a null ad replaces an earlier one and
            // isValid becomes false.
            @Override
            public void onAdReady(RewardVideoAd ad) {
                try {
                    rewardVideoAd = ad;

                    if (ad != null) {
                        // The price starts at 0 and stays 0 when the data is missing or its eCPM
                        // text is not an integer. "350" gives 350, while "12.5" throws and leaves
                        // 0.
                        int ecpm = 0;
                        if (ad.getData() != null) {
                            String token = UUID.randomUUID().toString();
                            if (ad.getData() != null) {
                                try {
                                    ecpm = Integer.parseInt(ad.getData().getEcpm());
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        ad.setInteractionListener(new InteractionListener() {
                            @Override
                            public void onAdExposure() {
                                onAdShow();
                            }

                            @Override
                            public void onAdClicked() {
                                MsBzRewardAdapter.this.onAdClicked();
                            }

                            @Override
                            public void onAdClosed() {
                                MsBzRewardAdapter.this.onAdDismiss();
                            }
                        });
                        // In bidding the parsed price becomes the bid. Otherwise the ad is
                        // reported as cached for a plain load.
                        if (isBidding) {
                            onC2SBiddingSuccess(ecpm);
                        } else {
                            onRewardVideoCached();
                        }
                    }
                } catch (Throwable throwable) {
                    // Errors while handling the ready ad are only printed, and no failure callback
                    // is sent.
                    throwable.printStackTrace();
                }

            }

            @Override
            public void onVideoCached(RewardVideoAd ad) {

            }

            @Override
            public void onReward(Map<String, Object> extraInfo) {
                // The reward is reported as granted with amount 0, and the SDK's extra info is
                // passed through.
                onRewardArrived(true, 0, extraInfo);
            }

            @Override
            public void onAdError(AdErrorInfo adError) {

                onAdFailed(String.valueOf(adError.getCode()), adError.getMessage());

            }
        });

        rewardVideoLoader.loadAd();

    }

    @Override
    public boolean isValid() {
        return rewardVideoAd != null;
    }

    @Override
    public void showAd(Activity activity) {
        // Without a loaded ad this call does nothing and sends no show-failure callback.
        if (rewardVideoAd != null) {
            rewardVideoAd.showAd(activity);
        }
    }

    @Override
    public void startBid(Context context, AMPSAdapterModel adapterModel, AMPSAdBiddingListener adBiddingListener) {
        super.startBid(context, adapterModel, adBiddingListener);
        MsBzInitManager.getInstance().initSDK(adapterModel.getAmpsInitAdapterConfig(), new IAMPSChannelInitCallBack() {
            @Override
            public void successCallBack() {
                loadAd(context, adapterModel);
            }

            @Override
            public void failCallBack(AMPSError ampsError) {
                onAdFailed(String.valueOf(ampsError.getCode()), ampsError.getMessage());
            }
        });
    }

    @Override
    public void loadNetworkAd(Context context, AMPSAdapterModel adapterModel, AMPSRewardVideoAdAdapterListener adapterListener) {
        super.loadNetworkAd(context, adapterModel, adapterListener);

        // After a bid has already produced an ad, the ad is reported as loaded with no second
        // request. In every other case the SDK is initialised and a fresh load starts.
        if (isBidding && rewardVideoAd != null) {
            onAdLoad();
        } else {

            MsBzInitManager.getInstance().initSDK(adapterModel.getAmpsInitAdapterConfig(), new IAMPSChannelInitCallBack() {
                @Override
                public void successCallBack() {
                    loadAd(context, adapterModel);
                }

                @Override
                public void failCallBack(AMPSError ampsError) {
                    onAdFailed(String.valueOf(ampsError.getCode()), ampsError.getMessage());
                }
            });
        }

    }

}
