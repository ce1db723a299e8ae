/*
 * Lets the mediation layer fetch banner ads from the ad network, in either bidding or plain
 * loading mode. startBid and loadNetworkAd both initialize the SDK through MsBzInitManager and
 * then call loadAd. When the ad is ready, its listener stores it in iBannerAd, reads its eCPM as
 * the bid price and forwards click, close and exposure events to the base class. It then reports
 * onC2SBiddingSuccess when isBidding is set, or onAdLoad when it is not. A later loadNetworkAd in
 * bidding mode reuses the stored ad instead of requesting a new one, and showAd puts it into a
 * container.
 */
package com.garlerio.ookcam.amps.ms.banner;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.meishu.sdk.core.ad.MsAdSlot;
import com.meishu.sdk.core.ad.banner.BannerAdEventListener;
import com.meishu.sdk.core.ad.banner.BannerAdLoader;
import com.meishu.sdk.core.ad.banner.IBannerAd;
import com.meishu.sdk.core.loader.InteractionListener;
import com.meishu.sdk.core.utils.AdErrorInfo;
import com.garlerio.ookcam.amps.ms.MsBzInitManager;

import java.util.UUID;

import xyz.calretra.amps.ad.banner.adapter.AMPSBannerAdAdapterListener;
import xyz.calretra.amps.ad.banner.adapter.AMPSBannerAdapter;
import xyz.calretra.amps.common.AMPSError;
import xyz.calretra.amps.init.inter.IAMPSChannelInitCallBack;
import xyz.calretra.amps.inner.AMPSAdBiddingListener;
import xyz.calretra.amps.model.AMPSAdapterModel;

public class MsBzBannerAdapter extends AMPSBannerAdapter {

    private BannerAdLoader bannerAdLoader;
    private IBannerAd iBannerAd;

    private void loadAd(Context context, AMPSAdapterModel ampsAdapterModel) {
        //init params
        String pid = ampsAdapterModel.getSpaceId();
        // An empty space id returns without any success or failure callback.
        if(TextUtils.isEmpty(pid)) return;

        //load ad
        MsAdSlot slot = new MsAdSlot.Builder().setPid(pid).build();
        // The cast requires context to be an Activity; any other Context throws
        // ClassCastException.
        bannerAdLoader = new BannerAdLoader((Activity) context,slot,new BannerAdEventListener() {
            @Override
            public void onAdError(AdErrorInfo info) {
                String errorCode = String.valueOf(info.getCode());
                String errorMessage = info.getMessage();
                onAdFailed(errorCode,errorMessage);
            }

            @Override
            public void onAdReady(IBannerAd ad) {
                try {
                    iBannerAd = ad;
                    // The price stays 0 when the ad has no data or its eCPM is not an integer
                    // string; e.g. "1250" gives 1250, while "12.5" or null throws
                    // NumberFormatException and leaves 0.
                    int bidPrice = 0;
                    if (ad != null) {
                        if (ad.getData() != null) {
                            String bidId = UUID.randomUUID().toString();
                            if (ad.getData() != null ) {
                                try {
                                    bidPrice = Integer.parseInt(ad.getData().getEcpm());
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        // Maps the network's click, close and exposure events to the base
                        // adapter's click, dismiss and show callbacks.
                        ad.setInteractionListener(new InteractionListener() {
                            @Override
                            public void onAdClicked() {
                                MsBzBannerAdapter.this.onAdClicked();
                            }

                            @Override
                            public void onAdClosed() {
                                MsBzBannerAdapter.this.onAdDismiss();
                            }

                            @Override
                            public void onAdExposure() {
                                MsBzBannerAdapter.this.onAdShow();
                            }
                        });
                        // In bidding mode only the price is reported here; onAdLoad is sent later
                        // from loadNetworkAd.
                        if (isBidding) {
                            onC2SBiddingSuccess(bidPrice);
                        } else {
                            onAdLoad();
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });

        bannerAdLoader.loadAd();
    }


    @Override
    public boolean isValid() {
        // True as soon as any ad has arrived, whether or not it has been shown.
        return iBannerAd != null;
    }


    @Override
    public void showAd(ViewGroup adContainer) {
        // Does nothing if no ad has arrived yet.
        if(iBannerAd != null) iBannerAd.showAd(adContainer);
    }

    //  C2S bidding
    @Override
    public void startBid(Context context, AMPSAdapterModel ampsAdapterModel, AMPSAdBiddingListener listener) {
        // The base class handles the bid request first, and then initialization and loading start.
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
    public void loadNetworkAd(Context context, AMPSAdapterModel ampsAdapterModel, AMPSBannerAdAdapterListener listener) {
        super.loadNetworkAd(context, ampsAdapterModel, listener);
        // if enable C2S Bidding
        if(isBidding){
            if(iBannerAd != null){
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
