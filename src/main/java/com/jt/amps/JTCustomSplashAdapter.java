/*
 * Connects a splash ad SDK to the AMPS mediation base class. Both startBid and loadNetworkAd go
 * through initSDK, which initializes the channel with the shared init adapter singleton and only
 * calls loadSplashAd once that succeeds. Each SDK listener callback is passed on to the matching
 * base-class callback. In C2S bidding, a load keeps the bidding data for later win and loss
 * notices and reports a price; loadNetworkAd then reuses the ad already created instead of
 * requesting again. showAd needs a live SDK object, and destroy releases it.
 */
package com.jt.amps;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.valnolix.ads.core.ValnoLixAdSlot;
import com.valnolix.ads.core.modle.AdError;
import com.valnolix.ads.core.modle.IValnoLixBiddingAdData;
import com.valnolix.ads.core.splash.ValnoLixSplashAd;
import com.valnolix.ads.core.splash.ValnoLixSplashListener;

import xyz.calretra.amps.ad.splash.adapter.AMPSSplashAdAdapterListener;
import xyz.calretra.amps.ad.splash.adapter.AMPSSplashAdapter;
import xyz.calretra.amps.base.AMPSBidResult;
import xyz.calretra.amps.common.AMPSError;
import xyz.calretra.amps.common.AMPSErrorCode;
import xyz.calretra.amps.init.inter.IAMPSChannelInitCallBack;
import xyz.calretra.amps.inner.AMPSAdBiddingListener;
import xyz.calretra.amps.model.AMPSAdapterModel;

/**
 * Bridges the ValnoLix splash SDK into AMPS. In client-side (C2S) bidding, a load is first reported
 * as a bid price, and the load itself is confirmed later in loadNetworkAd.
 */
public class JTCustomSplashAdapter extends AMPSSplashAdapter {
    /**
     * Built once, when the class loads, from the network name that the init singleton reports.
     */
    private static final String AMPS_LOG_TAG = JTCustomInitAdapter.getInstance().getNetworkName()+"_Splash_";
    /**
     * Set in loadSplashAd and cleared in destroy; isValid and loadNetworkAd check whether it is
     * non-null.
     */
    private ValnoLixSplashAd valnoLixSplashAd;
    /**
     * Only set on a C2S load; while it is null, sendWinNotice and sendLossNotice do nothing.
     */
    private IValnoLixBiddingAdData mBiddingAdData;

    /**
     * If init fails, the error is reported as a load failure and no ad request is made.
     */
    private void initSDK(){
        JTCustomInitAdapter.getInstance().initSDK(mInitAdapterConfig, new IAMPSChannelInitCallBack() {
            @Override
            public void failCallBack(AMPSError error) {
                Log.d(AMPS_LOG_TAG, "  failCallBack" +
                        " code:" + error.getCode() +
                        " message:" + error.getMessage());
                onAdFailed(error.getCode(), error.getMessage());
            }

            @Override
            public void successCallBack() {
                loadSplashAd();
            }
        });
    }

    private void loadSplashAd(){
        Log.d(AMPS_LOG_TAG, " SDK start "+" spaceId:" + mSpaceId);
        // Slot size comes from the view dimensions held by the base class, and the slot id comes
        // from mSpaceId.
        ValnoLixAdSlot adSlot = new ValnoLixAdSlot.Builder()
                .setSlotId(mSpaceId)
                .setHeight(viewHeightPx)
                .setWidth(viewWidthPx)
                .setAdType(5)
                .build();

        valnoLixSplashAd = new ValnoLixSplashAd(mContext, adSlot, new ValnoLixSplashListener() {
            @Override
            public void onAdClicked() {
                Log.d(AMPS_LOG_TAG, "  onAdClicked"
                        +" spaceId:" + mSpaceId);
                JTCustomSplashAdapter.this.onAdClicked();
            }

            @Override
            public void onAdDismissed() {
                Log.d(AMPS_LOG_TAG, "  onAdDismissed"
                        +" spaceId:" + mSpaceId);
                onAdDismiss();
            }

            @Override
            public void onAdLoaded(IValnoLixBiddingAdData adData) {
                Log.d(AMPS_LOG_TAG, "  onAdLoadSuccess"
                        +" spaceId:" + mSpaceId);
                // In C2S mode, onAdLoad is not called here: the price goes to the bidding layer,
                // and the load is confirmed later in loadNetworkAd.
                if (isC2SAdSource()) {
                    mBiddingAdData = adData;
                    int price = 0;
                    try {
                        // The eCPM goes through its text form, so 150 becomes 150; text that is
                        // not an integer, such as "12.5", makes parsing throw, and the bid is
                        // reported as 0.
                        price = Integer.parseInt((String.valueOf(adData.getEcpm())));
                    }catch (Exception e){
                    }
                    Log.d(AMPS_LOG_TAG, "  onAdLoadSuccess"
                            +" price ecpm:" + price);
                    onC2SBiddingSuccess(price);
                }else{
                    onAdLoad();
                }
            }

            @Override
            public void onAdPresent() {
                Log.d(AMPS_LOG_TAG, "  onAdPresent"
                        +" spaceId:" + mSpaceId);
                onAdShow();
            }

            @Override
            public void onNoAd(AdError adError) {
                String errorCode = String.valueOf(adError.getCode());
                String errorMsg = adError.getMessage();
                Log.d(AMPS_LOG_TAG, "  onError"
                        +" code:" + errorCode
                        +" message:" + errorMsg
                        +" spaceId:" + mSpaceId);
                // A failure here is a load failure, unlike onShowError below, which reports a show
                // failure.
                onAdFailed(errorCode, errorMsg);
            }

            @Override
            public void onShowError(AdError adError) {
                String errorCode = String.valueOf(adError.getCode());
                String errorMsg = adError.getMessage();
                Log.d(AMPS_LOG_TAG, "  onError"
                        +" code:" + errorCode
                        +" message:" + errorMsg
                        +" spaceId:" + mSpaceId);
                onAdShowFailed(errorCode, errorMsg);
            }

        });
        // Asynchronous: the outcome arrives only through the listener above.
        valnoLixSplashAd.loadAd();
    }

    @Override
    public void destroy() {
        // The base class is torn down before the SDK ad is released and the field is cleared, so
        // isValid turns false afterwards.
        super.destroy();
        if (valnoLixSplashAd != null) {
            valnoLixSplashAd.destroy();
            valnoLixSplashAd = null;
        }
    }

    @Override
    public boolean isValid() {
        // True as soon as an SDK object exists, even before it has loaded or after it has failed.
        return (valnoLixSplashAd != null);
    }

    @Override
    public void sendLossNotice(AMPSBidResult bidResult) {
        if (mBiddingAdData != null && bidResult != null) {
            Log.d(AMPS_LOG_TAG, "  sendLossNotice"
                    +" w:"+bidResult.getWinPrice());
            // The loss reason is always PRICE_FILTER; the SDK gets the winning price and the
            // winning channel name.
            mBiddingAdData.notifyLoss(bidResult.getWinPrice(),IValnoLixBiddingAdData.LOSS_REASON.PRICE_FILTER, bidResult.getChannelName());
        }
    }

    @Override
    public void sendWinNotice(AMPSBidResult bidResult) {
        if (mBiddingAdData != null && bidResult != null) {
            Log.d(AMPS_LOG_TAG, "  sendWinNotice"
                    +" w:"+bidResult.getWinPrice());
            mBiddingAdData.notifyWin(bidResult.getWinPrice());
        }
    }

    @Override
    public void showAd(ViewGroup container) {
        // A missing ad or a null container both report the container-null error code.
        if (isValid() && container != null) {
            valnoLixSplashAd.show(container);
        } else {
            onAdShowFailed(AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_AD_CONTAINER_NULL.getErrorCode(),
                    AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_AD_CONTAINER_NULL.getErrorMsg());
        }
    }

    @Override
    public void startBid(Context context, AMPSAdapterModel adapterModel, AMPSAdBiddingListener bidListener) {
        super.startBid(context, adapterModel, bidListener);
        // During bidding the request starts here, and its result comes back as
        // onC2SBiddingSuccess.
        initSDK();
    }

    @Override
    public void loadNetworkAd(Context context, AMPSAdapterModel adapterModel, AMPSSplashAdAdapterListener splashAdListener) {
        super.loadNetworkAd(context, adapterModel, splashAdListener);
        // Reuses the ad created during bidding; in any other case, or when bidding produced no ad,
        // it runs the full init and load again.
        if (isC2SAdSource() &&valnoLixSplashAd != null) {
            onAdLoad();
        } else {
            initSDK();
        }
    }
}
