/*
 * Adapts the reward-video ad of SAAllianceAdSdk to the RewardAdBase contract, so the host can
 * load, bid on, show and release one ad. setLoadListener must be called before loadAd; without it
 * loadAd returns without making a request. loadAd creates a fresh SAAllianceAd, and on fill it
 * keeps the returned SARewardVideoAd, which then drives isReady and getEcpm.
 * showRewardAdInActivity needs both objects. It relays the SDK's interaction events to the
 * listener from setRewardAdInteractionListener and converts reward data into RewardInfoV2. The two
 * bidding methods share one lazily built BiddingHelper, and destroy drops both SDK objects.
 */
package com.seldenix.ssp.multi.ad.core.custom.youtui;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.seldenix.ssp.ad.api.SAAllianceAd;
import com.seldenix.ssp.ad.api.SAAllianceAdParams;
import com.seldenix.ssp.ad.api.SAAllianceAdSdk;
import com.seldenix.ssp.ad.api.reward.SARewardVideoAd;
import com.seldenix.ssp.ad.api.reward.SARewardVideoAdInteractionListener;
import com.seldenix.ssp.ad.api.reward.SARewardVideoAdLoadListener;
import com.seldenix.ssp.ad.bean.RewardInfo;
import com.seldenix.ssp.multi.ad.api.SDKKeepV2;
import com.seldenix.ssp.multi.ad.api.nv2.SARewardAdMV2;
import com.seldenix.ssp.multi.ad.api.nv2.SASceneMV2;
import com.seldenix.ssp.multi.ad.bean.RewardInfoV2;
import com.seldenix.ssp.multi.ad.event.AdnTypeEnumV2;
import com.seldenix.ssp.multi.ad.event.CurrencyEnumV2;
import com.seldenix.ssp.multi.ad.event.LoseReasonEnumV2;

import java.util.HashMap;

import ad.adapter2.RewardAdBase;
import bidding.BiddingHelper;
import partner.AdPartner;

@SDKKeepV2
public class YouTuiRewardVideoAdAdapter extends RewardAdBase {

    /**
     * Set only by a filled load callback and cleared by destroy; its presence alone makes isReady
     * true.
     */
    public SARewardVideoAd rewardVideoAd;
    /**
     * Created anew by each loadAd; it performs the show call and is handed to the BiddingHelper.
     * Cleared on a load error and by destroy.
     */
    public SAAllianceAd allianceAd;
    /**
     * Must be non-null before loadAd, because the load callbacks call it without a null check.
     */
    public RewardLoadListener loadListener;
    /**
     * Built on the first win or lose notice and reused afterwards, so it stays bound to the
     * SAAllianceAd held at that moment.
     */
    public BiddingHelper biddingHelper = null;
    /**
     * May be null; every show callback checks it before forwarding.
     */
    public SARewardAdMV2.InteractionListener interactionListener;

    @Override
    public void destroy() {
        // The SDK ad is released through its own destroy before the reference is dropped;
        // afterwards isReady is false and a show reports an error.
        if (rewardVideoAd != null) {
            rewardVideoAd.destroy();
            rewardVideoAd = null;
        }
        if (allianceAd != null) {
            allianceAd = null;
        }
    }

    @Override
    public String getEcpm() {
        // An empty string means no ad is loaded yet; otherwise the SDK's numeric eCPM is turned
        // into text with String.valueOf.
        String ecpm = "";
        if (rewardVideoAd != null) {
            ecpm = String.valueOf(rewardVideoAd.getECPM());
        }
        return ecpm;
    }

    @Override
    public AdPartner getPartner() {
        return AdPartner.YT;
    }

    @Override
    public boolean isReady() {
        return rewardVideoAd != null;
    }

    /**
     * Requests a single ad for the scene's position, using the scene's express view size as the
     * limit for both images and express views. The outcome arrives later through the listener
     * below, after this method has returned.
     */
    @Override
    public void loadAd(Context context, SASceneMV2 sasceneM) {
        // Without a listener the outcome could not be reported, so no request is made.
        if (loadListener == null) {
            return;
        }
        SAAllianceAdParams params = new SAAllianceAdParams();
        params.setImageAcceptedWidth(sasceneM.getExpressViewWidth());
        params.setImageAcceptedHeight(sasceneM.getExpressViewHeight());
        params.setExpressViewAcceptedWidth(sasceneM.getExpressViewWidth());
        params.setExpressViewAcceptedHeight(sasceneM.getExpressViewHeight());
        params.setAdCount(1);
        params.setPosId(sasceneM.getPosId());
        params.setMute(sasceneM.isVideoMuted());
        params.setEnableShake(sasceneM.isEnableShake());
        allianceAd = SAAllianceAdSdk.getSAAllianceAdManager().createSAAllianceAd(null);
        SARewardVideoAdLoadListener listener = new SARewardVideoAdLoadListener() {
            @Override
            public void onRewardVideoAdLoad(SARewardVideoAd sarewardVideoAd) {
                // A success callback that carries no ad is treated as no fill and reported as code
                // 8449 with a fixed message rather than as success.
                if (sarewardVideoAd == null) {
                    loadListener.onLoadFail(8449,
                            "请求成功 无广告填充，请联系技术进行排查。");
                } else {
                    rewardVideoAd = sarewardVideoAd;
                    loadListener.onLoadSuccess();
                }
            }

            @Override
            public void onResourceLoad() {

            }

            @Override
            public void onError(int code, String msg) {
                // Clearing allianceAd here sends a later show into the error branch, even if an
                // older rewardVideoAd is still held.
                allianceAd = null;
                loadListener.onLoadFail(code, msg);
            }

        };
        allianceAd.loadSARewardAd(params, listener);
    }

    @Override
    public void notifyBiddingLose(float highestPrice, CurrencyEnumV2 currency,
                                  AdnTypeEnumV2 highestAdn, LoseReasonEnumV2 loseReason, HashMap<String, Object> extras) {
        // Win and lose share the same lazily created helper, so whichever notice comes first
        // decides which SAAllianceAd it wraps.
        if (biddingHelper == null) {
            biddingHelper = new BiddingHelper(allianceAd);
        }
        biddingHelper.notifyLose(highestPrice, currency, highestAdn, loseReason, extras);
    }

    @Override
    public void notifyBiddingWin(float biddingPrice, CurrencyEnumV2 currency,
                                 AdnTypeEnumV2 adn, HashMap<String, Object> extras) {
        if (biddingHelper == null) {
            biddingHelper = new BiddingHelper(allianceAd);
        }
        biddingHelper.notifyWin(biddingPrice, currency, adn, extras);
    }

    @Override
    public void setLoadListener(RewardLoadListener listener) {
        loadListener = listener;
    }

    @Override
    public void setRewardAdInteractionListener(SARewardAdMV2.InteractionListener listener) {
        interactionListener = listener;
    }

    @Override
    public void showRewardAdInActivity(Activity activity) {
        // Both objects must be present, which holds only after a filled load with no later error
        // or destroy. The SDK listener is attached before showRewardAd so that events from the
        // start of playback reach it.
        if (rewardVideoAd != null && allianceAd != null) {
            rewardVideoAd.setRewardVideoAdInteractionListener(new SARewardVideoAdInteractionListener() {
                @Override
                public void onAdShow() {
                    if (interactionListener != null) {
                        interactionListener.onAdShow();
                    }
                }

                @Override
                public void onAdClose() {
                    if (interactionListener != null) {
                        interactionListener.onAdClose();
                    }
                }

                @Override
                public void onVideoError() {
                    if (interactionListener != null) {
                        // A playback error is reported as code 8454, the same code used when show
                        // is called without a ready ad.
                        interactionListener.onAdError(8454, "渲染失败。");
                    }
                }

                @Override
                public void onAdClick() {
                    if (interactionListener != null) {
                        interactionListener.onAdClick();
                    }
                }

                @Override
                public void onRewardVerify(RewardInfo rewardInfo) {
                    // A null rewardInfo is forwarded as a null RewardInfoV2; otherwise the fields
                    // are copied one by one.
                    RewardInfoV2 info = null;
                    if (rewardInfo != null) {
                        info = new RewardInfoV2();
                        // An empty amount is skipped just like a null one and left unset; the
                        // other text fields are skipped only when null.
                        if (!TextUtils.isEmpty(rewardInfo.getRewardAmount())) {
                            info.setRewardAmount(rewardInfo.getRewardAmount());
                        }
                        if (rewardInfo.getExtraInfo() != null) {
                            info.setExtraInfo(rewardInfo.getExtraInfo());
                        }
                        if (rewardInfo.getRewardName() != null) {
                            info.setRewardName(rewardInfo.getRewardName());
                        }
                        if (rewardInfo.getErrorMsg() != null) {
                            info.setErrorMsg(rewardInfo.getErrorMsg());
                        }
                        if (rewardInfo.getTransId() != null) {
                            info.setTransId(rewardInfo.getTransId());
                        }
                        if (rewardInfo.getUserId() != null) {
                            info.setUserId(rewardInfo.getUserId());
                        }
                        // Validity and error code are copied without any check.
                        info.setValid(rewardInfo.isValid());
                        info.setErrorCode(rewardInfo.getErrorCode());
                    }
                    if (interactionListener != null) {
                        interactionListener.onAdRewardVerify(info);
                    }
                }

                @Override
                public void onVideoComplete() {

                }
            });
            allianceAd.showRewardAd(activity);
        } else {
            // Calling show before a filled load, after destroy or after a load error reports code
            // 8454 and shows nothing.
            if (interactionListener != null) {
                interactionListener.onAdError(8454, "渲染失败。");
            }
        }
    }
}
