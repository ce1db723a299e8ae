/*
 * Connects the SY SDK's interstitial ad to the AMPS interstitial adapter base class. A load starts
 * from startBid in bidding mode or from loadNetworkAd. Both call checkAndLoad, which records the
 * request and initializes the SDK through SYInitHelper; on success it calls loadInterstitial. The
 * load callbacks keep the ad and report either a bid price or a plain load; the ad's show, click,
 * close and render-fail events go to the base-class callbacks. Win and loss notices go to the
 * loaded ad, and showAd reports the attempt before showing the ad on the given activity.
 */
package com.sy.adsdk.adadapter.amps;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import com.sy.adsdk.SYAdSdk;
import com.sy.adsdk.SYUnstableOuterApi;
import com.sy.adsdk.api.AdBidLossInfo;
import com.sy.adsdk.api.AdBidWinInfo;
import com.sy.adsdk.api.SYAdLoadParams;
import com.sy.adsdk.api.ad.AdError;
import com.sy.adsdk.api.ad.SYInterstitialAd;
import com.sy.adsdk.api.listener.SYInterstitialAdLoaderListener;

import java.util.HashMap;
import java.util.Map;

import xyz.calretra.amps.ad.interstitial.adapter.AMPSInterstitialAdAdapterListener;
import xyz.calretra.amps.ad.interstitial.adapter.AMPSInterstitialAdapter;
import xyz.calretra.amps.base.AMPSBidResult;
import xyz.calretra.amps.common.AMPSError;
import xyz.calretra.amps.common.AMPSErrorCode;
import xyz.calretra.amps.init.inter.IAMPSChannelInitCallBack;
import xyz.calretra.amps.inner.AMPSAdBiddingListener;
import xyz.calretra.amps.model.AMPSAdapterModel;
import xyz.calretra.amps.tool.AMPSLogUtil;

public class SYInterstitialAdapter extends AMPSInterstitialAdapter {
    /**
     * Ad from the last successful load; null before that and after destroy, and read by isValid,
     * showAd and the bid notices.
     */
    private SYInterstitialAd mInterstitialAd;

    /**
     * Elapsed-realtime of the first request only, so a repeated load keeps the original start for
     * the receive report and the loss cost.
     */
    private long mRequestTime = 0;

    /**
     * Incremented on every checkAndLoad, e.g. startBid followed by loadNetworkAd before any ad
     * arrived gives 2.
     */
    private int mCount = 0;//请求次数

    /**
     * Set by sendLossNotice and sent as "bidloss" if an ad arrives afterwards.
     */
    private boolean mAlreadyBidLoss = false;

    /**
     * True once either load callback has run; sendLossNotice only sends the no-response loss
     * report while this is still false.
     */
    private boolean mAlreadyResponse = false;

    /**
     * Id returned by onMediaRequest, replaced on each checkAndLoad and kept unchanged if that call
     * throws.
     */
    private String mRequestId = "";

    private void checkAndLoad() {
        // Only the first request sets the start time; later calls leave it alone.
        if (mRequestTime == 0) {
            mRequestTime = SystemClock.elapsedRealtime();
        }
        mCount++;
        Map<String, Object> extras = new HashMap<>();
        try {
            extras.put("reqcount", mCount);
            // Guarded on its own, so a failure to register the request still lets the SDK init and
            // the load go ahead.
            mRequestId = SYUnstableOuterApi.onMediaRequest(SYInitHelper.AGG_SDK_NAME, mSpaceId, extras);
        } catch (Throwable t) {
            FGAMPSLogs.e(t);
        }
        // The ad is requested only after SDK init succeeds; an init failure is passed straight to
        // onAdFailed with the init error's code and message.
        SYInitHelper.getInstance().initSDK(mInitAdapterConfig, new IAMPSChannelInitCallBack() {
            @Override
            public void failCallBack(AMPSError ampsError) {
                try {
                    AMPSLogUtil.d("amps_log_tag", " FGAdSDK loadInterstitial failCallBack code:"
                            + ampsError.getCode() + " message:" + ampsError.getMessage());
                    onAdFailed(ampsError.getCode(), ampsError.getMessage());
                } catch (Throwable t) {
                    FGAMPSLogs.e(t);
                }
            }

            @Override
            public void successCallBack() {
                try {
                    // Init completion time, reported later next to the request time and the
                    // response time.
                    long initTime = SystemClock.elapsedRealtime();
                    loadInterstitial(mRequestId, mCount, initTime);
                } catch (Throwable t) {

                }

            }
        });
    }

    /**
     * Builds the slot request tagged with the media request id and reports the SDK's answer to the
     * base class.
     */
    private void loadInterstitial(String requestId, int requestCount, long initTime) {
        if (FGAMPSLogs.debug) {
            FGAMPSLogs.print("FGAdSDK start loadInterstitial  spaceId:" + mSpaceId);
        }
        SYAdLoadParams adLoadParams = new SYAdLoadParams.Builder()
                .setSlotId(mSpaceId)
                .putExt(SYUnstableOuterApi.MEDIA_REQUEST_ID, requestId)
                .build();
        SYAdSdk.getAdManger().loadInterstitialAd(adLoadParams, new SYInterstitialAdLoaderListener() {
            @Override
            public void onInterstitialLoadFail(AdError error) {
                try {
                    // Marked before anything else, so a later loss notice treats the slot as
                    // answered and skips the no-response report.
                    mAlreadyResponse = true;
                    // Code and message stay empty strings when the SDK passes a null error.
                    String errorCode = "";
                    String errorMsg = "";
                    if (error != null) {
                        errorCode = String.valueOf(error.getCode());
                        errorMsg = error.getMessage();
                    }
                    FGAMPSLogs.d(" FGAdSDK loadInterstitial onInterstitialLoadFail code:"
                            + errorCode + " message:" + errorMsg + " spaceId:" + mSpaceId);
                    onAdFailed(errorCode, errorMsg);
                } catch (Throwable t) {
                    FGAMPSLogs.e(t);
                }
            }

            @Override
            public void onInterstitialLoadSuccess(SYInterstitialAd loadedAd) {
                try {
                    // Marked as answered even when the ad turns out to be null below.
                    mAlreadyResponse = true;
                    long endTime = SystemClock.elapsedRealtime();
                    if (FGAMPSLogs.debug) {
                        FGAMPSLogs.d("FGAdSDK loadInterstitial onInterstitialLoadSuccess spaceId:" + mSpaceId);
                    }

                    // A null ad counts as a failed load with the AMPS ad-is-null code, and
                    // mInterstitialAd keeps its earlier value.
                    if (loadedAd == null) {
                        onAdFailed(AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_AD_IS_NULL.getErrorCode(), AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_AD_IS_NULL.getErrorMsg());
                        return;
                    }

                    mInterstitialAd = loadedAd;
                    // Interaction listener is attached before the load is reported upward.
                    mInterstitialAd.setAdInteractionListener(new SYInterstitialAd.AdInteractionListener() {
                        @Override
                        public void onInterstitialAdShow(SYInterstitialAd interstitialAd) {
                            try {
                                FGAMPSLogs.d(" FGAdSDk loadInterstitial onInterstitialAdShow spaceId:" + mSpaceId);
                                // Records whether the base adapter listener is absent, sent as
                                // "cbempty" with the show report.
                                boolean isCbEmpty = SYInterstitialAdapter.this.mAMPSBaseAdAdapterListener == null;
                                onAdShow();
                                if (interstitialAd != null) {
                                    Map<String, Object> extras = new HashMap<>();
                                    extras.put("cbempty", isCbEmpty);
                                    SYUnstableOuterApi.onReceiveAdShow(interstitialAd, extras);
                                }
                            } catch (Throwable t) {
                            }
                        }

                        @Override
                        public void onInterstitialAdClick(SYInterstitialAd interstitialAd) {
                            try {
                                FGAMPSLogs.d(" FGAdSDk loadInterstitial onInterstitialAdClick spaceId:" + mSpaceId);
                                boolean isCbEmpty = SYInterstitialAdapter.this.mAMPSBaseAdAdapterListener == null;
                                onAdClicked();
                                if (interstitialAd != null) {
                                    Map<String, Object> extras = new HashMap<>();
                                    extras.put("cbempty", isCbEmpty);
                                    SYUnstableOuterApi.onReceiveAdClick(interstitialAd, extras);
                                }
                            } catch (Throwable t) {
                            }
                        }

                        @Override
                        public void onInterstitialAdClose(SYInterstitialAd interstitialAd) {
                            FGAMPSLogs.d(" FGAdSDk loadInterstitial onInterstitialAdClose spaceId:" + mSpaceId);
                            // Closing the ad is reported to the base class as a dismiss.
                            onAdDismiss();
                        }

                        @Override
                        public void onInterstitialAdRenderFail(SYInterstitialAd interstitialAd, AdError adError) {
                            try {
                                String errorCode = "";
                                String errorMsg = "";
                                if (adError != null) {
                                    errorCode = String.valueOf(adError.getCode());
                                    errorMsg = adError.getMessage();
                                }

                                FGAMPSLogs.d(" FGAdSDk loadInterstitial onInterstitialAdRenderFail spaceId:" + mSpaceId);
                                // A render failure is reported as a failed show, with empty code
                                // and message when adError is null.
                                onAdShowFailed(errorCode, errorMsg);
                            } catch (Throwable t) {
                            }
                        }
                    });


                    // Read before the result is reported, so "hasbidding" holds the value from
                    // before this report.
                    boolean isCbHasBiddingResult = isHasBiddingResult;

                    // In bidding mode the ad's own eCPM is reported as the bid; otherwise the load
                    // is reported directly.
                    if (isBidding) {
                        onC2SBiddingSuccess(loadedAd.getEcpm());
                    } else {
                        onAdLoad();
                    }
                    Map<String, Object> extras = new HashMap<>();
                    extras.put("hasbidding", isCbHasBiddingResult);
                    extras.put("cbempty", mAMPSAdBiddingListener == null);
                    extras.put("reqcount", requestCount);
                    extras.put("bidloss", mAlreadyBidLoss);
                    // Receive report with the first-request, init-done and response times plus the
                    // request count and loss flag.
                    SYUnstableOuterApi.onReceiveAd(loadedAd, mRequestTime, initTime, endTime, extras);

                } catch (Throwable t) {

                }
            }
        });
    }

    /**
     * False when no ad is held or when the ad's own check throws.
     */
    @Override
    public boolean isValid() {
        boolean isValid = false;
        try {
            if (mInterstitialAd != null) {
                isValid = mInterstitialAd.isValid();
            }
            return isValid;
        } catch (Throwable t) {
            FGAMPSLogs.e(t);
            return isValid;
        }
    }

    @Override
    public void destroy() {
        try {
            // Base cleanup runs first, then the ad is destroyed and cleared, so isValid becomes
            // false and showAd reports a failed show.
            super.destroy();
            FGAMPSLogs.d("FGAdSDk interstitial destroy");
            if (mInterstitialAd != null) {
                mInterstitialAd.destroy();
                mInterstitialAd = null;
            }
        } catch (Throwable t) {
            FGAMPSLogs.e(t);
        }
    }

    @Override
    public void sendLossNotice(AMPSBidResult result) {
        // mAlreadyBidLoss is set even when result is null, although no notice is sent then.
        super.sendLossNotice(result);
        try {
            mAlreadyBidLoss = true;
            if (result != null) {
                AdBidLossInfo lossInfo = Utils.getLossInfo(result);
                // A loaded ad is told of the loss; with no ad and no response yet, the loss is
                // reported without an ad; after a failed response nothing is sent.
                if (mInterstitialAd != null) {
                    mInterstitialAd.notifyBidLoss(lossInfo);
                } else if (!mAlreadyResponse) {
                    // Milliseconds since the first request, e.g. a request at 1000 and a loss at
                    // 1250 give 250.
                    long cost = SystemClock.elapsedRealtime() - mRequestTime;
                    SYUnstableOuterApi.notifyBidLossNoRec(lossInfo, SYInitHelper.AGG_SDK_NAME, mRequestId, mSpaceId, cost, null);
                }
            }
        } catch (Throwable t) {

        }
    }

    @Override
    public void sendWinNotice(AMPSBidResult result) {
        super.sendWinNotice(result);
        try {
            // Sent only when an ad is held and result is non-null; otherwise nothing happens.
            if (mInterstitialAd != null && result != null) {
                AdBidWinInfo winInfo = Utils.getWinInfo(result);
                mInterstitialAd.notifyBidWin(winInfo);
            }
        } catch (Throwable t) {

        }
    }

    @Override
    public void startBid(Context context, AMPSAdapterModel adapterModel, AMPSAdBiddingListener adBiddingListener) {
        super.startBid(context, adapterModel, adBiddingListener);
        FGAMPSLogs.d("FGAdSDk interstitial startBid isBidding=" + isBidding);
        // Every bid start issues a new load request.
        checkAndLoad();
    }

    @Override
    public void loadNetworkAd(Context mContext, AMPSAdapterModel adapterModel, AMPSInterstitialAdAdapterListener adAdapterListener) {
        super.loadNetworkAd(mContext, adapterModel, adAdapterListener);
        try {
            FGAMPSLogs.d("FGAdSDk interstitial loadNetworkAd isBidding=" + isBidding);
            // In bidding mode an ad already loaded by startBid is confirmed without a second
            // request; otherwise a new request is made.
            if (isBidding && mInterstitialAd != null) {
                onAdLoad();
                return;
            }
            checkAndLoad();
        } catch (Throwable t) {
            FGAMPSLogs.e(t);
        }
    }

    @Override
    public void showAd(Activity pActivity) {
        try {
            // The show attempt is reported in its own guard, so a failing report does not block
            // the show.
            Map<String, Object> extras = new HashMap<>();
            extras.put("containerempty", pActivity == null);
            SYUnstableOuterApi.onMediaLoad(mInterstitialAd, extras);
        } catch (Throwable t) {
            FGAMPSLogs.e(t);
        }
        try {
            // A missing ad or a null activity both end as a failed show with the container-null
            // code.
            if (mInterstitialAd != null && pActivity != null) {
                mInterstitialAd.show(pActivity);
            } else {
                onAdShowFailed(AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_AD_CONTAINER_NULL.getErrorCode(), AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_AD_CONTAINER_NULL.getErrorMsg());
            }
        } catch (Throwable t) {
            FGAMPSLogs.e(t);
        }
    }
}
