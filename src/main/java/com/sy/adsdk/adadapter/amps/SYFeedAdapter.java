/*
 * Connects the AMPS mediation native-ad adapter to the SY feed express ad SDK. Both startBid and
 * loadNetworkAd reach checkAndLoad, which reports a media request, waits for SYInitHelper to
 * initialise the SDK, and only then lets loadFeed request ads; that result goes to the base
 * adapter's callbacks. Loaded ads are kept in mFeedAds, which getNativeListInfo wraps, isValid
 * checks, the bid notices fan out to, and destroy clears. The flags mAlreadyResponse and
 * mAlreadyBidLoss track load and loss state, so a loss that comes before any response can still be
 * reported.
 */
package com.sy.adsdk.adadapter.amps;

import android.content.Context;
import android.os.SystemClock;

import com.sy.adsdk.SYAdSdk;
import com.sy.adsdk.SYUnstableOuterApi;
import com.sy.adsdk.adadapter.amps.data.SYFeedAdWrapper;
import com.sy.adsdk.api.AdBidLossInfo;
import com.sy.adsdk.api.AdBidWinInfo;
import com.sy.adsdk.api.SYAdLoadParams;
import com.sy.adsdk.api.ad.AdError;
import com.sy.adsdk.api.ad.SYFeedExpressAd;
import com.sy.adsdk.api.listener.SYFeedExpressAdLoaderListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xyz.calretra.amps.ad.nativead.adapter.AMPSNativeAdAdapterListener;
import xyz.calretra.amps.ad.nativead.adapter.AMPSNativeAdapter;
import xyz.calretra.amps.ad.nativead.inter.AMPSNativeAdExpressInfo;
import xyz.calretra.amps.base.AMPSBidResult;
import xyz.calretra.amps.common.AMPSError;
import xyz.calretra.amps.common.AMPSErrorCode;
import xyz.calretra.amps.init.inter.IAMPSChannelInitCallBack;
import xyz.calretra.amps.inner.AMPSAdBiddingListener;
import xyz.calretra.amps.model.AMPSAdapterModel;

public class SYFeedAdapter extends AMPSNativeAdapter {
    /**
     * Ads from the latest successful load. It stays null until a non-empty list arrives, and in
     * bidding mode a later loadNetworkAd reuses it instead of requesting again.
     */
    private List<SYFeedExpressAd> mFeedAds;
    /**
     * Elapsed-realtime of the first request only; later checkAndLoad calls keep it, so the timings
     * sent with the receive and no-receive loss reports count from the first attempt.
     */
    private long mRequestTime = 0;
    /**
     * Count of checkAndLoad calls so far, sent as "reqcount" with the media request and with the
     * receive report.
     */
    private int mCount = 0;
    /**
     * Set by sendLossNotice and reported as "bidloss" when ads arrive afterwards.
     */
    private boolean mAlreadyBidLoss = false;
    /**
     * Set once the SDK answers a load, with success or failure. A loss notice that comes before
     * this uses the no-receive report.
     */
    private boolean mAlreadyResponse = false;
    /**
     * Id from the media-request report, passed to the load as an extra and to the no-receive loss
     * report. It stays empty if that report has never succeeded.
     */
    private String mRequestId = "";

    /**
     * Routes the click, close, render-failure and show events of one ad to the base adapter's
     * onAdClicked, onAdDismiss, onAdShowFailed and onAdShow.
     */
    private void bindAdListener(SYFeedExpressAd feedExpressAd) {
        feedExpressAd.setAdInteractionListener(new SYFeedExpressAd.AdInteractionListener() {
            @Override
            public void onFeedAdClick(SYFeedExpressAd feedExpressAd) {
                FGAMPSLogs.d(" FGAdSDk loadFeed onFeedAdClick spaceId:" + mSpaceId);
                SYFeedAdapter.this.onAdClicked();
            }

            @Override
            public void onFeedAdClose(SYFeedExpressAd feedExpressAd) {
                FGAMPSLogs.d(" FGAdSDk loadFeed onFeedAdClose spaceId:" + mSpaceId);
                SYFeedAdapter.this.onAdDismiss();
            }

            @Override
            public void onFeedAdRenderFail(SYFeedExpressAd feedExpressAd, AdError adError) {
                // A null error gives empty code and message strings, so the show failure is still
                // reported.
                String code = "";
                String message = "";
                if (adError != null) {
                    code = String.valueOf(adError.getCode());
                    message = adError.getMessage();
                }
                FGAMPSLogs.d(" FGAdSDk loadFeed onFeedAdRenderFail spaceId:" + mSpaceId);
                SYFeedAdapter.this.onAdShowFailed(code, message);
            }

            @Override
            public void onFeedAdShow(SYFeedExpressAd feedExpressAd) {
                FGAMPSLogs.d(" FGAdSDk loadFeed onFeedAdShow spaceId:" + mSpaceId);
                SYFeedAdapter.this.onAdShow();
            }
        });


    }

    /**
     * Records the timing and count, reports the request, then starts SDK init. The feed load
     * begins only in the init success callback; an init failure is passed on through onAdFailed as
     * a load failure.
     */
    private void checkAndLoad() {
        if (mRequestTime == 0) {
            mRequestTime = SystemClock.elapsedRealtime();
        }
        mCount++;
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("reqcount", mCount);
            // If this throws, it is only logged, and the load goes on with the previous
            // mRequestId.
            mRequestId = SYUnstableOuterApi.onMediaRequest(SYInitHelper.AGG_SDK_NAME, mSpaceId, params);
        } catch (Throwable ignored) {
            FGAMPSLogs.e(ignored);
        }
        SYInitHelper.getInstance().initSDK(mInitAdapterConfig, new IAMPSChannelInitCallBack() {
            @Override
            public void failCallBack(AMPSError ampsError) {
                FGAMPSLogs.d(" FGAdSDK loadFeed failCallBack code:" + ampsError.getCode() + " message:" + ampsError.getMessage());
                SYFeedAdapter.this.onAdFailed(ampsError.getCode(), ampsError.getMessage());
            }

            @Override
            public void successCallBack() {
                try {
                    long initEnd = SystemClock.elapsedRealtime();
                    // Reads the fields when init completes, not when it was requested, so a newer
                    // checkAndLoad call's id and count are the ones used.
                    SYFeedAdapter.this.loadFeed(mRequestId, mCount, initEnd);
                } catch (Throwable tr) {

                }
            }
        });

    }

    /**
     * Sends one feed express request for mSpaceId tagged with requestId. The count and initEnd
     * parameters are used only in the receive report.
     */
    private void loadFeed(String requestId, int count, long initEnd) {
        if (FGAMPSLogs.debug) {
            FGAMPSLogs.print("FGAdSDK start loadFeed " + " spaceId:" + mSpaceId);
        }
        SYAdLoadParams adRequest = new SYAdLoadParams.Builder()
                .setSlotId(mSpaceId)
                .putExt(SYUnstableOuterApi.MEDIA_REQUEST_ID, requestId)
                .setAdCount(adCount).build();
        SYAdSdk.getAdManger().loadFeedExpressAd(adRequest, new SYFeedExpressAdLoaderListener() {
            @Override
            public void onFeedLoadFail(AdError adError) {
                try {
                    // Set first, so that a later loss notice knows the SDK has already answered.
                    mAlreadyResponse = true;
                    String code = "";
                    String msg = "";
                    if (adError != null) {
                        code = String.valueOf(adError.getCode());
                        msg = adError.getMessage();
                    }
                    FGAMPSLogs.d(" FGAdSDK loadFeed loadFeedExpressAd code:" + code + " message:" + msg + " spaceId:" + mSpaceId);
                    SYFeedAdapter.this.onAdFailed(code, msg);
                } catch (Throwable tr) {
                    FGAMPSLogs.e(tr);
                }
            }

            @Override
            public void onFeedLoadSuccess(List<SYFeedExpressAd> infoList) {
                boolean oldBid = false;
                mAlreadyResponse = true;
                long scenesEnd = SystemClock.elapsedRealtime();
                if (FGAMPSLogs.debug) {
                    FGAMPSLogs.d("FGAdSDK loadFeed onFeedLoadSuccess spaceId:" + mSpaceId);
                }

                // A null or empty list counts as a load failure with the ad-is-null error, and
                // nothing is sent to onReceiveAd.
                if (infoList == null || infoList.isEmpty()) {
                    AMPSErrorCode.ChannelErrorEnum channelError = AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_AD_IS_NULL;
                    SYFeedAdapter.this.onAdFailed(channelError.getErrorCode(), channelError.getErrorMsg());
                    return;
                }
                try {
                    // Read before onC2SBiddingSuccess, so the report shows whether a bidding
                    // result existed before this response.
                    oldBid = SYFeedAdapter.super.isHasBiddingResult;
                    SYFeedAdapter.this.mFeedAds = infoList;
                    if (SYFeedAdapter.super.isBidding) {
                        // In bidding mode the first ad's eCPM is the bid, and the base adapter
                        // gets a bidding success instead of onAdLoad; loadNetworkAd calls onAdLoad
                        // once ads are held.
                        SYFeedAdapter.this.onC2SBiddingSuccess(mFeedAds.get(0).getEcpm());
                    } else {
                        SYFeedAdapter.this.onAdLoad();
                    }
                } catch (Exception e) {
                    // Any exception while storing or bidding is treated the same as an empty
                    // result.
                    AMPSErrorCode.ChannelErrorEnum channelError = AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_AD_IS_NULL;
                    SYFeedAdapter.this.onAdFailed(channelError.getErrorCode(), channelError.getErrorMsg());
                    return;
                }
                try {
                    // The receive report carries the first-request time, the init end and this
                    // response time, plus these flags. Its failures are swallowed because the ads
                    // have already been handed on.
                    Map<String, Object> extras = new HashMap<>();
                    extras.put("hasbidding", oldBid);
                    extras.put("cbempty", SYFeedAdapter.super.mAMPSAdBiddingListener == null);
                    extras.put("reqcount", count);
                    extras.put("bidloss", mAlreadyBidLoss);
                    SYUnstableOuterApi.onReceiveAd(infoList.get(0), mRequestTime, initEnd, scenesEnd, extras);
                } catch (Throwable ignored) {

                }
            }
        });
    }

    /**
     * Base cleanup runs first, then the held list is cleared, so isValid is false afterwards and
     * getNativeListInfo returns an empty list.
     */
    @Override
    public void destroy() {
        try {
            super.destroy();
            FGAMPSLogs.d("FGAdSDk feed destroy");
            if (mFeedAds != null) {
                mFeedAds.clear();
            }
        } catch (Throwable tr) {
            FGAMPSLogs.e(tr);
        }
    }

    /**
     * Wraps each held ad with the context and this adapter. In bidding mode each wrapper carries
     * that ad's own eCPM, otherwise the configured mAdEcpm. With no ads the list is empty; a
     * failure part-way returns the wrappers built so far.
     */
    @Override
    public List<AMPSNativeAdExpressInfo> getNativeListInfo() {
        List<AMPSNativeAdExpressInfo> tempInfos = new ArrayList<>();
        try {
            if (mFeedAds != null && !mFeedAds.isEmpty()) {
                for (SYFeedExpressAd ad : mFeedAds) {
                    int showEcpm = SYFeedAdapter.super.mAdEcpm;
                    if (SYFeedAdapter.super.isBidding) {
                        showEcpm = ad.getEcpm();
                    }
                    tempInfos.add(new SYFeedAdWrapper(SYFeedAdapter.this.mContext, SYFeedAdapter.this, ad, showEcpm));
                }
            }
        } catch (Throwable ignored) {
        }
        return tempInfos;
    }

    /**
     * True only while a non-empty ad list is held.
     */
    @Override
    public boolean isValid() {
        try {
            return mFeedAds != null && !mFeedAds.isEmpty();
        } catch (Throwable throwable) {
            FGAMPSLogs.e(throwable);
        }
        return false;
    }

    /**
     * Sets the loss flag. With a result, it then either notifies every held ad or, if the SDK has
     * not yet answered, sends a no-receive loss report with the time elapsed since the first
     * request. When the SDK answered without ads, neither happens.
     */
    @Override
    public void sendLossNotice(AMPSBidResult ampsBidResult) {
        super.sendLossNotice(ampsBidResult);
        try {
            mAlreadyBidLoss = true;
            if (ampsBidResult != null) {
                AdBidLossInfo lossInfo = Utils.getLossInfo(ampsBidResult);
                if (mFeedAds != null && !mFeedAds.isEmpty()) {
                    for (SYFeedExpressAd ad : mFeedAds) {
                        ad.notifyBidLoss(lossInfo);
                    }
                } else if (!mAlreadyResponse) {
                    long loadEnd = SystemClock.elapsedRealtime();
                    SYUnstableOuterApi.notifyBidLossNoRec(lossInfo, SYInitHelper.AGG_SDK_NAME, mRequestId, mSpaceId, loadEnd - mRequestTime, null);
                }
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Each held ad gets the same win info, but only when ads are held and a result is given.
     */
    @Override
    public void sendWinNotice(AMPSBidResult ampsBidResult) {
        super.sendWinNotice(ampsBidResult);
        try {
            if (mFeedAds != null && ampsBidResult != null && !mFeedAds.isEmpty()) {
                AdBidWinInfo winInfo = Utils.getWinInfo(ampsBidResult);
                for (SYFeedExpressAd ad : mFeedAds) {
                    ad.notifyBidWin(winInfo);
                }
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Starts a load for the bid right after the base records the request model and listener.
     */
    @Override
    public void startBid(Context context, AMPSAdapterModel adRequestModel, AMPSAdBiddingListener listener) {
        super.startBid(context, adRequestModel, listener);
        FGAMPSLogs.d("FGAdSDk feed startBid isBidding=" + isBidding);
        checkAndLoad();
    }

    /**
     * In bidding mode with ads already loaded by startBid, it completes at once with onAdLoad.
     * Otherwise it requests afresh, and that includes a bidding round whose ads never arrived.
     */
    @Override
    public void loadNetworkAd(Context context, AMPSAdapterModel adRequestModel, AMPSNativeAdAdapterListener listener) {
        super.loadNetworkAd(context, adRequestModel, listener);
        try {
            FGAMPSLogs.d("FGAdSDk feed loadNetworkAd isBidding=" + isBidding);
            if (isBidding && (mFeedAds != null && !mFeedAds.isEmpty())) {
                onAdLoad();
            } else {
                checkAndLoad();
            }
        } catch (Throwable ignored) {
            FGAMPSLogs.e(ignored);

        }
    }
}
