/*
 * Wraps a Meishu splash ad in an AMPS splash adapter. startBid and loadNetworkAd both run the
 * shared MsBzInitManager init, and on success call loadAd, which requests one ad for the space id
 * through a SplashAdLoader. A non-null ready ad gets an interaction listener for exposure, click
 * and close, is stored in splashAd, and is reported as a bid price or as loaded. isValid, showAd,
 * destroy and the reuse step in loadNetworkAd all work on that stored ad.
 */
package com.garlerio.ookcam.amps.ms.splash;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import com.meishu.sdk.core.ad.MsAdSlot;
import com.meishu.sdk.core.ad.splash.ISplashAd;
import com.meishu.sdk.core.ad.splash.SplashAdEventListener;
import com.meishu.sdk.core.ad.splash.SplashAdLoader;
import com.meishu.sdk.core.loader.InteractionListener;
import com.meishu.sdk.core.utils.AdErrorInfo;
import com.meishu.sdk.core.utils.LogUtil;
import com.garlerio.ookcam.amps.ms.MsBzInitManager;

import java.util.UUID;

import xyz.calretra.amps.ad.splash.adapter.AMPSSplashAdAdapterListener;
import xyz.calretra.amps.ad.splash.adapter.AMPSSplashAdapter;
import xyz.calretra.amps.common.AMPSError;
import xyz.calretra.amps.init.inter.IAMPSChannelInitCallBack;
import xyz.calretra.amps.inner.AMPSAdBiddingListener;
import xyz.calretra.amps.model.AMPSAdapterModel;

public class MsBzSplashAdapter extends AMPSSplashAdapter {
    private static final String TAG = "MsBzSplashAdapter";
    /**
     * Set only after a non-null ad is ready, and cleared by destroy. It decides isValid, showAd
     * and whether loadNetworkAd reuses the result of a bid.
     */
    private ISplashAd splashAd;

    private void loadAd(Context context, AMPSAdapterModel adapterModel) {
        String pid = adapterModel.getSpaceId();

        // An empty or null space id ends the call before any request, so no success or failure
        // callback follows.
        if (TextUtils.isEmpty(pid)) {
            return;
        }

        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // The slot asks for a single ad.
        MsAdSlot build = new MsAdSlot.Builder().setPid(pid).setFetchCount(1).build();
        SplashAdLoader splashAdLoader = new SplashAdLoader(context, build, new SplashAdEventListener() {
            @Override
            public void onAdReady(ISplashAd ad) {
                // A null ad is ignored, so any ad stored earlier stays in place.
                if (ad != null) {
                    try {
                        // The price starts at 0 and stays 0 if the data is absent or the eCPM text
                        // is not an integer. "80" gives 80, while "8.5" throws and leaves 0.
                        int ecpm = 0;
                        if (ad.getData() != null) {
                            String token = UUID.randomUUID().toString();
                            if (ad.getData() != null) {
                                try {
                                    ecpm = Integer.parseInt(ad.getData().getEcpm());
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        ad.setInteractionListener(new InteractionListener() {
                            @Override
                            public void onAdExposure() {
                                onAdShow();
                            }

                            @Override
                            public void onAdClicked() {
                                MsBzSplashAdapter.this.onAdClicked();
                            }

                            @Override
                            public void onAdClosed() {
                                onAdDismiss();
                            }
                        });
                        // The ad is stored only after its listener is attached, so any ad that
                        // showAd can display already has its exposure, click and close handlers.
                        splashAd = ad;

                        // In bidding the price becomes the bid. A plain load reports onAdLoad
                        // right away, where the reward adapter reports a cached video instead.
                        if (isBidding) {
                            onC2SBiddingSuccess(ecpm);
                        } else {
                            onAdLoad();
                        }
                    } catch (Throwable throwable) {
                        // Exceptions here are only printed. No failure callback is sent, and
                        // splashAd may remain unset.
                        throwable.printStackTrace();
                    }
                }
            }

            // Present, skip, time-over and tick events are ignored. Only onAdError and the
            // interaction listener reach the adapter.
            @Override
            public void onAdPresent(ISplashAd ad) {

            }

            @Override
            public void onAdSkip(ISplashAd ad) {

            }

            @Override
            public void onAdError(AdErrorInfo adError) {
                onAdFailed(String.valueOf(adError.getCode()), adError.getMessage());
            }

            @Override
            public void onAdTimeOver(ISplashAd ad) {

            }

            @Override
            public void onAdTick(long millisUntilFinished) {

            }
        }, 5000);
        splashAdLoader.loadAd();
    }


    @Override
    public void destroy() {
        super.destroy();
        // Clearing the ad makes isValid false and stops a later loadNetworkAd from reusing it.
        splashAd = null;
    }

    @Override
    public boolean isValid() {
        return splashAd != null;
    }

    @Override
    public void showAd(ViewGroup viewGroup) {
        if (splashAd != null) {
            splashAd.showAd(viewGroup);
        }
    }

    @Override
    public void startBid(Context context, AMPSAdapterModel adapterModel, AMPSAdBiddingListener adBiddingListener) {
        super.startBid(context, adapterModel, adBiddingListener);
        LogUtil.d(TAG,"startBid");
        MsBzInitManager.getInstance().initSDK(adapterModel.getAmpsInitAdapterConfig(), new IAMPSChannelInitCallBack() {
            @Override
            public void successCallBack() {
                loadAd(context, adapterModel);
            }

            @Override
            public void failCallBack(AMPSError ampsError) {
                onAdFailed(String.valueOf(ampsError.getCode()), ampsError.getMessage());
            }
        });
    }

    @Override
    public void loadNetworkAd(Context context, AMPSAdapterModel adapterModel, AMPSSplashAdAdapterListener adapterListener) {
        super.loadNetworkAd(context, adapterModel, adapterListener);
        LogUtil.d(TAG,"loadNetworkAd");
        // If a bid already stored an ad, it is reported as loaded with no second request.
        // Otherwise the SDK is initialised and a new load starts.
        if (isBidding && splashAd != null) {
            onAdLoad();
        } else {

            MsBzInitManager.getInstance().initSDK(adapterModel.getAmpsInitAdapterConfig(), new IAMPSChannelInitCallBack() {
                @Override
                public void successCallBack() {
                    loadAd(context, adapterModel);
                }

                @Override
                public void failCallBack(AMPSError ampsError) {
                    onAdFailed(String.valueOf(ampsError.getCode()), ampsError.getMessage());
                }
            });
        }
    }

}
