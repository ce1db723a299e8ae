/*
 * Connects the framework's native express ad slot to the UBiX SDK. Both startBid and loadNetworkAd
 * go through initSDK, which initialises the channel through MerakCustomInitAdapter and, on
 * success, creates an express manager and requests ads. The first returned ad is kept in
 * currentAd. In bidding mode the load reports that ad's price through onC2SBiddingSuccess, and a
 * later loadNetworkAd reports onAdLoad without a second request. currentAd then backs the validity
 * check, the win and loss notices, and the info object that getNativeListInfo hands to callers.
 */
package com.garlerio.ookcam.amps.ubix;

import android.content.Context;

import com.ubix.ssp.open.AdError;
import com.ubix.ssp.open.UBiXAdLossInfo;
import com.ubix.ssp.open.manager.UBiXAdManager;
import com.ubix.ssp.open.nativee.express.NativeExpressAd;
import com.ubix.ssp.open.nativee.express.UBiXNativeExpressAdListener;
import com.ubix.ssp.open.nativee.express.UBiXNativeExpressManager;

import java.util.ArrayList;
import java.util.List;

import xyz.calretra.amps.ad.nativead.adapter.AMPSNativeAdAdapterListener;
import xyz.calretra.amps.ad.nativead.adapter.AMPSNativeAdapter;
import xyz.calretra.amps.ad.nativead.inter.AMPSNativeAdExpressInfo;
import xyz.calretra.amps.base.AMPSBidResult;
import xyz.calretra.amps.common.AMPSError;
import xyz.calretra.amps.common.AMPSErrorCode;
import xyz.calretra.amps.init.inter.IAMPSChannelInitCallBack;
import xyz.calretra.amps.inner.AMPSAdBiddingListener;
import xyz.calretra.amps.model.AMPSAdapterModel;
import xyz.calretra.amps.tool.AMPSLogUtil;

public class MerakCustomNativeExpressAdapter extends AMPSNativeAdapter {
    /**
     * Assigned as soon as a request is issued, before its result arrives, and replaced on each new
     * request.
     */
    private UBiXNativeExpressManager expressManager;
    /**
     * Holds the first ad of the latest successful load. While it is null, getNativeListInfo
     * returns an empty list, isValid returns false and no notice reaches the SDK.
     */
    private NativeExpressAd currentAd;

    @Override
    public List<AMPSNativeAdExpressInfo> getNativeListInfo() {
        List<AMPSNativeAdExpressInfo> nativeAdExpressInfoList = new ArrayList<>();
        if(currentAd != null){
            // Outside bidding the configured mAdEcpm is used. In bidding the SDK price is cast to
            // int, which drops any fraction, so a price of 12.7 becomes 12.
            int ecpm = mAdEcpm;
            if(isBidding){
                ecpm = (int) currentAd.getPrice();
            }
            // Each call builds a fresh wrapper around the same ad, so the list holds at most one
            // entry.
            MerakCustomNativeExpressInfo nativeInfo = new MerakCustomNativeExpressInfo(currentAd, this, ecpm);
            nativeAdExpressInfoList.add(nativeInfo);
        }
        return nativeAdExpressInfoList;
    }

    @Override
    public boolean isValid() {
        if(currentAd != null){
            return currentAd.isValid();
        }
        return false;
    }

    @Override
    public void sendLossNotice(AMPSBidResult result) {
        super.sendLossNotice(result);
        if(currentAd != null){
            // The loss info carries the winning price, a platform label and a mapped reason code,
            // all taken from the bid result.
            UBiXAdLossInfo lossInfo = MerakCustomUtils.getLossInfo(result);
            currentAd.lossNotice(lossInfo);
        }
    }

    @Override
    public void sendWinNotice(AMPSBidResult result) {
        super.sendWinNotice(result);
        if(currentAd != null){
            // The SDK is told the eCPM that won the auction.
            currentAd.winNotice(result.getEcpm());
        }
    }

    @Override
    public void startBid(Context context, AMPSAdapterModel adapterModel, AMPSAdBiddingListener biddingListener) {
        super.startBid(context, adapterModel, biddingListener);
        // A bidding round always initialises the channel and issues a fresh request.
        initSDK(context);
    }

    @Override
    public void loadNetworkAd(Context context, AMPSAdapterModel adapterModel, AMPSNativeAdAdapterListener nativeAdAdapterListener) {
        super.loadNetworkAd(context, adapterModel, nativeAdAdapterListener);
        // When a bidding round has already issued a request, the load phase reports success at
        // once instead of requesting again.
        if(isBidding && expressManager != null){
            onAdLoad();
            return;
        }
        initSDK(context);
    }

    private void initSDK(Context context){
        // On failure, the channel's own error code and message go straight to onAdFailed, so the
        // SDK is never asked for an ad.
        MerakCustomInitAdapter.getInstance().initSDK(mInitAdapterConfig, new IAMPSChannelInitCallBack() {
            @Override
            public void successCallBack() {
                loadNativeExpressAd(context);
            }

            @Override
            public void failCallBack(AMPSError error) {
                AMPSLogUtil.d("amps_log_tag", " UBiX loadNativeExpressAd onAdLoadFailed code:" + error.getCode() + " message:"+error.getMessage());
                onAdFailed(error.getCode(), error.getMessage());
            }
        });
    }

    private void loadNativeExpressAd(Context context){

        AMPSLogUtil.d("amps_log_tag", " UBiX start loadNativeExpressAd  spaceId:" + mSpaceId);

        expressManager = UBiXAdManager.createNativeExpressAd();
        // The application context is passed instead of the caller's context.
        expressManager.loadNativeExpressAd(context.getApplicationContext(), mSpaceId, new UBiXNativeExpressAdListener() {
            @Override
            public void onAdLoadSucceed(List<NativeExpressAd> list) {
                AMPSLogUtil.d("amps_log_tag", " UBiX loadNativeExpressAd onAdLoadSucceed");
                // A success callback with a null or empty list is reported as a failure, using the
                // framework's ad-is-null error.
                if(list == null || list.isEmpty()){
                    AMPSErrorCode.ChannelErrorEnum unknownErrorEnum = AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_AD_IS_NULL;
                    onAdFailed(unknownErrorEnum.getErrorCode(), unknownErrorEnum.getErrorMsg());
                }else{
                    // Only the first ad is kept, and any others in the list are ignored.
                    currentAd = list.get(0);

                    // In bidding mode the price is reported and the load result waits for the
                    // framework. Otherwise the load is reported directly.
                    if(isBidding){
                        int ecpm = (int) currentAd.getPrice();
                        onC2SBiddingSuccess(ecpm);
                    } else{
                        onAdLoad();
                    }
                }
            }

            @Override
            public void onAdLoadFailed(AdError adError) {
                // The defaults from MerakCustomUtils are used when the SDK passes a null error.
                String errorCode = MerakCustomUtils.defaultErrorCode;
                String errorMessage = MerakCustomUtils.defaultErrorMessage;
                if(adError != null){
                    errorCode = String.valueOf(adError.getErrorCode());
                    errorMessage = adError.getErrorMessage();
                }
                AMPSLogUtil.d("amps_log_tag", " UBiX loadNativeExpressAd onError code:" + errorCode + " message:" + errorMessage);
                onAdFailed(errorCode, errorMessage);
            }
        });

        // The request is sent here, after the listener was attached in the call above, and its
        // results arrive in that listener.
        expressManager.loadAd();
    }
}
