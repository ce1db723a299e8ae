/*
 * Connects the SY splash ad to the AMPS splash adapter contract, following the same request path
 * as the reward adapter. startBid and loadNetworkAd both go through checkAndLoad, which counts and
 * registers the request, then initializes the channel and calls loadSplash only if that succeeds.
 * A successful load stores the ad in mSplashAd, routes show, click, close, skip and show-failure
 * events to the base hooks, and reports either a bid price or a load. Shows and clicks are also
 * reported back to SYUnstableOuterApi together with whether the base listener was missing. The
 * container-based showAd, isValid, the bid notices and destroy all act through mSplashAd.
 */
package com.sy.adsdk.adadapter.amps;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.ViewGroup;

import com.sy.adsdk.SYAdSdk;
import com.sy.adsdk.SYUnstableOuterApi;
import com.sy.adsdk.api.AdBidLossInfo;
import com.sy.adsdk.api.AdBidWinInfo;
import com.sy.adsdk.api.SYAdLoadParams;
import com.sy.adsdk.api.ad.AdError;
import com.sy.adsdk.api.ad.SYSplashAd;
import com.sy.adsdk.api.listener.SYSplashAdLoaderListener;

import java.util.HashMap;
import java.util.Map;

import xyz.calretra.amps.ad.splash.adapter.AMPSSplashAdAdapterListener;
import xyz.calretra.amps.ad.splash.adapter.AMPSSplashAdapter;
import xyz.calretra.amps.base.AMPSBidResult;
import xyz.calretra.amps.common.AMPSError;
import xyz.calretra.amps.common.AMPSErrorCode;
import xyz.calretra.amps.init.inter.IAMPSChannelInitCallBack;
import xyz.calretra.amps.inner.AMPSAdBiddingListener;
import xyz.calretra.amps.model.AMPSAdapterModel;

/** 开屏广告 */
public class SYSplashAdapter extends AMPSSplashAdapter {

    /**
     * Set only by a successful load and cleared by destroy; null means there is nothing to show,
     * validate or send a win notice for.
     */
    private SYSplashAd mSplashAd;
    // 加载请求时间
    private long mRequestTime = 0;
    // 第几次加载
    private int mCount = 0;
    /**
     * Set in sendLossNotice and reported as "bidloss" if a load succeeds afterwards.
     */
    private boolean mAlreadyBidLoss = false;
    /**
     * True once either load callback has fired; separates an in-flight request from one that came
     * back without an ad.
     */
    private boolean mAlreadyResponse = false;
    /**
     * Id returned by onMediaRequest for the latest request; passed into the load params and the
     * no-response loss report.
     */
    private String mRequestId = "";

    @Override
    public void destroy() {
        try {
            super.destroy();
            FGAMPSLogs.d("FGAdSDk splash destroy");
            if (mSplashAd != null) {
                mSplashAd.destroy();
                mSplashAd = null;
            }
        } catch (Exception e) {

        }
    }

    @Override
    public boolean isValid() {
        try {
            boolean valid = mSplashAd != null && mSplashAd.isValid();
            FGAMPSLogs.d("FGAdSDk splash valid = " + valid);
            return valid;
        } catch (Throwable throwable) {
            FGAMPSLogs.e(throwable);
        }
        return false;
    }

    @Override
    public void onSkippedAd() {
        super.onSkippedAd();
    }

    @Override
    public void sendLossNotice(AMPSBidResult lossAmpsBidResult) {
        super.sendLossNotice(lossAmpsBidResult);
        try {
            mAlreadyBidLoss = true;
            if (lossAmpsBidResult != null) {
                AdBidLossInfo bidLossInfo = Utils.getLossInfo(lossAmpsBidResult);
                if (mSplashAd != null) {
                    mSplashAd.notifyBidLoss(bidLossInfo);
                } else if (!mAlreadyResponse) {
                    // 尚未收到加载结果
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
            if (mSplashAd != null && winAmpsBidResult != null) {
                AdBidWinInfo bidWinInfo = Utils.getWinInfo(winAmpsBidResult);
                mSplashAd.notifyBidWin(bidWinInfo);
            }
        } catch (Throwable t) {

        }
    }

    @Override
    public void showAd(Activity activity) {
        super.showAd(activity);
    }

    @Override
    public void showAd(ViewGroup viewGroup) {
        try {
            try {
                Map<String, Object> args = new HashMap<>();
                args.put("containerempty", viewGroup == null);
                SYUnstableOuterApi.onMediaLoad(mSplashAd, args);
            } catch (Throwable throwable) {
                FGAMPSLogs.e(throwable);
            }
            if (mSplashAd != null && viewGroup != null) {
                mSplashAd.showSplashView(viewGroup);
            } else {
                onAdShowFailed(AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_AD_CONTAINER_NULL.getErrorCode(), AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_AD_CONTAINER_NULL.getErrorMsg());
            }
        } catch (Exception e) {

        }
    }

    /**
     * Common entry for startBid and loadNetworkAd. mRequestTime is stamped only on the first call,
     * while mCount grows on every call, so a retry reports reqcount 2 against the original start
     * time.
     */
    private void checkAndLoad() {
        if (mRequestTime == 0) {
            mRequestTime = SystemClock.elapsedRealtime();
        }
        try {
            mCount++;
            Map<String, Object> args = new HashMap<>();
            args.put("reqcount", mCount);
            // If this throws, mRequestId keeps its earlier value (empty at first) and the load
            // still goes ahead.
            mRequestId = SYUnstableOuterApi.onMediaRequest(SYInitHelper.AGG_SDK_NAME, mSpaceId, args);
        } catch (Throwable t) {
            FGAMPSLogs.e(t);
        }

        // Loading waits for channel init; an init failure is passed on as the ad failure with its
        // own code and message.
        SYInitHelper.getInstance().initSDK(mInitAdapterConfig, new IAMPSChannelInitCallBack() {
            @Override
            public void successCallBack() {
                try {
                    // Taken when init completes and used as loadAppTime; mRequestId and mCount are
                    // read now, not when the callback was registered.
                    long time = SystemClock.elapsedRealtime();
                    loadSplash(mRequestId, mCount, time);
                } catch (Throwable t) {
                }
            }

            @Override
            public void failCallBack(AMPSError ampsError) {
                try {
                    FGAMPSLogs.d(" FGAdSDK loadSplashAd failCallBack code:" + ampsError.getCode() + " message:" + ampsError.getMessage() );
                    onAdFailed(ampsError.getCode(), ampsError.getMessage());
                } catch (Throwable throwable) {
                    FGAMPSLogs.e(throwable);
                }
            }
        });
    }

    /**
     * Requests one splash ad for mSpaceId and tags it with requestId under MEDIA_REQUEST_ID; count
     * and loadAppTime go only into logging and the onReceiveAd report.
     */
    private void loadSplash(String requestId, int count, long loadAppTime) {
        if (FGAMPSLogs.debug) {
            FGAMPSLogs.print("FGAdSDK start loadSplashAd " + " spaceId:" + mSpaceId + ", count=" + count);
        }

        SYAdLoadParams adLoadParams = new SYAdLoadParams.Builder()
                .setSlotId(mSpaceId)
                .putExt(SYUnstableOuterApi.MEDIA_REQUEST_ID, requestId)
                .build();

        SYAdSdk.getAdManger().loadSplashAd(adLoadParams, new SYSplashAdLoaderListener() {
            @Override
            public void onSplashLoadFail(AdError error) {
                try {
                    // Set first, so a later loss notice does not treat this request as still
                    // unanswered.
                    mAlreadyResponse = true;
                    // Both default to empty strings, so a null error still produces an onAdFailed
                    // call.
                    String code = "";
                    String message = "";
                    if (error != null) {
                        code = String.valueOf(error.getCode());
                        message = error.getMessage();
                    }
                    FGAMPSLogs.d(" FGAdSDK loadSplashAd onSplashLoadFail code:" + code + " message:" + message + " spaceId:" + mSpaceId);
                    onAdFailed(code, message);
                } catch (Throwable throwable) {

                }
            }

            @Override
            public void onSplashLoadSuccess(SYSplashAd splashAd) {
                try {
                    mAlreadyResponse = true;
                    // Captured right after the response arrives, before listener setup and the
                    // bidding callbacks.
                    long finishTime = SystemClock.elapsedRealtime();
                    if (FGAMPSLogs.debug) {
                        FGAMPSLogs.d("FGAdSDK loadSplashAd onSplashLoadSuccess spaceId:" + mSpaceId);
                    }
                    // A success callback with a null ad becomes the channel's ad-is-null failure.
                    if (splashAd == null) {
                        onAdFailed(AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_AD_IS_NULL.getErrorCode(), AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_AD_IS_NULL.getErrorMsg());
                    } else {
                        mSplashAd = splashAd;
                        // Registered before load or bid success is reported, so no interaction
                        // event is lost.
                        splashAd.setAdInteractionListener(new SYSplashAd.AdInteractionListener() {
                            @Override
                            public void onSplashAdShow(SYSplashAd ad) {
                                try {
                                    FGAMPSLogs.d(" FGAdSDk loadSplashAd onSplashAdShow spaceId:" + mSpaceId);
                                    // Checked before onAdShow so the report records whether the
                                    // base listener was missing when the show happened.
                                    boolean callbackEmpty = mAMPSBaseAdAdapterListener == null;
                                    onAdShow();
                                    if (ad != null) {
                                        HashMap<String, Object> args = new HashMap<>();
                                        args.put("cbempty", callbackEmpty);
                                        SYUnstableOuterApi.onReceiveAdShow(ad, args);
                                    }
                                } catch (Throwable throwable) {

                                }
                            }

                            @Override
                            public void onSplashAdClose(SYSplashAd ad) {
                                FGAMPSLogs.d(" FGAdSDk loadSplashAd onSplashAdClose spaceId:" + mSpaceId);
                                onAdDismiss();
                            }

                            @Override
                            public void onSplashAdShowFail(SYSplashAd ad, AdError error) {
                                try {
                                    String code = "";
                                    String message = "";
                                    if (error != null) {
                                        code = String.valueOf(error.getCode());
                                        message = error.getMessage();
                                    }
                                    FGAMPSLogs.d(" FGAdSDk loadSplashAd onSplashAdShowFail spaceId:" + mSpaceId);
                                    onAdShowFailed(code, message);
                                } catch (Throwable throwable) {

                                }
                            }

                            @Override
                            public void onSplashAdClick(SYSplashAd ad) {
                                try {
                                    FGAMPSLogs.d(" FGAdSDk loadSplashAd onSplashAdClick spaceId:" + mSpaceId);
                                    // Captured before onAdClicked for the same reason as on show.
                                    boolean callbackEmpty = mAMPSBaseAdAdapterListener == null;
                                    onAdClicked();
                                    if (ad != null) {
                                        HashMap<String, Object> args = new HashMap<>();
                                        args.put("cbempty", callbackEmpty);
                                        SYUnstableOuterApi.onReceiveAdClick(ad, args);
                                    }
                                } catch (Throwable throwable) {

                                }
                            }

                            @Override
                            public void onSplashAdSkip(SYSplashAd ad) {
                                FGAMPSLogs.d(" FGAdSDk loadSplashAd onSplashAdSkip spaceId:" + mSpaceId);
                                // Calls this adapter's onSkippedAd, which only calls the base
                                // method.
                                onSkippedAd();
                            }
                        });
                        // Read before the bidding or load callback runs, so "hasbidding" holds the
                        // value the field had when the response arrived.
                        boolean hasBidding = isHasBiddingResult;
                        // In bidding mode the ad's eCPM is offered as the bid and onAdLoad waits
                        // for loadNetworkAd; otherwise the load is reported at once.
                        if (isBidding) {
                            onC2SBiddingSuccess(splashAd.getEcpm());
                        } else {
                            onAdLoad();
                        }
                        Map<String, Object> args = new HashMap<>();
                        args.put("hasbidding", hasBidding);
                        args.put("cbempty", mAMPSAdBiddingListener == null);
                        args.put("reqcount", count);
                        args.put("bidloss", mAlreadyBidLoss);
                        // mRequestTime is the first request, loadAppTime is the SDK load start
                        // after init, and finishTime is the response time.
                        SYUnstableOuterApi.onReceiveAd(splashAd, mRequestTime, loadAppTime, finishTime, args);
                    }
                } catch (Throwable throwable) {
                }
            }
        });
    }

    @Override
    public void startBid(Context context, AMPSAdapterModel ampsAdapterModel, AMPSAdBiddingListener listener) {
        super.startBid(context, ampsAdapterModel, listener);
        FGAMPSLogs.d("FGAdSDk splash startBid");
        checkAndLoad();
    }

    @Override
    public void loadNetworkAd(final Context context, AMPSAdapterModel ampsAdapterModel, final AMPSSplashAdAdapterListener listener) {
        super.loadNetworkAd(context, ampsAdapterModel, listener);
        try {
            FGAMPSLogs.d("FGAdSDk splash loadNetworkAd isBidding=" + isBidding);
            if (isBidding && mSplashAd != null) {
                onAdLoad();
            } else {
                checkAndLoad();
            }
        } catch (Throwable throwable) {
            FGAMPSLogs.e(throwable);
        }
    }

}
