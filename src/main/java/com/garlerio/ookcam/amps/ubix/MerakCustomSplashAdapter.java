/*
 * Connects the framework's splash ad slot to the UBiX splash manager, using the same
 * init-then-load flow as the native adapter. startBid and loadNetworkAd both call initSDK, which
 * on successful channel initialisation creates the manager and requests an ad. The ad counts as
 * loaded when onAdResponseSucceed fires, which reports either the bid price or onAdLoad;
 * onAdLoadSucceed only logs. showAd places the ad in a container. Exposure, click, skip and close
 * events are passed to the base-class hooks, and both skip and close map to onAdDismiss.
 */
package com.garlerio.ookcam.amps.ubix;

import android.content.Context;
import android.view.ViewGroup;

import com.ubix.ssp.open.AdError;
import com.ubix.ssp.open.UBiXAdLossInfo;
import com.ubix.ssp.open.manager.UBiXAdManager;
import com.ubix.ssp.open.splash.UBiXSplashAdListener;
import com.ubix.ssp.open.splash.UBiXSplashManager;

import xyz.calretra.amps.ad.splash.adapter.AMPSSplashAdAdapterListener;
import xyz.calretra.amps.ad.splash.adapter.AMPSSplashAdapter;
import xyz.calretra.amps.base.AMPSBidResult;
import xyz.calretra.amps.common.AMPSError;
import xyz.calretra.amps.common.AMPSErrorCode;
import xyz.calretra.amps.init.inter.IAMPSChannelInitCallBack;
import xyz.calretra.amps.inner.AMPSAdBiddingListener;
import xyz.calretra.amps.model.AMPSAdapterModel;
import xyz.calretra.amps.tool.AMPSLogUtil;

public class MerakCustomSplashAdapter extends AMPSSplashAdapter {
    /**
     * It is null until a request is issued. While null, isValid returns false, showAd reports a
     * failure and the notices are skipped.
     */
    UBiXSplashManager splashManager = null;

    @Override
    public void destroy() {
        super.destroy();
        // The SDK manager is released after the base class's own cleanup.
        if(splashManager != null){
            splashManager.destroy();
        }
    }

    @Override
    public boolean isValid() {
        if(splashManager != null){
            return splashManager.isValid();
        }
        return false;
    }

    @Override
    public void sendLossNotice(AMPSBidResult result) {
        super.sendLossNotice(result);

        // Any Throwable from building the loss info or from the SDK call is printed and swallowed,
        // so the notice never throws back into the framework.
        try{
            if(splashManager != null){
                UBiXAdLossInfo lossInfo = MerakCustomUtils.getLossInfo(result);
                splashManager.lossNotice(lossInfo);
            }
        }catch (Throwable t){
            t.printStackTrace();
        }
    }

    @Override
    public void sendWinNotice(AMPSBidResult result) {
        super.sendWinNotice(result);
        try {
            if(null != splashManager){
                // The SDK is told the eCPM that won the auction.
                int ecpm = result.getEcpm();
                splashManager.winNotice(ecpm);
            }
        } catch (Throwable t){
            t.printStackTrace();
        }
    }

    @Override
    public void showAd(ViewGroup adContainer) {

        // A missing manager and a missing container both report the container-null error, and
        // nothing is shown.
        if(splashManager != null && adContainer != null){
            splashManager.showAd(adContainer);
        } else{
            AMPSErrorCode.ChannelErrorEnum channelErrorEnum = AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_AD_CONTAINER_NULL;
            onAdShowFailed(channelErrorEnum.getErrorCode(), channelErrorEnum.getErrorMsg());
        }

    }

    @Override
    public void startBid(Context context, AMPSAdapterModel adapterModel, AMPSAdBiddingListener biddingListener) {
        super.startBid(context, adapterModel, biddingListener);
        initSDK(context);
    }

    @Override
    public void loadNetworkAd(Context context, AMPSAdapterModel adapterModel, AMPSSplashAdAdapterListener splashAdAdapterListener) {
        super.loadNetworkAd(context, adapterModel, splashAdAdapterListener);
        // When a bidding round has already issued a request, the load phase reports success at
        // once instead of requesting again.
        if(isBidding && splashManager != null){
            AMPSLogUtil.d("amps_log_tag", " UBiX loadSplashAdPre onAdLoadSucceed spaceId:" + mSpaceId);
            onAdLoad();
            return;
        }
        initSDK(context);
    }

    private void initSDK(Context context){
        MerakCustomInitAdapter.getInstance().initSDK(mInitAdapterConfig, new IAMPSChannelInitCallBack() {
            @Override
            public void successCallBack() {
                loadSplashAd(context);
            }

            @Override
            public void failCallBack(AMPSError error) {
                AMPSLogUtil.d("amps_log_tag", " UBiX loadSplashAd onSplashLoadFail code:" + error.getCode() + " message:"+error.getMessage());
                onAdFailed(error.getCode(), error.getMessage());
            }
        });
    }

    private void loadSplashAd(Context context){
        AMPSLogUtil.d("amps_log_tag", " UBiX start loadSplashAd  spaceId:" + mSpaceId);
        // Each request gets a new manager, which replaces any earlier one.
        splashManager = UBiXAdManager.createSpreadAd();
        splashManager.loadSplashAd(context.getApplicationContext(), mSpaceId, new UBiXSplashAdListener() {
            @Override
            public void onAdResponseSucceed() {
                AMPSLogUtil.d("amps_log_tag", " UBiX loadSplashAd onAdResponseSucceed spaceId:" + mSpaceId);
                if(isBidding){
                    // In bidding mode the price is read from the manager and cast to int, which
                    // drops any fraction.
                    int ecpm = (int) splashManager.getPrice();
                    onC2SBiddingSuccess(ecpm);
                }else {
                    onAdLoad();
                }
            }
            @Override
            public void onAdClosed() {
                AMPSLogUtil.d("amps_log_tag", " UBiX loadSplashAd onAdClosed spaceId:" + mSpaceId);
                onAdDismiss();
            }
            @Override
            public void onAdExposeFailed(AdError adError) {
                // The defaults from MerakCustomUtils are used when the SDK passes a null error.
                String errorCode = MerakCustomUtils.defaultErrorCode;
                String errorMessage = MerakCustomUtils.defaultErrorMessage;
                if(adError != null){
                    errorCode = String.valueOf(adError.getErrorCode());
                    errorMessage = adError.getErrorMessage();
                }
                AMPSLogUtil.d("amps_log_tag", " UBiX loadSplashAd onAdExposeFailed spaceId:" + mSpaceId);
                onAdShowFailed(errorCode, errorMessage);
            }

            @Override
            public void onAdExposed() {
                AMPSLogUtil.d("amps_log_tag", " UBiX loadSplashAd onAdExposed spaceId:" + mSpaceId);
                onAdShow();
            }

            @Override
            public void onAdLoadSucceed() {
                AMPSLogUtil.d("amps_log_tag", " UBiX loadSplashAd onAdLoadSucceed spaceId:" + mSpaceId);
            }

            @Override
            public void onAdLoadFailed(AdError adError) {
                String errorCode = MerakCustomUtils.defaultErrorCode;
                String errorMessage = MerakCustomUtils.defaultErrorMessage;
                if(adError != null){
                    errorCode = String.valueOf(adError.getErrorCode());
                    errorMessage = adError.getErrorMessage();
                }
                AMPSLogUtil.d("amps_log_tag", " UBiX loadSplashAd onAdLoadFailed code:" + errorCode + " message:" + errorMessage + " spaceId:" + mSpaceId);
                onAdFailed(errorCode, errorMessage);
            }

            @Override
            public void onAdSkipped() {
                AMPSLogUtil.d("amps_log_tag", " UBiX loadSplashAd onAdSkipped spaceId:" + mSpaceId);
                onAdDismiss();
            }

            @Override
            public void onAdClicked() {
                AMPSLogUtil.d("amps_log_tag", " UBiX loadSplashAd onAdClicked spaceId:" + mSpaceId);
                // The qualified call reaches the adapter's onAdClicked. An unqualified call inside
                // this listener would call the listener's own onAdClicked again.
                MerakCustomSplashAdapter.this.onAdClicked();
            }
        });

        // The request is sent here, after the listener was attached in the call above.
        splashManager.loadAd();
    }
}
