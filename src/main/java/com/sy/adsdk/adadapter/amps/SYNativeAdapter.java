/*
 * Connects the SY SDK's native ads to the AMPS unified native adapter base class. The flow matches
 * the interstitial adapter: startBid or loadNetworkAd calls checkAndLoad, which records the
 * request and initializes the SDK, then loadNative requests adCount ads as one list. A successful
 * list goes through convertAdapterResponse, which wraps each ad via
 * convertEntryFromAdapterResponse in an SYNativeAdWrapper. The first ad in the list supplies the
 * bid price and the receive report, and every ad in the list receives win and loss notices.
 */
package com.sy.adsdk.adadapter.amps;

import android.content.Context;
import android.os.SystemClock;

import com.sy.adsdk.SYAdSdk;
import com.sy.adsdk.SYUnstableOuterApi;
import com.sy.adsdk.adadapter.amps.data.SYNativeAdWrapper;
import com.sy.adsdk.api.AdBidLossInfo;
import com.sy.adsdk.api.AdBidWinInfo;
import com.sy.adsdk.api.SYAdLoadParams;
import com.sy.adsdk.api.ad.AdError;
import com.sy.adsdk.api.ad.SYFeedExpressAd;
import com.sy.adsdk.api.ad.SYNativeAd;
import com.sy.adsdk.api.listener.SYNativeAdLoaderListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xyz.calretra.amps.ad.unified.adapter.AMPSUnifiedNativeAdAdapterListener;
import xyz.calretra.amps.ad.unified.adapter.AMPSUnifiedNativeAdapter;
import xyz.calretra.amps.ad.unified.inter.AMPSUnifiedNativeItem;
import xyz.calretra.amps.base.AMPSBidResult;
import xyz.calretra.amps.common.AMPSError;
import xyz.calretra.amps.common.AMPSErrorCode;
import xyz.calretra.amps.init.inter.IAMPSChannelInitCallBack;
import xyz.calretra.amps.inner.AMPSAdBiddingListener;
import xyz.calretra.amps.model.AMPSAdapterModel;

public class SYNativeAdapter extends AMPSUnifiedNativeAdapter<SYNativeAd> {
    /**
     * Ads from the last successful non-empty load; null before that and emptied in place by
     * destroy.
     */
    private List<SYNativeAd> mNativeAds;

    private long mRequestTime = 0;

    /**
     * Incremented on every checkAndLoad; sent as "reqcount" both to onMediaRequest and in the
     * receive report.
     */
    private int mCount = 0;//请求次数

    private boolean mAlreadyBidLoss = false;

    private boolean mAlreadyResponse = false;

    private String mRequestId = "";

    /**
     * Maps a feed express ad's show, click, close and render-fail events to the base class's show,
     * click, dismiss and show-failed callbacks.
     */
    private void bindAdListener(SYFeedExpressAd ad) {
        ad.setAdInteractionListener(new SYFeedExpressAd.AdInteractionListener() {
            @Override
            public void onFeedAdShow(SYFeedExpressAd feedExpressAd) {
                FGAMPSLogs.d(" FGAdSDk loadNative onFeedAdShow spaceId:" + mSpaceId);
                onAdShow();
            }

            @Override
            public void onFeedAdClick(SYFeedExpressAd feedExpressAd) {
                FGAMPSLogs.d(" FGAdSDk loadNative onFeedAdClick spaceId:" + mSpaceId);
                onAdClicked();
            }

            @Override
            public void onFeedAdClose(SYFeedExpressAd feedExpressAd) {
                FGAMPSLogs.d(" FGAdSDk loadNative onFeedAdClose spaceId:" + mSpaceId);
                onAdDismiss();
            }

            @Override
            public void onFeedAdRenderFail(SYFeedExpressAd feedExpressAd, AdError adError) {
                String errorCode = "";
                String errorMsg = "";
                // Code and message stay empty strings when adError is null.
                if (adError != null) {
                    errorCode = String.valueOf(adError.getCode());
                    errorMsg = adError.getMessage();
                }
                FGAMPSLogs.d(" FGAdSDk loadNative onFeedAdRenderFail spaceId:" + mSpaceId);
                onAdShowFailed(errorCode, errorMsg);
            }
        });
    }

    private void checkAndLoad() {
        // Only the first request sets the start time, so repeated loads keep the original start
        // for timing and loss cost.
        if (mRequestTime == 0) {
            mRequestTime = SystemClock.elapsedRealtime();
        }

        mCount++;
        Map<String, Object> extras = new HashMap<>();
        try {
            extras.put("reqcount", mCount);
            // Guarded on its own, so the SDK init and the load still go ahead if registering the
            // request throws.
            mRequestId = SYUnstableOuterApi.onMediaRequest(SYInitHelper.AGG_SDK_NAME, mSpaceId, extras);
        } catch (Throwable t) {
            FGAMPSLogs.e(t);
        }

        // Ads are requested only after SDK init succeeds; an init failure goes to onAdFailed with
        // the init error's code and message.
        SYInitHelper.getInstance().initSDK(mInitAdapterConfig, new IAMPSChannelInitCallBack() {
            @Override
            public void failCallBack(AMPSError ampsError) {
                try {
                    FGAMPSLogs.d(" FGAdSDK loadNative failCallBack code:" + ampsError.getCode() + " message:" + ampsError.getMessage());
                    onAdFailed(ampsError.getCode(), ampsError.getMessage());
                } catch (Throwable t) {
                    FGAMPSLogs.e(t);
                }
            }

            @Override
            public void successCallBack() {
                try {
                    long initTime = SystemClock.elapsedRealtime();
                    loadNative(mRequestId, mCount, initTime);
                } catch (Throwable t) {

                }

            }
        });
    }

    private void loadNative(String requestId, int requestCount, long initTime) {
        if (FGAMPSLogs.debug) {
            FGAMPSLogs.print("FGAdSDK start loadNative  spaceId:" + mSpaceId);
        }
        // Asks for adCount ads under the slot, tagged with the media request id from checkAndLoad.
        SYAdLoadParams adLoadParams = new SYAdLoadParams.Builder()
                .setSlotId(mSpaceId)
                .setAdCount(adCount)
                .putExt(SYUnstableOuterApi.MEDIA_REQUEST_ID, requestId)
                .build();
        SYAdSdk.getAdManger().loadNativeAd(adLoadParams, new SYNativeAdLoaderListener() {

            @Override
            public void onNativeLoadFail(AdError error) {
                try {
                    // Marked answered first, so a later loss notice skips the no-response report.
                    mAlreadyResponse = true;
                    String errorCode = "";
                    String errorMsg = "";
                    if (error != null) {
                        errorCode = String.valueOf(error.getCode());
                        errorMsg = error.getMessage();
                    }
                    FGAMPSLogs.d(" FGAdSDK loadNative onNativeLoadFail code:" + errorCode + " message:"
                            + errorMsg + " spaceId:" + mSpaceId);
                    onAdFailed(errorCode, errorMsg);
                } catch (Throwable t) {
                    FGAMPSLogs.e(t);
                }
            }

            @Override
            public void onNativeLoadSuccess(List<SYNativeAd> nativeAds) {
                try {
                    mAlreadyResponse = true;
                    long endTime = SystemClock.elapsedRealtime();
                    if (FGAMPSLogs.debug) {
                        FGAMPSLogs.d(" FGAdSDK loadNative onNativeLoadSuccess spaceId:" + mSpaceId);
                    }
                    // A null or empty list counts as a failed load with the ad-is-null code, and
                    // mNativeAds keeps its earlier value.
                    if (nativeAds == null || nativeAds.isEmpty()) {
                        onAdFailed(AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_AD_IS_NULL.getErrorCode(), AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_AD_IS_NULL.getErrorMsg());
                        return;
                    }
                    // Each ad is wrapped for the base class before the list is kept for validity
                    // checks and bid notices.
                    convertAdapterResponse(nativeAds);
                    mNativeAds = nativeAds;
                    // Read before the result is reported, so "hasbidding" holds the value from
                    // before this report.
                    boolean isCbHasBiddingResult = isHasBiddingResult;
                    if (isBidding) {
                        try {
                            // The first ad's eCPM stands for the whole list; an exception here is
                            // caught, so the receive report below still runs.
                            onC2SBiddingSuccess(nativeAds.get(0).getEcpm());
                        } catch (Exception e) {
                        }
                    } else {
                        onAdLoad();
                    }
                    try {
                        Map<String, Object> extras = new HashMap<>();
                        extras.put("hasbidding", isCbHasBiddingResult);
                        extras.put("cbempty", mAMPSAdBiddingListener == null);
                        extras.put("reqcount", requestCount);
                        extras.put("bidloss", mAlreadyBidLoss);
                        // The first ad is the one named in the receive report, with the
                        // first-request, init-done and response times.
                        SYUnstableOuterApi.onReceiveAd(nativeAds.get(0), mRequestTime, initTime, endTime, extras);
                    } catch (Throwable t) {
                    }

                } catch (Throwable t) {
                    FGAMPSLogs.e(t);
                }
            }
        });
    }

    /**
     * True when the list holds at least one ad; the ads themselves are not checked.
     */
    @Override
    public boolean isValid() {
        boolean isValid = false;
        try {
            if (mNativeAds != null) {
                isValid = !mNativeAds.isEmpty();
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
            super.destroy();
            FGAMPSLogs.d("FGAdSDk native destroy");
            if (mNativeAds != null) {
                // Clearing the list leaves it non-null but empty, so isValid turns false and bid
                // notices find no ads.
                mNativeAds.clear();
            }
        } catch (Throwable t) {
            FGAMPSLogs.e(t);
        }
    }

    @Override
    public void sendLossNotice(AMPSBidResult result) {
        super.sendLossNotice(result);
        try {
            // The loss flag is set even when result is null, although no notice is sent then.
            mAlreadyBidLoss = true;
            if (result != null) {
                AdBidLossInfo lossInfo = Utils.getLossInfo(result);
                // Each held ad is told of the loss; with no ads and no response yet, the loss is
                // reported without an ad; after a failed response nothing is sent.
                if (mNativeAds != null && !mNativeAds.isEmpty()) {
                    for (SYNativeAd ad : mNativeAds) {
                        ad.notifyBidLoss(lossInfo);
                    }
                } else if (!mAlreadyResponse) {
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
            // Each held ad is told of the win, and only when result is non-null.
            if (mNativeAds != null && result != null && !mNativeAds.isEmpty()) {
                AdBidWinInfo winInfo = Utils.getWinInfo(result);
                for (SYNativeAd ad : mNativeAds) {
                    ad.notifyBidWin(winInfo);
                }
            }
        } catch (Throwable t) {

        }
    }

    @Override
    public void startBid(Context context, AMPSAdapterModel adapterModel, AMPSAdBiddingListener adBiddingListener) {
        super.startBid(context, adapterModel, adBiddingListener);
        FGAMPSLogs.d("FGAdSDk native startBid isBidding=" + isBidding);
        checkAndLoad();
    }

    /**
     * The wrapper carries the configured mAdEcpm unless bidding, when the ad's own eCPM is used,
     * e.g. configured 100 and ad eCPM 150 give 150 when bidding.
     */
    @Override
    protected AMPSUnifiedNativeItem convertEntryFromAdapterResponse(SYNativeAd nativeAd) {
        int ecpm = mAdEcpm;
        if (isBidding) {
            ecpm = nativeAd.getEcpm();
        }
        // 将广告信息封装成为 AMPSUnifiedNativeItem
        return new SYNativeAdWrapper(mContext, ecpm, nativeAd, this);
    }

    @Override
    public void loadNetworkAd(Context mContext, AMPSAdapterModel adapterModel, AMPSUnifiedNativeAdAdapterListener adAdapterListener) {
        super.loadNetworkAd(mContext, adapterModel, adAdapterListener);
        try {
            FGAMPSLogs.d("FGAdSDk native loadNetworkAd isBidding=" + isBidding);
            // In bidding mode a non-empty list loaded by startBid is confirmed without a second
            // request; otherwise a new request is made.
            if (isBidding) {
                if (mNativeAds != null && !mNativeAds.isEmpty()) {
                    onAdLoad();
                    return;
                }
            }
            checkAndLoad();
        } catch (Throwable t) {
            FGAMPSLogs.e(t);
        }
    }
}
