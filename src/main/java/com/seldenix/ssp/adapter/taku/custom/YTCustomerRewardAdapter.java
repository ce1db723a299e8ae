/*
 * Connects a rewarded video ad from the SAAllianceAdSdkV2 SDK to the mediation layer through
 * CustomRewardVideoAdapter, following the same path as the interstitial adapter. Configuration
 * comes from localExtra and serverExtra, AdNetworkHelper initialises the network, and the request
 * runs on a background task through AsyncExecutor. The delivered ad is stored in saRewardVideoAd
 * for readiness checks and destory, while show calls the allianceAd instance created during
 * loading. isBidding, set by startBiddingRequest, routes the outcome to the bidding listener or
 * the load listener, and after loading, playback and reward events are forwarded to
 * mImpressionListener.
 */
package com.seldenix.ssp.adapter.taku.custom;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.seldenix.ssp.multi.ad.api.SAAllianceAdParamsV2;
import com.seldenix.ssp.multi.ad.api.SAAllianceAdSdkV2;
import com.seldenix.ssp.multi.ad.api.SAAllianceAdV2;
import com.seldenix.ssp.multi.ad.api.rewardv2.SARewardVideoAdInteractionListenerV2;
import com.seldenix.ssp.multi.ad.api.rewardv2.SARewardVideoAdLoadListenerV2;
import com.seldenix.ssp.multi.ad.api.rewardv2.SARewardVideoAdV2;
import com.seldenix.ssp.multi.ad.bean.RewardInfoV2;
import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;

import java.util.Map;
import java.util.UUID;

import network.AdNetworkHelper;
import executor.AsyncExecutor;

public class YTCustomerRewardAdapter extends CustomRewardVideoAdapter {

    /**
     * Both start empty; slotId is what getNetworkPlacementId reports, so it reads "" before the
     * first load.
     */
    private String appId = "";
    private String slotId = "";

    /**
     * Once set by startBiddingRequest it stays true for this instance, and it routes every later
     * failure to the bidding listener.
     */
    private boolean isBidding = false;
    /**
     * Taken from localExtra and logged; it is not passed to the ad request.
     */
    private boolean enableShake = true;
    private boolean videoMute = true;

    /**
     * Non-null only after the SDK hands back an ad, which is what isAdReady tests.
     */
    private SARewardVideoAdV2 saRewardVideoAd;
    /**
     * Replaced on every load and used by show, so the most recently created instance is the one
     * displayed.
     */
    private SAAllianceAdV2 allianceAd;

    /**
     * Validates ids, initialises the network and hands off to loadRewardVideo; configuration
     * errors are reported with code 393217 and stop before init.
     */
    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        if (localExtra != null) {
            if (localExtra.containsKey("ENABLE_SHAKE")) {
                enableShake = (boolean) localExtra.get("ENABLE_SHAKE");
            }
            if (localExtra.containsKey("VIDEO_MUTE")) {
                videoMute = (boolean) localExtra.get("VIDEO_MUTE");
            }
        }
        // A present app_id key is enough to proceed, even with an empty value.
        if (serverExtra.containsKey("app_id")) {
            appId = (String) serverExtra.get("app_id");
            if (serverExtra.containsKey("slot_id")) {
                slotId = (String) serverExtra.get("slot_id");
            }
            // unit_id is consulted only when slot_id is absent or empty; if neither yields text
            // the load fails just below.
            if (slotId == null || slotId.isEmpty()) {
                if (serverExtra.containsKey("unit_id")) {
                    slotId = (String) serverExtra.get("unit_id");
                }
            }
            if (slotId == null || slotId.isEmpty()) {
                reportError(393217, "广告位id为空，请检查聚合后台下发配置!");
                return;
            }
            AdNetworkHelper.init(context, appId, new AdNetworkHelper.InitCallback() {
                @Override
                public void onInitFinished(boolean isSuccess) {
                    // The SDK instance is created from an Activity, so any other context,
                    // including null, is reported as an error instead.
                    if (context instanceof Activity) {
                        loadRewardVideo((Activity) context);
                    } else {
                        reportError(393217, "context is null or context not instanceof Activity");
                    }
                }
            });

        } else {
            reportError(393217, "应用id或广告位id为空，请检查聚合后台下发配置!");
        }

    }


    /**
     * In bidding mode the numeric code is dropped and only the message is reported as a failed
     * bid; otherwise both go to mLoadListener.
     */
    private void reportError(int errorCode, String errMsg) {
        if (isBidding) {
            if (mBiddingListener != null) {
                mBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(errMsg), null);
            }
        } else {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError(String.valueOf(errorCode), errMsg);
            }
        }
    }


    /**
     * Runs the request on a background task, creates the SDK ad object and registers callbacks
     * that report loading and forward playback.
     */
    private void loadRewardVideo(final Activity activity) {
        AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                SAAllianceAdParamsV2 saAllianceAdParams = new SAAllianceAdParamsV2();

                Log.i("YTAdapter", "----加载优推激励广告, slotId = " + slotId + ", 摇一摇 = " + enableShake + ", 静音 = " + videoMute + "----");

                saAllianceAdParams.setPosId(slotId);
                saAllianceAdParams.setMute(videoMute);
                allianceAd = SAAllianceAdSdkV2.getSAAllianceAdManager().createSAAllianceAdV2(activity);

               
                // Failing to create the SDK instance ends the load with code 393218.
                if(allianceAd==null) {
                    reportError(393218, "create SAAllianceAd fail");
                    return;
                }
                // Carries this load's SDK instance along with a winning bid.
                CustomBiddingNotice notice = new CustomBiddingNotice(allianceAd);

                allianceAd.loadSARewardAdV2(saAllianceAdParams, new SARewardVideoAdLoadListenerV2() {
                    @Override
                    public void onResourceLoad() {
                    }

                    @Override
                    public void onRewardVideoAdLoad(final SARewardVideoAdV2 rewardVideoAd) {
                        if (rewardVideoAd == null) {
                            //加载错误
                            reportError(393218, "load fail, saRewardVideoAd is null");
                            return;
                        }

                        // Kept before notifying listeners so isAdReady is true by the time success
                        // is reported.
                        saRewardVideoAd = rewardVideoAd;

                        if (isBidding) {

                            // If getECPM cannot be parsed the exception is swallowed and eCPM
                            // stays 0, which the check below treats as a failed bid.
                            double eCPM = 0;
                            try {
                                eCPM = Double.parseDouble(saRewardVideoAd.getECPM());
                            } catch (Exception e) {
                            }

                            if (eCPM <= 0) {
                                // A non-positive price fails the bid with code 0 and returns
                                // before the interaction listener is attached.
                                reportError(0, "bid ecpm error!");
                                return;
                            }

                            ATAdConst.CURRENCY currency = ATAdConst.CURRENCY.RMB;
                            String bidId = UUID.randomUUID().toString();

                            if (mBiddingListener != null) {
                                // The bid price is the SDK value divided by 100, e.g. "1200"
                                // becomes 12.0 RMB, with a fresh random UUID as the bid id.
                                mBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(eCPM / 100.0d, bidId, notice, currency), null);
                            }

                        } else {
                            if (mLoadListener != null) {
                                mLoadListener.onAdCacheLoaded();
                            }
                        }

                        // Maps SDK playback callbacks onto mImpressionListener; show start is
                        // reported as play start, and reward verification calls onReward without
                        // passing on the reward details.
                        saRewardVideoAd.setRewardVideoAdInteractionListener(new SARewardVideoAdInteractionListenerV2() {
                            @Override
                            public void onAdShow() {
                                Log.i("YtCustomerReward", "onAdShow");
                                if (mImpressionListener != null) {
                                    mImpressionListener.onRewardedVideoAdPlayStart();
                                }
                            }

                            @Override
                            public void onAdClick() {
                                if (mImpressionListener != null) {
                                    mImpressionListener.onRewardedVideoAdPlayClicked();
                                }
                            }

                            @Override
                            public void onVideoError() {
                                Log.e("YtCustomerReward", "on video Error");
                                if (mImpressionListener != null) {
                                    // The SDK gives no code here, so a fixed 393219 with the
                                    // message "video error" is reported.
                                    mImpressionListener.onRewardedVideoAdPlayFailed(String.valueOf(393219), "video error");
                                }
                            }

                            @Override
                            public void onAdClose() {
                                if (mImpressionListener != null) {
                                    mImpressionListener.onRewardedVideoAdClosed();
                                }
                            }

                            @Override
                            public void onVideoComplete() {
                                if (mImpressionListener != null) {
                                    mImpressionListener.onRewardedVideoAdPlayEnd();
                                }
                            }

                            @Override
                            public void onRewardVerify(RewardInfoV2 rewardInfo) {
                                if (mImpressionListener != null) {
                                    mImpressionListener.onReward();
                                }
                            }

                        });
                    }

                    @Override
                    public void onError(int code, String msg) {
                        Log.e("YtCustomerReward", "onAdError, error code = " + code + ", error msg = " + msg);

                        // Once an ad is stored, an error is treated as a playback failure; before
                        // that it is a load failure routed by reportError.
                        if (isAdReady()) {
                            //加载完成后的错误
                            if (mImpressionListener != null) {
                                mImpressionListener.onRewardedVideoAdPlayFailed(String.valueOf(code), "error msg:" + msg);
                            }
                        } else {
                            //加载错误
                            reportError(code, msg);
                        }
                    }
                });


            }
        });
    }

    /**
     * Destroys and clears the stored ad on a background task, making isAdReady false; allianceAd
     * is not cleared.
     */
    @Override
    public void destory() {
        AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (saRewardVideoAd != null) {
                    saRewardVideoAd.destroy();
                    saRewardVideoAd = null;
                }
            }
        });
    }



    @Override
    public Map<String, Object> getNetworkInfoMap() {
        return super.getNetworkInfoMap();
    }

    @Override
    public String getNetworkName() {
        return AdNetworkHelper.getNetworkName();
    }

    @Override
    public String getNetworkPlacementId() {
        return slotId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return AdNetworkHelper.getSdkVersion();
    }

    @Override
    public boolean isAdReady() {
        // True from the moment a non-null ad is delivered until destory clears it.
        return saRewardVideoAd != null;
    }

    @Override
    public void show(final Activity activity) {
        // Displays through allianceAd on the main thread and does nothing if it is null or no
        // Activity is given.
        AsyncExecutor.executeOnMain(new Runnable() {
            @Override
            public void run() {
                if (allianceAd != null && activity != null) {
                    allianceAd.showRewardAdV2(activity);
                }
            }
        });
    }

    /**
     * Starts the same load path in bidding mode; the passed biddingListener is not referenced, and
     * true is returned right away with the bid result following asynchronously.
     */
    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, ATBiddingListener biddingListener) {
        //设置isBidding为true后，所有内部失败直接回调给 mBiddingListener
        isBidding = true;
        //直接调用load广告即可
        loadCustomNetworkAd(context, serverExtra, localExtra);
        return true;
    }

}
