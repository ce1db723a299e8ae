/*
 * Fetches interstitial ads from the ad network for the mediation layer, in either bidding or plain
 * loading mode. Both startBid and loadNetworkAd initialize the SDK through MsBzInitManager and
 * then call loadAd, which requests an ad for the space id using a slot with click-to-close turned
 * off. On ready, the ad is kept in interstitialAd, its eCPM is parsed as the bid price and its
 * interaction events are forwarded to the base class. It then reports onC2SBiddingSuccess in
 * bidding mode or onAdLoad otherwise. In bidding mode a later loadNetworkAd reuses the stored ad,
 * and showAd opens it over the given Activity.
 */
package com.garlerio.ookcam.amps.ms.intertitial;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.meishu.sdk.core.ad.MsAdSlot;
import com.meishu.sdk.core.ad.interstitial.InterstitialAd;
import com.meishu.sdk.core.ad.interstitial.InterstitialAdEventListener;
import com.meishu.sdk.core.ad.interstitial.InterstitialAdLoader;
import com.meishu.sdk.core.loader.InteractionListener;
import com.meishu.sdk.core.utils.AdErrorInfo;
import com.garlerio.ookcam.amps.ms.MsBzInitManager;

import java.util.UUID;

import xyz.calretra.amps.ad.interstitial.adapter.AMPSInterstitialAdAdapterListener;
import xyz.calretra.amps.ad.interstitial.adapter.AMPSInterstitialAdapter;
import xyz.calretra.amps.common.AMPSError;
import xyz.calretra.amps.init.inter.IAMPSChannelInitCallBack;
import xyz.calretra.amps.inner.AMPSAdBiddingListener;
import xyz.calretra.amps.model.AMPSAdapterModel;

public class MsBzIntertitialAdapter extends AMPSInterstitialAdapter {
    private static final String TAG = "MsBzIntertitialAdapter";
    private InterstitialAd interstitialAd;

    private void loadAd(Context context, AMPSAdapterModel ampsAdapterModel) {
        //init params
        String pid = ampsAdapterModel.getSpaceId();
        // With no space id the method returns silently, so the caller gets neither a load nor a
        // failure callback.
        if(TextUtils.isEmpty(pid)) return;

        //load ad
        MsAdSlot slot = new MsAdSlot.Builder().setPid(pid).setIsClickToClose(false).build();
        // context is cast to Activity, so a non-Activity Context throws here; the loader is local,
        // and only the ad it delivers is kept.
        InterstitialAdLoader interstitialAdLoader = new InterstitialAdLoader((Activity) context, slot, new InterstitialAdEventListener() {
            @Override
            public void onAdError(AdErrorInfo info) {
                String errCode = String.valueOf(info.getCode());
                String errMessage = info.getMessage();
                // The network's numeric error code is converted to a string for the base
                // onAdFailed.
                onAdFailed(errCode, errMessage);
            }

            @Override
            public void onAdReady(InterstitialAd ad) {
                try {
                    interstitialAd = ad;
                    // Defaults to 0 when there is no ad data or the eCPM string does not parse as
                    // an int; e.g. "800" gives 800, while "8.5" gives 0.
                    int bidPrice = 0;
                    if (ad != null) {
                        if (ad.getData() != null) {
                            String bidId = UUID.randomUUID().toString();

                            if (ad.getData() != null) {
                                try {
                                    bidPrice = Integer.parseInt(ad.getData().getEcpm());
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        // Click, close and exposure map to onAdClicked, onAdDismiss and onAdShow
                        // on this adapter.
                        ad.setInteractionListener(new InteractionListener() {
                            @Override
                            public void onAdClicked() {
                                MsBzIntertitialAdapter.this.onAdClicked();
                            }

                            @Override
                            public void onAdClosed() {
                                MsBzIntertitialAdapter.this.onAdDismiss();
                            }

                            @Override
                            public void onAdExposure() {
                                MsBzIntertitialAdapter.this.onAdShow();
                            }
                        });
                        // In bidding mode the load is not reported here; loadNetworkAd reports it
                        // later once the stored ad is reused.
                        if (isBidding) {
                            onC2SBiddingSuccess(bidPrice);
                        } else {
                            Log.e("amps_log_tag","call onAdLoad");
                            onAdLoad();
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });

        interstitialAdLoader.loadAd();
    }


    @Override
    public boolean isValid() {
        // Reports whether an ad has been received; showing it does not reset this.
        return interstitialAd != null;
    }


    @Override
    public void showAd(Activity context) {
        // Ignored until an ad has been received.
        if(interstitialAd != null) interstitialAd.showAd(context);
    }

    //  C2S bidding
    @Override
    public void startBid(Context context, AMPSAdapterModel ampsAdapterModel, AMPSAdBiddingListener listener) {
        // Bidding entry: the base class takes the request first, and the SDK then initializes and
        // loads, with the price coming back through onAdReady.
        super.startBid(context, ampsAdapterModel, listener);

        //init SDK
        MsBzInitManager.getInstance().initSDK(ampsAdapterModel.getAmpsInitAdapterConfig(), new IAMPSChannelInitCallBack() {
            @Override
            public void successCallBack() {
                loadAd(context, ampsAdapterModel);
            }

            @Override
            public void failCallBack(AMPSError ampsError) {
                onAdFailed(String.valueOf(ampsError.getCode()), ampsError.getMessage());
            }
        });
    }

    @Override
    public void loadNetworkAd(Context context, AMPSAdapterModel ampsAdapterModel, AMPSInterstitialAdAdapterListener listener) {
        super.loadNetworkAd(context, ampsAdapterModel, listener);
        // if enable C2S Bidding
        if(isBidding){
            // If the bid already fetched an ad, onAdLoad is reported at once and no second network
            // request is made.
            if(interstitialAd != null){
                onAdLoad();
                return;
            }
        }

        //init SDK
        MsBzInitManager.getInstance().initSDK(ampsAdapterModel.getAmpsInitAdapterConfig(), new IAMPSChannelInitCallBack() {
            @Override
            public void successCallBack() {
                loadAd(context, ampsAdapterModel);
            }

            @Override
            public void failCallBack(AMPSError ampsError) {
                onAdFailed(String.valueOf(ampsError.getCode()), ampsError.getMessage());
            }
        });
    }
}
