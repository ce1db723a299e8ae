/*
 * Connects the SY reward-video ad to the AMPS reward adapter contract. startBid and loadNetworkAd
 * both go through checkAndLoad, which stamps the first request time, counts the request, registers
 * it with SYUnstableOuterApi to get a request id, then initializes the channel and calls
 * loadReward only if that succeeds. The loader callback stores the ad in mRewardAd, routes its
 * interaction events to the base adapter's hooks, and reports either a bid price or a plain load.
 * showAd, isValid, the bid win/loss notices and destroy all read mRewardAd, so they act on the ad
 * only after a load has succeeded.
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
import com.sy.adsdk.api.ad.SYRewardVideoAd;
import com.sy.adsdk.api.listener.SYRewardVideoAdLoaderListener;

import java.util.HashMap;
import java.util.Map;

import xyz.calretra.amps.ad.reward.adapter.AMPSRewardAdapter;
import xyz.calretra.amps.ad.reward.adapter.AMPSRewardVideoAdAdapterListener;
import xyz.calretra.amps.base.AMPSBidResult;
import xyz.calretra.amps.common.AMPSError;
import xyz.calretra.amps.common.AMPSErrorCode;
import xyz.calretra.amps.init.inter.IAMPSChannelInitCallBack;
import xyz.calretra.amps.inner.AMPSAdBiddingListener;
import xyz.calretra.amps.model.AMPSAdapterModel;

public class SYRewardAdapter extends AMPSRewardAdapter {

    /**
     * Set only by a successful load and cleared by destroy; while it is null there is no ad to
     * show, validate or send a win notice for.
     */
    private SYRewardVideoAd mRewardAd;
    /**
     * Elapsed-realtime of the first checkAndLoad; set only while still 0 and never reset, so cost
     * times from later retries are measured from the first attempt.
     */
    private long mRequestTime = 0;
    /**
     * Counts checkAndLoad calls on this adapter and is reported as "reqcount"; e.g. startBid
     * followed by loadNetworkAd with no stored ad leaves it at 2.
     */
    private int mCount = 0;
    /**
     * Set in sendLossNotice and reported as "bidloss" when a load succeeds afterwards.
     */
    private boolean mAlreadyBidLoss = false;
    /**
     * True once either load callback has fired; sendLossNotice uses it to tell a request still in
     * flight from one that returned without an ad.
     */
    private boolean mAlreadyResponse = false;
    /**
     * Id returned by onMediaRequest for the latest request; used in the load params and in the
     * no-response loss report.
     */
    private String mRequestId = "";

    /**
     * Requests one reward ad for mSpaceId and tags the params with requestId under
     * MEDIA_REQUEST_ID, which links the response to the request registered in checkAndLoad; count
     * and loadAppTime are only passed on to the onReceiveAd report.
     */
    private void loadReward(String requestId, int count, long loadAppTime) {
        if (FGAMPSLogs.debug) {
            FGAMPSLogs.print("FGAdSDK start loadReward " + " spaceId:" + mSpaceId);
        }

        SYAdLoadParams adLoadParams = new SYAdLoadParams.Builder()
                .setSlotId(mSpaceId)
                .putExt(SYUnstableOuterApi.MEDIA_REQUEST_ID, requestId)
                .build();

        SYAdSdk.getAdManger().loadRewardAd(adLoadParams, new SYRewardVideoAdLoaderListener() {

            /**
             * 激励广告加载失败回调
             * @param error 广告错误信息
             */
            @Override
            public void onRewardLoadFail(AdError error) {
                try {
                    // Set first, so a loss notice that arrives later does not treat this request
                    // as unanswered.
                    mAlreadyResponse = true;
                    // Both default to empty strings, so a null error still produces an onAdFailed
                    // call.
                    String code = "";
                    String message = "";
                    if (error != null) {
                        code = String.valueOf(error.getCode());
                        message = error.getMessage();
                    }
                    FGAMPSLogs.d(" FGAdSDK loadReward onRewardLoadFail code:" + code + " message:" + message + " spaceId:" + mSpaceId);
                    onAdFailed(code, message);
                } catch (Throwable throwable) {
                    FGAMPSLogs.e(throwable);
                }
            }

            /**
             * 激励广告加载成功回调
             * @param rewardVideoAd SYRewardVideoAd 实例
             */
            @Override
            public void onRewardLoadSuccess(SYRewardVideoAd rewardVideoAd) {
                try {
                    mAlreadyResponse = true;
                    // Captured right after the response arrives, so the reported finish time
                    // leaves out listener setup and the bidding callbacks.
                    long finishTime = SystemClock.elapsedRealtime();
                    if (FGAMPSLogs.debug) {
                        FGAMPSLogs.d("FGAdSDK loadReward onRewardLoadSuccess spaceId:" + mSpaceId);
                    }
                    // A success callback that carries a null ad is turned into the channel's
                    // ad-is-null failure.
                    if (rewardVideoAd == null) {
                        onAdFailed(AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_AD_IS_NULL.getErrorCode(), AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_AD_IS_NULL.getErrorMsg());
                    } else {
                        mRewardAd = rewardVideoAd;
                        // Registered before load or bid success is reported, so show, click, close
                        // and reward events reach the base adapter hooks; onVideoComplete forwards
                        // nothing.
                        rewardVideoAd.setAdInteractionListener(new SYRewardVideoAd.AdInteractionListener() {
                            /**
                             * 激励广告奖励到账回调
                             */
                            @Override
                            public void onRewardArrived(SYRewardVideoAd ad) {
                                FGAMPSLogs.d(" FGAdSDk loadReward onRewardArrived spaceId:" + mSpaceId);
                                // Passes true, 0 and null to the base reward hook on every
                                // arrival.
                                SYRewardAdapter.this.onRewardArrived(true, 0, null);
                            }

                            /**
                             * 激励广告展示回调
                             */
                            @Override
                            public void onRewardAdShow(SYRewardVideoAd ad) {
                                FGAMPSLogs.d(" FGAdSDk loadReward onRewardAdShow spaceId:" + mSpaceId);
                                onAdShow();
                            }

                            /**
                             * 激励广告点击回调
                             */
                            @Override
                            public void onRewardAdClick(SYRewardVideoAd ad) {
                                FGAMPSLogs.d(" FGAdSDk loadReward onRewardAdClick spaceId:" + mSpaceId);
                                onAdClicked();
                            }

                            /**
                             * 激励广告关闭回调
                             */
                            @Override
                            public void onRewardAdClose(SYRewardVideoAd ad) {
                                FGAMPSLogs.d(" FGAdSDk loadReward onRewardAdClose spaceId:" + mSpaceId);
                                onAdDismiss();
                            }

                            /**
                             * 激励广告播放完毕回调
                             */
                            @Override
                            public void onVideoComplete(){
                            }

                            /**
                             * 激励广告错误回调
                             * @param error 错误信息
                             */
                            @Override
                            public void onVideoError(SYRewardVideoAd ad, AdError error) {
                                String errorCode = "";
                                String errorMsg = "";
                                if (error != null) {
                                    errorCode = String.valueOf(error.getCode());
                                    errorMsg = error.getMessage();
                                }
                                FGAMPSLogs.d(" FGAdSDk loadReward onVideoError spaceId:" + mSpaceId);
                                // Only the base video-error hook is called; the code and message
                                // read above are not passed on.
                                SYRewardAdapter.this.onVideoError();
                            }
                        });

                        // Read before onC2SBiddingSuccess or onAdLoad runs, so "hasbidding" holds
                        // the value the field had when the response arrived.
                        boolean hasBidding = isHasBiddingResult;
                        // In bidding mode the ad's eCPM is offered as the bid and onAdLoad waits
                        // for loadNetworkAd, which finds mRewardAd already set; otherwise the load
                        // is reported at once.
                        if (isBidding) {
                            onC2SBiddingSuccess(rewardVideoAd.getEcpm());
                        } else {
                            onAdLoad();
                        }
                        Map<String, Object> args = new HashMap<>();
                        args.put("hasbidding", hasBidding);
                        args.put("cbempty", mAMPSAdBiddingListener == null);
                        args.put("reqcount", count);
                        args.put("bidloss", mAlreadyBidLoss);
                        // Timing report: mRequestTime is the first request, loadAppTime is when
                        // init finished and the SDK load began, finishTime is when the response
                        // arrived.
                        SYUnstableOuterApi.onReceiveAd(rewardVideoAd, mRequestTime, loadAppTime, finishTime, args);
                    }
                } catch (Throwable throwable) {
                }
            }
        });
    }

    @Override
    public void destroy() {
        try {
            super.destroy();
            FGAMPSLogs.d("FGAdSDk reward destroy");
            if (mRewardAd != null) {
                mRewardAd.destroy();
                mRewardAd = null;
            }
        } catch (Throwable throwable) {
        }
    }

    @Override
    public boolean isValid() {
        boolean valid = false;
        try {
            valid = mRewardAd != null && mRewardAd.isValid();
        } catch (Throwable throwable) {
            FGAMPSLogs.e(throwable);
        }
        return valid;
    }

    @Override
    public void sendLossNotice(AMPSBidResult lossAmpsBidResult) {
        super.sendLossNotice(lossAmpsBidResult);
        try {
            mAlreadyBidLoss = true;
            if (lossAmpsBidResult != null) {
                AdBidLossInfo bidLossInfo = Utils.getLossInfo(lossAmpsBidResult);
                if (mRewardAd != null) {
                    mRewardAd.notifyBidLoss(bidLossInfo);
                } else if (!mAlreadyResponse) {
                    long costTime = SystemClock.elapsedRealtime() - mRequestTime;
                    SYUnstableOuterApi.notifyBidLossNoRec(bidLossInfo, SYInitHelper.AGG_SDK_NAME, mRequestId, mSpaceId, costTime, null);
                }
            }
        } catch (Throwable throwable) {
        }
    }

    @Override
    public void sendWinNotice(AMPSBidResult winAmpsBidResult) {
        super.sendWinNotice(winAmpsBidResult);
        try {
            if (mRewardAd != null && winAmpsBidResult != null) {
                AdBidWinInfo bidWinInfo = Utils.getWinInfo(winAmpsBidResult);
                mRewardAd.notifyBidWin(bidWinInfo);
            }
        } catch (Throwable throwable) {
        }
    }

    @Override
    public void showAd(Activity activity) {
        try {
            try {
                Map<String, Object> args = new HashMap<>();
                args.put("containerempty", activity == null);
                SYUnstableOuterApi.onMediaLoad(mRewardAd, args);
            } catch (Throwable throwable) {
                FGAMPSLogs.e(throwable);
            }
            if (mRewardAd != null && activity != null) {
                mRewardAd.show(activity);
            } else {
                onAdShowFailed(AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_AD_CONTAINER_NULL.getErrorCode(), AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_AD_CONTAINER_NULL.getErrorMsg());
            }
        } catch (Throwable throwable) {
        }
    }

    /**
     * Common entry for startBid and loadNetworkAd. Example: a first call at 1000 ms sets
     * mRequestTime=1000 and mCount=1; a second call at 1500 ms keeps mRequestTime=1000 and makes
     * mCount=2.
     */
    private void checkAndLoad() {
        if (mRequestTime == 0) {
            mRequestTime = SystemClock.elapsedRealtime();
        }

        mCount++;
        try {
            Map<String, Object> args = new HashMap<>();
            args.put("reqcount", mCount);
            // If this throws, mRequestId keeps its earlier value (empty at first) and the load
            // still goes ahead.
            mRequestId = SYUnstableOuterApi.onMediaRequest(SYInitHelper.AGG_SDK_NAME, mSpaceId, args);
        } catch (Throwable t) {
            FGAMPSLogs.e(t);
        }

        // Loading waits for channel init; if init fails, its code and message become the ad
        // failure.
        SYInitHelper.getInstance().initSDK(mInitAdapterConfig, new IAMPSChannelInitCallBack() {
            @Override
            public void successCallBack() {
                try {
                    // Taken when init completes and passed on as loadAppTime, marking the start of
                    // the SDK load.
                    long time = SystemClock.elapsedRealtime();
                    // mRequestId and mCount are read when the callback runs, not when it was
                    // registered.
                    loadReward(mRequestId, mCount, time);
                } catch (Throwable t) {
                }
            }

            @Override
            public void failCallBack(AMPSError ampsError) {
                try {
                    FGAMPSLogs.d(" FGAdSDK loadReward failCallBack code:" + ampsError.getCode() + " message:" + ampsError.getMessage() );
                    onAdFailed(ampsError.getCode(), ampsError.getMessage());
                } catch (Throwable throwable) {
                    FGAMPSLogs.e(throwable);
                }
            }
        });
    }

    @Override
    public void startBid(Context context, AMPSAdapterModel ampsAdapterModel, AMPSAdBiddingListener listener) {
        super.startBid(context, ampsAdapterModel, listener);
        FGAMPSLogs.d("FGAdSDk reward startBid isBidding=" + isBidding);
        checkAndLoad();
    }

    @Override
    public void loadNetworkAd(final Context context, AMPSAdapterModel ampsAdapterModel, final AMPSRewardVideoAdAdapterListener listener) {
        super.loadNetworkAd(context, ampsAdapterModel, listener);
        try {
            FGAMPSLogs.d("FGAdSDk reward loadNetworkAd isBidding=" + isBidding);
            if (isBidding && mRewardAd != null) {
                onAdLoad();
            } else {
                checkAndLoad();
            }
        } catch (Throwable throwable) {
            FGAMPSLogs.e(throwable);
        }
    }

}
