/*
 * Adapts the UBiX reward-video SDK to the mediation layer's custom reward-video adapter, for both
 * ordinary loads and client-side bidding. loadCustomNetworkAd and startBiddingRequest both call
 * requestAd. requestAd stores the application context and placement ids from serverExtras,
 * initialises the SDK, creates a new manager and starts loading. The biding flag captured by the
 * listener decides whether a cached video goes to mLoadListener or becomes a priced bid result.
 * show, isAdReady and the bid notices all act on the manager in rewardVideoManager, so they do
 * nothing or report not ready until a request has run.
 */
package com.garlerio.ookcam.taku.ubix;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingNotice;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;
import com.ubix.ssp.open.AdError;
import com.ubix.ssp.open.UBiXInitManger;
import com.ubix.ssp.open.manager.UBiXAdManager;
import com.ubix.ssp.open.video.UBiXRewardInfo;
import com.ubix.ssp.open.video.UBiXRewardVideoAdListener;
import com.ubix.ssp.open.video.UBiXRewardVideoManager;

import java.util.Map;
import java.util.UUID;

import mediation.ubix.UBiXInitHelper;

public class MerakCustomRewardVideoAdapter extends CustomRewardVideoAdapter implements ATBiddingNotice {
    private Context context;
    private String appId = "";
    private String unitId = "";
    private UBiXRewardVideoManager rewardVideoManager;

    // Play start is reported only once, by whichever of exposure or playback comes first
    private boolean playStartReported = false;

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras) {
        // Ordinary waterfall load: biding is false and there is no bidding listener, so results
        // reach mLoadListener only.
        requestAd(context, serverExtras, localExtras, false, null);
    }

    @Override
    public void show(Activity activity) {
        // Before any request the manager is null, and this call shows nothing.
        if (rewardVideoManager != null) {
            rewardVideoManager.showRewardVideo(activity);
        }
    }

    @Override
    public void destory() {
        if (rewardVideoManager != null) {
            rewardVideoManager.destroy();
        }
    }

    @Override
    public String getNetworkPlacementId() {
        return unitId;
    }

    @Override
    public boolean isAdReady() {
        // Not ready until a request has created the manager; after that, readiness is whatever the
        // SDK's isValid reports.
        if (rewardVideoManager != null) {
            return rewardVideoManager.isValid();
        }
        return false;
    }

    @Override
    public String getNetworkSDKVersion() {
        // context is set only by requestAd, so this returns "unknown" until a load or bid has
        // started.
        if (context != null) {
            return UBiXInitManger.getInstance(context).getSdkVersion();
        } else {
            return "unknown";
        }
    }

    @Override
    public String getNetworkName() {
        return "UBiX";
    }

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras, ATBiddingListener biddingListener) {
        // Returns true at once; the bid outcome arrives later through biddingListener, from
        // onVideoCached or onError.
        requestAd(context, serverExtras, localExtras, true, biddingListener);
        return true;
    }

    /**
     * Shared by both entry points, and each call replaces rewardVideoManager, so show, destroy and
     * notices act on the latest request only. "app_id" and "unit_id" are read from serverExtras as
     * strings, and missing keys leave the fields null.
     */
    private void requestAd(Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras, boolean biding, ATBiddingListener biddingListener) {
        // A null context aborts before any state changes; even in bidding mode only mLoadListener,
        // if set, is told.
        if (context == null) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("activity is null", "activity is null");
            }
            return;
        }
        // Stores the application context rather than the caller's, so an Activity passed in is not
        // retained by the adapter.
        this.context = context.getApplicationContext();
        appId = (String) serverExtras.get("app_id");
        unitId = (String) serverExtras.get("unit_id");

        // The SDK is initialised with the app id before the manager is created and loaded.
        UBiXInitHelper.getInstance(this.context).initSdk(appId);
        rewardVideoManager = UBiXAdManager.createRewardVideoAd();
        rewardVideoManager.loadRewardVideoAd(this.context, unitId, new UBiXRewardVideoAdListener() {
            @Override
            public void onAdLoadSucceed() {
                Log.i(getClass().getName(), "onAdLoadSuccess");

            }

            @Override
            public void onVideoSkipped() {
                Log.i(getClass().getName(), "onVideoSkipped");
                if (mImpressionListener != null) {
                    mImpressionListener.onRewardedVideoAdClosed();
                }

            }

            @Override
            public void onVideoRewarded() {
                Log.i(getClass().getName(), "onVideoRewarded");
                if (mImpressionListener != null) {
                    mImpressionListener.onReward();
                }

            }

            // Reward verification results are ignored, and rewards are granted from
            // onVideoRewarded alone.
            @Override
            public void onVideoRewardVerify(boolean rewardValid, UBiXRewardInfo rewardInfo) {
            }

            @Override
            public void onVideoPlayStarted() {
                Log.i(getClass().getName(), "onVideoPlayStarted");

                if (null != mImpressionListener && !playStartReported) {
                    playStartReported = true;
                    mImpressionListener.onRewardedVideoAdPlayStart();
                }
            }

            @Override
            public void onVideoPlayCompleted() {
                Log.i(getClass().getName(), "onVideoPlayCompleted");
                if (mImpressionListener != null) {
                    mImpressionListener.onRewardedVideoAdPlayEnd();
                }
            }

            @Override
            public void onVideoClicked() {
                Log.i(getClass().getName(), "onAdClicked");
                if (mImpressionListener != null) {
                    mImpressionListener.onRewardedVideoAdPlayClicked();
                }
            }

            @Override
            public void onAdExposed() {
                Log.i(getClass().getName(), "onAdExposed");

                if (null != mImpressionListener && !playStartReported) {
                    playStartReported = true;
                    mImpressionListener.onRewardedVideoAdPlayStart();
                }
            }

            @Override
            public void onVideoCached() {
                Log.i(getClass().getName(), "onVideoCached");
                if (biding) {
                    double price = rewardVideoManager.getPrice();
                    ATAdConst.CURRENCY currency = ATAdConst.CURRENCY.RMB_CENT;
                    String requestId = UUID.randomUUID().toString();
                    if (null != biddingListener) {
                        biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(price, requestId, MerakCustomRewardVideoAdapter.this, currency), null);
                    }
                } else {
                    if (mLoadListener != null) {
                        mLoadListener.onAdCacheLoaded();
                    }
                }
            }

            @Override
            public void onAdClosed() {
                Log.i(getClass().getName(), "onAdClosed");

                if (null != mImpressionListener) {
                    mImpressionListener.onRewardedVideoAdClosed();
                }
            }

            @Override
            public void onError(AdError error) {
                Log.i(getClass().getName(), "onAdLoadFailed " + error.getErrorMessage());
                if (biding) {
                    if (null != biddingListener) {
                        biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(error.getErrorMessage()), null);
                    }
                } else {
                    if (mLoadListener != null) {
                        mLoadListener.onAdLoadError(error.getErrorCode() + "", error.getErrorMessage());
                    }
                }
            }
        });
        if (rewardVideoManager != null) {
            rewardVideoManager.loadAd();
        }
    }

    @Override
    public void notifyBidLoss(String lossCode, double winPrice, Map<String, Object> extra) {
        Log.i(getClass().getName(), "notifyBidLoss " + lossCode + ";" + winPrice + ";" + extra);
        if (rewardVideoManager != null) {
            // buildLossInfo converts the loss code, winning price and extras into the SDK's
            // loss-notice argument.
            rewardVideoManager.lossNotice(UBiXInitHelper.buildLossInfo(lossCode, winPrice, extra));
        }
    }

    @Override
    public void notifyBidWin(double costPrice, double secondPrice, Map<String, Object> extra) {
        Log.i(getClass().getName(), "notifyBidWin " + costPrice + ";" + secondPrice + ";" + extra);
        if (rewardVideoManager != null) {
            // Only the second price is reported, cast to long, which drops any fraction: 123.9
            // becomes 123. costPrice is only logged.
            rewardVideoManager.winNotice((long) secondPrice);
        }
    }

    @Override
    public void notifyBidDisplay(boolean isWinnerBidding, double displayPrice) {

    }

    @Override
    public ATAdConst.CURRENCY getNoticePriceCurrency() {
        return ATAdConst.CURRENCY.RMB_CENT;
    }


}
