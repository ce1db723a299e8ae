/*
 * Bridges a banner slot of the AMPS aggregation SDK to this SDK's banner loading. startBid and
 * loadNetworkAd both reach checkAndLoad, which reports the request and waits for SYInitHelper
 * init; loadBanner then fetches an ad through SYAdSdk.getAdManger. Load results and banner
 * interactions are relayed to the AMPS base-class callbacks, either as a C2S bid price or as a
 * plain load. Fields keep the first request time, the request count, the aggregation request id
 * and whether a response or bid loss has arrived. These feed onReceiveAd and the win and loss
 * notices, and showAd later renders the loaded banner.
 */
package com.sy.adsdk.adadapter.amps;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.sy.adsdk.SYAdSdk;
import com.sy.adsdk.SYUnstableOuterApi;
import com.sy.adsdk.api.AdBidLossInfo;
import com.sy.adsdk.api.AdBidWinInfo;
import com.sy.adsdk.api.SYAdLoadParams;
import com.sy.adsdk.api.ad.AdError;
import com.sy.adsdk.api.ad.SYBannerAd;
import com.sy.adsdk.api.internal.SYAdManager;
import com.sy.adsdk.api.listener.SYBannerAdLoaderListener;

import java.util.HashMap;
import java.util.Map;

import xyz.calretra.amps.ad.banner.adapter.AMPSBannerAdAdapterListener;
import xyz.calretra.amps.ad.banner.adapter.AMPSBannerAdapter;
import xyz.calretra.amps.base.AMPSBidResult;
import xyz.calretra.amps.common.AMPSError;
import xyz.calretra.amps.common.AMPSErrorCode;
import xyz.calretra.amps.init.inter.IAMPSChannelInitCallBack;
import xyz.calretra.amps.inner.AMPSAdBiddingListener;
import xyz.calretra.amps.model.AMPSAdapterModel;

public class SYBannerAdapter extends AMPSBannerAdapter{


    /**
     * Set only once, on the first checkAndLoad, so retries still measure from the first request; 0
     * means no request has been made yet.
     */
    private long mRequestTime = 0;
    /**
     * Incremented on every checkAndLoad and reported as reqcount, so a second load on the same
     * adapter reports 2.
     */
    private int mCount = 0;
    /**
     * Set by sendLossNotice and reported as bidloss when a later load result arrives.
     */
    private boolean mAlreadyBidLoss = false;
    /**
     * True once either load callback fires. sendLossNotice reports a loss without an ad only while
     * this is still false.
     */
    private boolean mAlreadyResponse = false;

    /**
     * 聚合上报的唯一id
     */
    private String mRequestId = "";

    private SYBannerAd mBannerAd;

    /**
     * Holds the view returned by render in showAd; destroy only drops this reference.
     */
    private View mBannerView;

    /**
     * Records timing and count, obtains a fresh request id, then loads only after SYInitHelper
     * reports init success. An init failure goes straight to onAdFailed with the AMPS error code
     * and message.
     */
    private void checkAndLoad(){
        if (mRequestTime == 0){
            mRequestTime = SystemClock.elapsedRealtime();
        }
        mCount++;
        try {
            Map<String,Object> extValue = new HashMap<>();
            extValue.put("reqcount", mCount);
            // If onMediaRequest throws, mRequestId keeps its previous value, which is empty on a
            // first request.
            mRequestId = SYUnstableOuterApi.onMediaRequest(SYInitHelper.AGG_SDK_NAME,
                    mSpaceId,extValue);
        }catch (Throwable throwable){
            FGAMPSLogs.e(throwable);
        }
        SYInitHelper.getInstance().initSDK(mInitAdapterConfig, new IAMPSChannelInitCallBack() {
            @Override
            public void successCallBack() {
                try {
                    // initTime is taken when init succeeds and is passed to onReceiveAd together
                    // with the request and response times.
                    long initTime = SystemClock.elapsedRealtime();
                    // mRequestId and mCount are read when this callback runs, not when
                    // checkAndLoad was called.
                    loadBanner(mRequestId,mCount,initTime);
                }catch (Throwable e){

                }
            }

            @Override
            public void failCallBack(AMPSError error) {
                try {
                    FGAMPSLogs.d(" FGAdSDK loadBanner failCallBack code:"
                            + error.getCode() + " message:" + error.getMessage());
                    onAdFailed(error.getCode(),error.getMessage());
                }catch (Throwable e){
                    FGAMPSLogs.e(e);
                }
            }
        });
    }

    private void loadBanner(final String requestId,final int count,final long initTime){
        if (FGAMPSLogs.debug){
            FGAMPSLogs.print("FGAdSDK start loadBanner "
                    + " spaceId:" + mSpaceId+", requestId="+requestId);
        }
        // The aggregation request id is attached to the load params as an extra under
        // MEDIA_REQUEST_ID.
        SYAdLoadParams params = new SYAdLoadParams.Builder().setSlotId(mSpaceId)
                .putExt(SYUnstableOuterApi.MEDIA_REQUEST_ID,requestId).build();
        SYAdManager adManager = SYAdSdk.getAdManger();
        adManager.loadBannerAd(params, new SYBannerAdLoaderListener() {
            @Override
            public void onBannerLoadSuccess(SYBannerAd banner) {
                mAlreadyResponse = true;
                if (FGAMPSLogs.debug) {
                    FGAMPSLogs.d("FGAdSDK loadBanner onBannerLoadSuccess spaceId:" + mSpaceId);
                }
                long responseTime = SystemClock.elapsedRealtime();
                // A success callback with a null banner is treated as a failure, using the AMPS
                // ad-is-null error.
                if (null == banner) {
                    onAdFailed(AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_AD_IS_NULL.getErrorCode(),
                            AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_AD_IS_NULL.getErrorMsg());
                    return;
                }
                mBannerAd = banner;
                // Click, close, render failure and show are forwarded to the matching AMPS
                // callbacks. A null render error yields an empty code and message.
                mBannerAd.setAdInteractionListener(new SYBannerAd.AdInteractionListener() {
                    @Override
                    public void onBannerAdClick(SYBannerAd banner) {
                        FGAMPSLogs.d(" FGAdSDk loadBanner onBannerAdClick spaceId:" + mSpaceId);
                        onAdClicked();
                    }

                    @Override
                    public void onBannerAdClose(SYBannerAd banner) {
                        FGAMPSLogs.d(" FGAdSDk loadBanner onBannerAdClose spaceId:" + mSpaceId);
                        onAdDismiss();
                    }
                    @Override
                    public void onBannerAdRenderFail(SYBannerAd banner, AdError error) {
                        String code = "";
                        String message = "";
                        if (error != null) {
                            code = String.valueOf(error.getCode());
                            message = error.getMessage();
                        }
                        FGAMPSLogs.d(" FGAdSDk loadBanner onBannerAdRenderFail spaceId:" + mSpaceId);
                        onAdShowFailed(code,message);
                    }

                    @Override
                    public void onBannerAdShow(SYBannerAd banner) {
                        FGAMPSLogs.d(" FGAdSDk loadBanner onBannerAdShow spaceId:" + mSpaceId);
                        onAdShow();
                    }
                });

                try{
                    // isHasBiddingResult is captured before onC2SBiddingSuccess or onAdLoad runs,
                    // so the report carries its earlier value.
                    boolean hasbidding = isHasBiddingResult;
                    // In bidding mode the banner's eCPM is offered as the bid; otherwise the ad is
                    // reported as loaded directly.
                    if(isBidding){
                        onC2SBiddingSuccess(banner.getEcpm());
                    }else{
                        onAdLoad();
                    }
                    try {
                        Map<String,Object> extValue = new HashMap<>();
                        extValue.put("hasbidding", hasbidding);
                        // cbempty records whether no bidding listener was set when the ad arrived.
                        extValue.put("cbempty", mAMPSAdBiddingListener == null);
                        extValue.put("reqcount", count);
                        extValue.put("bidloss", mAlreadyBidLoss);

                        SYUnstableOuterApi.onReceiveAd(banner, mRequestTime,
                                initTime, responseTime,extValue);
                    }catch (Throwable e){
                        FGAMPSLogs.e(e);
                    }
                }catch (Throwable e){

                }
            }

            @Override
            public void onBannerLoadFail(AdError error) {
                try {
                    mAlreadyResponse = true;
                    String code = "";
                    String message = "";
                    // A null error gives an empty code and message, and onAdFailed still fires.
                    if (error != null) {
                        code = String.valueOf(error.getCode());
                        message = error.getMessage();
                    }
                    FGAMPSLogs.d(" FGAdSDK loadBanner onBannerLoadFail code:"
                            + code + " message:" + message + " spaceId:" + mSpaceId);
                    onAdFailed(code,message);
                }catch (Throwable e){
                    FGAMPSLogs.e(e);
                }
            }
        });
    }

    @Override
    public void destroy() {
        try {
            super.destroy();
            FGAMPSLogs.d("FGAdSDk banner destroy");
            // Destroys the banner and clears the reference, so isValid returns false afterwards.
            // Exceptions here are swallowed.
            if (mBannerAd != null){
                mBannerAd.destroy();
                mBannerAd = null;
            }

            if (mBannerView != null){
                mBannerView = null;
            }
        }catch (Throwable e){

        }
    }

    @Override
    public boolean isValid() {
        try {
            // Valid only while a banner is held and the banner reports itself valid. Any exception
            // counts as invalid.
            if (null != mBannerAd && mBannerAd.isValid()) {
                return true;
            }
        }catch (Throwable e){
            FGAMPSLogs.e(e);
        }
        return false;
    }

    @Override
    public void sendLossNotice(AMPSBidResult ampsBidResult) {
        super.sendLossNotice(ampsBidResult);
        try {
            mAlreadyBidLoss = true;
            if (null != ampsBidResult) {
                AdBidLossInfo adLossInfo = Utils.getLossInfo(ampsBidResult);
                // With a banner, the loss goes to that banner. With no banner and no response yet,
                // it is reported as a loss without an ad. If no banner is held but a response has
                // arrived, for example after a failed load, no loss is reported.
                if(mBannerAd != null){
                    mBannerAd.notifyBidLoss(adLossInfo);
                }else {
                    if(!mAlreadyResponse) {
                        // For example, a first request at 1000 ms elapsed and a loss at 1450 ms
                        // give a cost of 450 ms.
                        long tolatRequestCost = SystemClock.elapsedRealtime() - mRequestTime;
                        SYUnstableOuterApi.notifyBidLossNoRec(adLossInfo, SYInitHelper.AGG_SDK_NAME, mRequestId, mSpaceId, tolatRequestCost, null);
                    }
                }
            }
        }catch (Throwable e){

        }
    }

    @Override
    public void sendWinNotice(AMPSBidResult ampsBidResult) {
        super.sendWinNotice(ampsBidResult);
        try {
            // The win is forwarded only when a banner is held and a result is given.
            if(mBannerAd != null){
                if (null != ampsBidResult) {
                    AdBidWinInfo adWinInfo = Utils.getWinInfo(ampsBidResult);
                    mBannerAd.notifyBidWin(adWinInfo);
                }
            }
        }catch (Throwable e){

        }
    }

    @Override
    public void showAd(ViewGroup container) {
        try {
            // containerempty is reported before rendering, even when no banner is held.
            Map<String, Object> ext = new HashMap<>();
            ext.put("containerempty", container == null);
            SYUnstableOuterApi.onMediaLoad(mBannerAd, ext);
        }catch (Throwable e){
            FGAMPSLogs.e(e);
        }
        try {
            if (null != container && mBannerAd != null) {
                mBannerView = mBannerAd.render(container.getContext());
                // A null rendered view is also reported with the container-null error code.
                if (null == mBannerView) {
                    onAdShowFailed(AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_AD_CONTAINER_NULL.getErrorCode(),
                            AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_AD_CONTAINER_NULL.getErrorMsg());
                    return;
                }
                // container 为开发者传入的广告容器
                container.addView(mBannerView);
            } else {
                // A null container or a missing banner fails the show, and nothing is added.
                onAdShowFailed(AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_AD_CONTAINER_NULL.getErrorCode(),
                        AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_AD_CONTAINER_NULL.getErrorMsg());
            }
        }catch (Exception e){

        }
    }

    @Override
    public void startBid(Context activity, AMPSAdapterModel adapterModel,
                         AMPSAdBiddingListener adBiddingListener) {
        super.startBid(activity, adapterModel, adBiddingListener);
        FGAMPSLogs.d("FGAdSDk banner startBid isBidding="+isBidding);
        // checkAndLoad starts the load; on success the banner's eCPM becomes the C2S bid when
        // isBidding is true.
        checkAndLoad();
    }

    @Override
    public void loadNetworkAd(Context activity,
                              AMPSAdapterModel adapterModel, AMPSBannerAdAdapterListener adapterListener) {
        super.loadNetworkAd(activity, adapterModel, adapterListener);
        try {
            FGAMPSLogs.d("FGAdSDk banner loadNetworkAd isBidding="+isBidding);
            // In bidding mode, a banner already loaded during startBid is reported as loaded
            // instead of being requested again. Otherwise a new load starts, which increments
            // mCount.
            if(isBidding){
                if(mBannerAd != null){
                    onAdLoad();
                    return;
                }
            }
            checkAndLoad();
        }catch (Throwable e){
            FGAMPSLogs.e(e);
        }
    }
}
