/*
 * Loads and shows UBiX interstitial ads as an AMPS interstitial adapter. startBid and
 * loadNetworkAd both go through initSDK. It runs the shared MerakCustomInitAdapter init with the
 * inherited config, and on success creates a UBiX interstitial manager for the inherited space id
 * whose listener forwards load, exposure, click and close events to the base-class callbacks.
 * isValid, showAd, destroy and the win and loss notices all act on that manager. loadNetworkAd
 * reuses it after a bid instead of loading again.
 */
package com.garlerio.ookcam.amps.ubix;

import android.app.Activity;
import android.content.Context;

import com.ubix.ssp.open.AdError;
import com.ubix.ssp.open.interstitial.UBiXInterstitialAdListener;
import com.ubix.ssp.open.interstitial.UBiXInterstitialManager;
import com.ubix.ssp.open.manager.UBiXAdManager;

import xyz.calretra.amps.ad.interstitial.adapter.AMPSInterstitialAdAdapterListener;
import xyz.calretra.amps.ad.interstitial.adapter.AMPSInterstitialAdapter;
import xyz.calretra.amps.base.AMPSBidResult;
import xyz.calretra.amps.common.AMPSError;
import xyz.calretra.amps.common.AMPSErrorCode;
import xyz.calretra.amps.init.inter.IAMPSChannelInitCallBack;
import xyz.calretra.amps.inner.AMPSAdBiddingListener;
import xyz.calretra.amps.model.AMPSAdapterModel;
import xyz.calretra.amps.tool.AMPSLogUtil;

public class MerakCustomInterstitialAdapter extends AMPSInterstitialAdapter {

    /**
     * Each load replaces this field with a new manager. isValid asks the manager itself whether it
     * is usable, rather than testing only that the field is set.
     */
    private UBiXInterstitialManager interstitialManager;

    private void initSDK(Context context) {
        MerakCustomInitAdapter.getInstance().initSDK(mInitAdapterConfig, new IAMPSChannelInitCallBack() {
            @Override
            public void successCallBack() {
                loadInterstitialAd(context);
            }

            @Override
            public void failCallBack(AMPSError ampsError) {
                AMPSLogUtil.d("amps_log_tag", " UBiX loadInterstitialAd onAdLoadFailed code:" + ampsError.getCode() + " message:" + ampsError.getMessage());
                // If init fails, no request is made and the error's code goes to onAdFailed
                // without being converted to a string.
                onAdFailed(ampsError.getCode(), ampsError.getMessage());
            }
        });
    }

    private void loadInterstitialAd(Context context) {
        AMPSLogUtil.d("amps_log_tag", " UBiX start loadInterstitialAd  spaceId:" + mSpaceId);
        // Each load creates a fresh manager and drops the reference to the earlier one.
        interstitialManager = UBiXAdManager.createInterstitialAd();
        interstitialManager.loadInterstitialAd(context.getApplicationContext(), mSpaceId, new UBiXInterstitialAdListener() {
            @Override
            public void onAdLoadSucceed() {
                AMPSLogUtil.d("amps_log_tag", " UBiX loadInterstitialAd onAdLoadSucceed spaceId:" + mSpaceId);
                // In bidding the manager's price is cast to int and sent as the bid. Otherwise
                // onAdLoad reports a plain load.
                if (isBidding) {
                    int price = (int) interstitialManager.getPrice();
                    onC2SBiddingSuccess(price);
                } else {
                    onAdLoad();
                }
            }

            @Override
            public void onAdLoadFailed(AdError adError) {
                // Code "99999" and a fixed message are used when the SDK passes a null error.
                // Otherwise the SDK's code is converted to a string.
                String code = "99999";
                String message = "未知错误，Error为空";
                if (adError != null) {
                    code = String.valueOf(adError.getErrorCode());
                    message = adError.getErrorMessage();
                }

                AMPSLogUtil.d("amps_log_tag", " UBiX loadInterstitialAd onAdLoadFailed code:" + code + " message:" + message + " spaceId:" + mSpaceId);
                onAdFailed(code, message);
            }

            @Override
            public void onAdExposed() {
                AMPSLogUtil.d("amps_log_tag", " UBiX loadInterstitialAd onAdExposed spaceId:" + mSpaceId);
                onAdShow();
            }

            @Override
            public void onAdExposeFailed(AdError adError) {
                // Uses the same null-error fallback as load failure, but reports through
                // onAdShowFailed, so a failed exposure counts as a show failure.
                String code = "99999";
                String message = "未知错误，Error为空";
                if (adError != null) {
                    code = String.valueOf(adError.getErrorCode());
                    message = adError.getErrorMessage();
                }

                AMPSLogUtil.d("amps_log_tag", " UBiX loadInterstitialAd onAdExposeFailed spaceId:" + mSpaceId);
                onAdShowFailed(code, message);
            }

            @Override
            public void onAdClicked() {
                AMPSLogUtil.d("amps_log_tag", " UBiX loadInterstitialAd onAdClicked spaceId:" + mSpaceId);
                MerakCustomInterstitialAdapter.this.onAdClicked();
            }

            @Override
            public void onAdClosed() {
                AMPSLogUtil.d("amps_log_tag", " UBiX loadSplashAd onSplashAdClose spaceId:" + mSpaceId);
                onAdDismiss();
            }
        });
        // loadAd is called only after the context, space id and listener have been passed to the
        // manager.
        interstitialManager.loadAd();
    }

    @Override
    public void destroy() {
        super.destroy();
        // Base cleanup runs first. The manager is destroyed only if a load created one, and the
        // field keeps its reference.
        if (interstitialManager != null) {
            interstitialManager.destroy();
        }
    }

    @Override
    public boolean isValid() {
        if (interstitialManager != null) {
            return interstitialManager.isValid();
        }
        return false;
    }

    @Override
    public void sendLossNotice(AMPSBidResult ampsBidResult) {
        super.sendLossNotice(ampsBidResult);
        // Notices go to the manager only if it exists. Any exception from building the loss info
        // or sending it is printed and swallowed.
        try {
            if (interstitialManager != null) {
                interstitialManager.lossNotice(MerakCustomUtils.getLossInfo(ampsBidResult));
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void sendWinNotice(AMPSBidResult ampsBidResult) {
        super.sendWinNotice(ampsBidResult);
        try {
            if (interstitialManager != null) {
                // The win notice passes the eCPM from the bid result, and errors are only printed.
                interstitialManager.winNotice(ampsBidResult.getEcpm());
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void showAd(Activity activity) {
        // A null activity, or no manager because nothing was loaded, is reported as a show failure
        // with the ad-container-null error.
        if (activity == null || interstitialManager == null) {
            onAdShowFailed(AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_AD_CONTAINER_NULL.getErrorCode(), AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_AD_CONTAINER_NULL.getErrorMsg());

        } else {
            interstitialManager.showAd(activity);
        }
    }

    @Override
    public void startBid(Context context, AMPSAdapterModel adapterModel, AMPSAdBiddingListener adBiddingListener) {
        super.startBid(context, adapterModel, adBiddingListener);
        initSDK(context);
    }

    @Override
    public void loadNetworkAd(Context context, AMPSAdapterModel adapterModel, AMPSInterstitialAdAdapterListener adapterListener) {
        super.loadNetworkAd(context, adapterModel, adapterListener);

        // After a bid that created a manager, this phase reports success without a new request.
        // Otherwise init and a fresh load run.
        if (isBidding && interstitialManager != null) {
            onAdLoad();
        } else {
            initSDK(context);
        }
    }
}
