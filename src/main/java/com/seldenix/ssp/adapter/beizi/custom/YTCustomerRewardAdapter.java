/*
 * Connects one reward-video ad SDK to the AMPS reward adapter contract. Both startBid and
 * loadNetworkAd go through initSDK, and the SDK's init success callback starts loadRewardAd.
 * loadRewardAd creates an SDK handle from the Activity, requests the ad and converts its eCPM into
 * an integer price. onLoadFailCallback and onLoadSuccessCallback use the inherited isBidding flag
 * to choose between client-side bidding callbacks and plain load callbacks. Events from the loaded
 * ad are forwarded to the base class, and win or loss results go back to the SDK through
 * BidPriceUtil.
 */
package com.seldenix.ssp.adapter.beizi.custom;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.seldenix.ssp.adapter.beizi.util.BidPriceUtil;
import com.seldenix.ssp.multi.ad.api.SAAllianceAdParamsV2;
import com.seldenix.ssp.multi.ad.api.SAAllianceAdSdkV2;
import com.seldenix.ssp.multi.ad.api.SAAllianceAdV2;
import com.seldenix.ssp.multi.ad.api.rewardv2.SARewardVideoAdInteractionListenerV2;
import com.seldenix.ssp.multi.ad.api.rewardv2.SARewardVideoAdLoadListenerV2;
import com.seldenix.ssp.multi.ad.api.rewardv2.SARewardVideoAdV2;
import com.seldenix.ssp.multi.ad.bean.RewardInfoV2;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import xyz.calretra.amps.ad.reward.adapter.AMPSRewardAdapter;
import xyz.calretra.amps.ad.reward.adapter.AMPSRewardVideoAdAdapterListener;
import xyz.calretra.amps.base.AMPSBidResult;
import xyz.calretra.amps.common.AMPSError;
import xyz.calretra.amps.init.inter.IAMPSChannelInitCallBack;
import xyz.calretra.amps.inner.AMPSAdBiddingListener;
import xyz.calretra.amps.model.AMPSAdapterModel;

public class YTCustomerRewardAdapter extends AMPSRewardAdapter {
    /**
     * SDK handle created for each load from the Activity. Showing the ad and sending win or loss
     * notices both go through it, and it stays null until loadRewardAd passes its checks.
     */
    private SAAllianceAdV2 saAllianceAd;

    /**
     * Ad delivered by the load listener. isValid treats a non-null value as a usable ad, and
     * loadNetworkAd reuses it after a bid instead of loading again.
     */
    private SARewardVideoAdV2 rewardVideoAd;
    private static final String YT_TAG = "Adapter";

    /**
     * Loading starts only from the success callback, so a failed initialization never creates an
     * SDK handle. The failure path calls onAdFailed directly rather than going through
     * onLoadFailCallback.
     */
    private void initSDK(Context context, AMPSAdapterModel ampsAdapterModel) {
        YTCustomerInitAdapter.getInstance().initSDK(mInitAdapterConfig, new IAMPSChannelInitCallBack() {
            @Override
            public void successCallBack() {
                loadRewardAd(context, ampsAdapterModel);
            }

            @Override
            public void failCallBack(AMPSError error) {
                Log.d(YT_TAG, " YT reward ad init fail code:" + error.getCode() + " message:" + error.getMessage());
                onAdFailed(error.getCode(), error.getMessage());
            }
        });
    }

    private void loadRewardAd(Context context, AMPSAdapterModel ampsAdapterModel) {
        // A missing or empty space id fails the request before any SDK call is made.
        if (mSpaceId == null || mSpaceId.isEmpty()) {
            onAdFailed("-1", "reward ad mSpaceId is null");
            return;
        }
        // The SDK handle needs an Activity, so an Application or Service context is rejected. A
        // null context also fails the instanceof test.
        if (context == null || !(context instanceof Activity)) {
            onAdFailed("-1", "context is null or context not instanceof Activity");
            return;
        }
        Log.i(YT_TAG, "----加载优推激励广告, mSpaceId = " + mSpaceId + "----");
        SAAllianceAdParamsV2 allianceAdParams = new SAAllianceAdParamsV2();
        allianceAdParams.setPosId(mSpaceId);
        saAllianceAd = SAAllianceAdSdkV2.getSAAllianceAdManager().createSAAllianceAdV2((Activity) context);
        // This failure goes through onLoadFailCallback, so during bidding it is reported as a bid
        // failure rather than a load failure.
        if (saAllianceAd == null) {
            onLoadFailCallback(-1,"create reward SAAllianceAd fail");
            return;
        }
        saAllianceAd.loadSARewardAdV2(allianceAdParams, new SARewardVideoAdLoadListenerV2() {
            @Override
            public void onError(int code, String message) {
                Log.e(YT_TAG, "onAdError, error code = " + code + ", error msg = " + message);
                // An error that arrives after an ad has been stored (isValid true) is reported as
                // a show failure; before that it is a load failure.
                if (YTCustomerRewardAdapter.this.isValid()) {
                    onAdShowFailed(String.valueOf(code), message);
                } else{
                    onLoadFailCallback(code,message);
                }
            }

            @Override
            public void onRewardVideoAdLoad(SARewardVideoAdV2 saRewardVideoAd) {
                if (saRewardVideoAd == null) {
                    onLoadFailCallback(-1,"load fail, saRewardVideoAd is null");
                    return;
                }
                // The ad is stored before the listener is attached and the price is checked, so
                // isValid is already true when success is reported.
                rewardVideoAd = saRewardVideoAd;
                rewardVideoAd.setRewardVideoAdInteractionListener(new SARewardVideoAdInteractionListenerV2() {
                    @Override
                    public void onAdShow() {
                        Log.i(YT_TAG,"onAdShow");
                        // The call is qualified with the outer instance because an unqualified
                        // onAdShow would call this listener's own method and recurse. The same
                        // applies to onVideoComplete and onVideoError below.
                        YTCustomerRewardAdapter.this.onAdShow();

                    }

                    @Override
                    public void onAdClick() {
                        onAdClicked();
                    }

                    @Override
                    public void onVideoComplete() {
                        YTCustomerRewardAdapter.this.onVideoComplete();
                    }

                    @Override
                    public void onVideoError() {
                        YTCustomerRewardAdapter.this.onVideoError();
                    }

                    @Override
                    public void onRewardVerify(RewardInfoV2 rewardInfo) {
                        // When reward details are present, the grant follows rewardInfo.isValid
                        // and the object is passed under the key "rewardInfo". When they are
                        // absent, the reward is reported as granted with no extras and 0 as the
                        // second argument.
                        if (rewardInfo != null) {
                            Map<String, Object> extMap = new HashMap<>();
                            //优推奖励信息
                            extMap.put("rewardInfo", rewardInfo);
                            onRewardArrived(rewardInfo.isValid(), 0, extMap);
                        } else {
                            onRewardArrived(true, 0, null);
                        }
                    }

                    @Override
                    public void onAdClose() {
                        onAdDismiss();
                    }
                });

                try {
                    // The eCPM is converted through BigDecimal and truncated by intValue, so 12.7
                    // becomes 12, while 0.8 becomes 0 and is rejected below. A value BigDecimal
                    // cannot take throws and is caught as the same load failure.
                    int intPrice = new BigDecimal(rewardVideoAd.getECPM()).intValue();
                    Log.i(YT_TAG, "ecpm = " + rewardVideoAd.getECPM()+" bidPrice:" + intPrice );
                    if(intPrice <= 0) {
                        onLoadFailCallback(-1,"reward ad bid ecpm error!");
                    } else {
                        onLoadSuccessCallback(intPrice);
                    }


                } catch (Exception e) {
                    onLoadFailCallback(-1, "reward ad bid ecpm error!");
                }

            }

            @Override
            public void onResourceLoad() {
            }
        });

    }

    /**
     * During bidding, a load failure goes to onC2SBiddingFail; otherwise it goes to onAdFailed. In
     * both cases the numeric code is passed as a string.
     */
    private void onLoadFailCallback(int code, String message) {
            if(isBidding) {
                onC2SBiddingFail(String.valueOf(code),message);
            } else {
                onAdFailed(String.valueOf(code),message);
            }
    }

    /**
     * During bidding, only the price is reported and onAdLoad waits for loadNetworkAd. Outside
     * bidding, the price is ignored and onAdLoad fires at once.
     */
    private void onLoadSuccessCallback(int bidPrice) {
        if(isBidding) {
            onC2SBiddingSuccess(bidPrice);
        } else{
            onAdLoad();
        }
    }
    @Override
    public void destroy() {
        // Destroys the loaded ad and clears both references, so isValid becomes false and a later
        // showAd reports a show failure.
        super.destroy();
        if (saAllianceAd != null) {
            saAllianceAd = null;
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.destroy();
            rewardVideoAd = null;
        }
    }

    /**
     * Whether the current ad is valid.
     *
     * @return boolean
     */
    @Override
    public boolean isValid() {
        return rewardVideoAd != null;
    }

    @Override
    public void sendLossNotice(AMPSBidResult ampsBidResult) {
        super.sendLossNotice(ampsBidResult);
        // Results are forwarded only when an SDK handle exists; true marks a win and false a loss,
        // as in sendWinNotice below.
        if (saAllianceAd != null) {
            BidPriceUtil.notifyAdBid(saAllianceAd,ampsBidResult,false);
        }
    }

    @Override
    public void sendWinNotice(AMPSBidResult ampsBidResult) {
        super.sendWinNotice(ampsBidResult);
        if (saAllianceAd != null) {
            BidPriceUtil.notifyAdBid(saAllianceAd,ampsBidResult,true);
        }
    }

    @Override
    public void showAd(Activity activity) {
        // Only the SDK handle and the activity are checked here, not the loaded ad.
        if (saAllianceAd == null || activity == null) {
            onAdShowFailed("-1", "reward ad saAllianceAd is null or activity is null");
            return;
        }
        saAllianceAd.showRewardAdV2(activity);
    }

    @Override public void startBid(Context context, AMPSAdapterModel ampsAdapterModel, AMPSAdBiddingListener ampsAdBiddingListener) {
        super.startBid(context, ampsAdapterModel, ampsAdBiddingListener);
        // startBid runs the same init-and-load path. The ad it stores is what loadNetworkAd later
        // reports without reloading.
        initSDK(context, ampsAdapterModel);
    }

    @Override
    public void loadNetworkAd(Context context, AMPSAdapterModel ampsAdapterModel, AMPSRewardVideoAdAdapterListener ampsRewardVideoAdAdapterListener) {
        super.loadNetworkAd(context, ampsAdapterModel, ampsRewardVideoAdAdapterListener);
        //  If it is a bidding request and the ready ad has been obtained, directly return to the callback notification
        if (isBidding && rewardVideoAd!= null) {
            onAdLoad();
            return;
        }
        initSDK(context, ampsAdapterModel);
    }
}
