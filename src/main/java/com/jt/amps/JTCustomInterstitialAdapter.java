/*
 * Loads and shows a ValnoLix interstitial for AMPS, in either plain or client-side bidding mode.
 * Both startBid and loadNetworkAd first run the shared init adapter. Its success callback creates
 * and loads the ValnoLix ad, and the ValnoLix listener forwards each event to the matching AMPS
 * callback. In bidding mode a load reports its eCPM and keeps the bidding data for win and loss
 * notices, and a later loadNetworkAd reuses the ad that is already loaded.
 */
package com.jt.amps;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.valnolix.ads.core.ValnoLixAdSlot;
import com.valnolix.ads.core.interstitial.ValnoLixInterstitialAd;
import com.valnolix.ads.core.interstitial.ValnoLixInterstitialListener;
import com.valnolix.ads.core.modle.AdError;
import com.valnolix.ads.core.modle.IValnoLixBiddingAdData;

import xyz.calretra.amps.ad.interstitial.adapter.AMPSInterstitialAdAdapterListener;
import xyz.calretra.amps.ad.interstitial.adapter.AMPSInterstitialAdapter;
import xyz.calretra.amps.base.AMPSBidResult;
import xyz.calretra.amps.common.AMPSError;
import xyz.calretra.amps.common.AMPSErrorCode;
import xyz.calretra.amps.init.inter.IAMPSChannelInitCallBack;
import xyz.calretra.amps.inner.AMPSAdBiddingListener;
import xyz.calretra.amps.model.AMPSAdapterModel;

/**
 * Interstitial adapter that loads and shows ValnoLix ads for AMPS. It supports both plain loads and
 * client-side bidding.
 */
public class JTCustomInterstitialAdapter extends AMPSInterstitialAdapter {

    /**
     * Computed once when the class loads, giving the tag "valnolix_Inter_"; this also creates the
     * shared init adapter.
     */
    private static final String AMPS_LOG_TAG = JTCustomInitAdapter.getInstance().getNetworkName() + "_Inter_";
    /**
     * Created on each load. isValid and showAd only test it for non-null, so it counts as valid
     * from creation onward, before onAdLoaded fires.
     */
    private ValnoLixInterstitialAd valnoLixInterstitialAd;
    /**
     * Set only when a bidding load succeeds; while it is null, win and loss notices are skipped.
     */
    private IValnoLixBiddingAdData mBiddingAdData;

    private void initSDK() {
        // An init failure is reported as a load failure. A ValnoLix load starts only on success,
        // so no ad object exists when init fails.
        JTCustomInitAdapter.getInstance().initSDK(mInitAdapterConfig, new IAMPSChannelInitCallBack() {
            @Override
            public void failCallBack(AMPSError error) {
                Log.d(AMPS_LOG_TAG, " failCallBack code:" + error.getCode() + " message:" + error.getMessage());
                onAdFailed(error.getCode(), error.getMessage());
            }

            @Override
            public void successCallBack() {
                loadInterstitialAd();
            }
        });
    }

    private void loadInterstitialAd() {
        Log.d(AMPS_LOG_TAG, "  start spaceId:" + mSpaceId);
        ValnoLixAdSlot adSlot = new ValnoLixAdSlot.Builder()
                .setSlotId(mSpaceId)
                .setAdType(2)
                .build();

        // Each ValnoLix event is logged with the space id and forwarded to the corresponding AMPS
        // adapter callback.
        valnoLixInterstitialAd = new ValnoLixInterstitialAd(mContext, adSlot, new ValnoLixInterstitialListener() {
            @Override
            public void onAdLoaded(IValnoLixBiddingAdData biddingAdData) {
                Log.d(AMPS_LOG_TAG, "  onAdLoaded spaceId:" + mSpaceId);
                // In bidding mode the load is reported as a bid with its price, and onAdLoad is
                // left to loadNetworkAd.
                if (isC2SAdSource()) {
                    mBiddingAdData = biddingAdData;
                    int ecpm = 0;
                    try {
                        // The eCPM passes through String.valueOf and then parseInt. A whole value
                        // such as 1500 gives 1500, while text like 15.5 throws, so the bid is sent
                        // with 0.
                        ecpm = Integer.parseInt(String.valueOf(biddingAdData.getEcpm()));
                    } catch (Exception ignore) {
                    }
                    Log.d(AMPS_LOG_TAG, "  onAdLoaded price ecpm:" + ecpm);
                    onC2SBiddingSuccess(ecpm);
                } else {
                    onAdLoad();
                }
            }

            @Override
            public void onAdPresent() {
                Log.d(AMPS_LOG_TAG, "  onAdPresent spaceId:" + mSpaceId);
                onAdShow();
            }

            @Override
            public void onShowError(AdError adError) {
                String code = String.valueOf(adError.getCode());
                String message = adError.getMessage();
                Log.d(AMPS_LOG_TAG, "  onShowError code:" + code + " message:" + message + " spaceId:" + mSpaceId);
                onAdShowFailed(code, message);
            }

            @Override
            public void onAdDismissed() {
                Log.d(AMPS_LOG_TAG, "  onAdDismissed spaceId:" + mSpaceId);
                onAdDismiss();
            }

            @Override
            public void onNoAd(AdError adError) {
                String code = String.valueOf(adError.getCode());
                String message = adError.getMessage();
                Log.d(AMPS_LOG_TAG, "  onNoAd code:" + code + " message:" + message + " spaceId:" + mSpaceId);
                onAdFailed(code, message);
            }

            @Override
            public void onAdClicked() {
                Log.d(AMPS_LOG_TAG, "  onAdClicked spaceId:" + mSpaceId);
                JTCustomInterstitialAdapter.this.onAdClicked();
            }
        });
        valnoLixInterstitialAd.loadAd();
    }

    @Override
    public void destroy() {
        // super runs first. The field is then nulled, so isValid turns false and a later bidding
        // loadNetworkAd reloads instead of reusing the ad.
        super.destroy();
        if (valnoLixInterstitialAd != null) {
            valnoLixInterstitialAd.destroy();
            valnoLixInterstitialAd = null;
        }
    }

    @Override
    public boolean isValid() {
        return valnoLixInterstitialAd != null;
    }

    @Override
    public void sendLossNotice(AMPSBidResult params) {
        if (mBiddingAdData != null && params != null) {
            Log.d(AMPS_LOG_TAG, "  sendLossNotice w:" + params.getWinPrice());
            String winAdn = params.getChannelName();
            // A loss is always reported with the price-filter reason and the winning channel name;
            // nothing is sent after a non-bidding load.
            mBiddingAdData.notifyLoss(params.getWinPrice(), IValnoLixBiddingAdData.LOSS_REASON.PRICE_FILTER, winAdn);
        }
    }

    @Override
    public void sendWinNotice(AMPSBidResult param) {
        if (mBiddingAdData != null && param != null) {
            Log.d(AMPS_LOG_TAG, "  sendWinNotice w:" + param.getWinPrice());
            mBiddingAdData.notifyWin(param.getWinPrice());
        }
    }

    @Override
    public void showAd(Activity activity) {
        // A missing ad and a null activity are both reported with the ad-container-null error
        // code.
        if (isValid() && activity != null) {
            valnoLixInterstitialAd.show(activity);
        } else {
            onAdShowFailed(AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_AD_CONTAINER_NULL.getErrorCode(),
                    AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_AD_CONTAINER_NULL.getErrorMsg());
        }
    }

    @Override
    public void startBid(Context context, AMPSAdapterModel params, AMPSAdBiddingListener listener) {
        super.startBid(context, params, listener);
        // In the bidding path, the result arrives through onC2SBiddingSuccess from onAdLoaded, or
        // through onAdFailed when init or the load fails.
        initSDK();
    }

    @Override
    public void loadNetworkAd(Context context, AMPSAdapterModel params, AMPSInterstitialAdAdapterListener listener) {
        super.loadNetworkAd(context, params, listener);
        // After a bid, the ad loaded during startBid is reused and reported as loaded at once.
        // Otherwise init and a fresh load run, and the new ad object replaces any previous one.
        if (isC2SAdSource() && valnoLixInterstitialAd != null) {
            onAdLoad();
            return;
        }
        initSDK();
    }
}
