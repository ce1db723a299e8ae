/*
 * Adapts the splash ad of SAAllianceAdSdk to the SplashAdAdapter contract, so the host can load,
 * bid on, show in a container and release one ad. setLoadListener must come before loadAd. loadAd
 * creates a new SAAllianceAd and passes on the scene's size, position, user, extra info and load
 * timeout. On fill it keeps the SASplashAd, which then drives isReady and getEcpm.
 * showSplashAdInContainer relays the SDK's show, click, time-over and skip events to the listener
 * from setSplashAdInteractionListener, then asks the SAAllianceAd to draw into the container. The
 * bidding notices share one lazily built BiddingHelper, and destroy drops both SDK objects.
 */
package com.seldenix.ssp.multi.ad.core.custom.youtui;

import android.content.Context;
import android.view.ViewGroup;

import com.seldenix.ssp.ad.api.SAAllianceAd;
import com.seldenix.ssp.ad.api.SAAllianceAdParams;
import com.seldenix.ssp.ad.api.SAAllianceAdSdk;
import com.seldenix.ssp.ad.api.splash.SASplashAd;
import com.seldenix.ssp.ad.api.splash.SASplashAdInteractionListener;
import com.seldenix.ssp.ad.api.splash.SASplashAdLoadListener;
import com.seldenix.ssp.multi.ad.api.SDKKeepV2;
import com.seldenix.ssp.multi.ad.api.nv2.SASceneMV2;
import com.seldenix.ssp.multi.ad.api.nv2.SASplashAdMV2;
import com.seldenix.ssp.multi.ad.event.AdnTypeEnumV2;
import com.seldenix.ssp.multi.ad.event.CurrencyEnumV2;
import com.seldenix.ssp.multi.ad.event.LoseReasonEnumV2;

import java.util.HashMap;

import ad.adapter2.SplashAdAdapter;
import bidding.BiddingHelper;
import partner.AdPartner;
import app.core.util.SdkLogger;

@SDKKeepV2
public class YouTuiSplashAdapter extends SplashAdAdapter {

    /**
     * Must be set before loadAd, because the load callbacks call it without a null check.
     */
    public LoadListener loadListener;
    /**
     * Made anew by each loadAd; it draws the splash into the container and is handed to the
     * BiddingHelper.
     */
    public SAAllianceAd allianceAd;
    /**
     * Held only after a filled load; its presence alone makes isReady true.
     */
    public SASplashAd splashAd;
    /**
     * Created by the first win or lose notice and reused afterwards.
     */
    public BiddingHelper biddingHelper = null;
    /**
     * Read at show time to decide whether the SDK events are relayed at all.
     */
    public SASplashAdMV2.InteractionListener interactionListener;

    @Override
    public void destroy() {
        if (splashAd != null) {
            splashAd.destroy();
            splashAd = null;
        }
        if (allianceAd != null) {
            allianceAd = null;
        }
    }

    @Override
    public String getEcpm() {
        // Empty until a splash is loaded; otherwise the SDK's eCPM text is returned as is.
        String ecpm = "";
        if (splashAd != null) {
            ecpm = splashAd.getECPM();
        }
        return ecpm;
    }

    @Override
    public AdPartner getPartner() {
        return AdPartner.YT;
    }

    @Override
    public boolean isReady() {
        return splashAd != null;
    }

    /**
     * The outcome arrives later through the listener below, so returning from this method says
     * nothing about fill.
     */
    @Override
    public void loadAd(SASceneMV2 sasceneM, Context context) {
        // With no listener there is no way to report the outcome, so nothing is requested.
        if (loadListener == null) {
            return ;
        }
        SAAllianceAdParams params = new SAAllianceAdParams();
        params.setExpressViewAcceptedWidth(sasceneM.getExpressViewWidth());
        params.setExpressViewAcceptedHeight(sasceneM.getExpressViewHeight());
        params.setPosId(sasceneM.getPosId());
        params.setEnableShake(sasceneM.isEnableShake());
        params.setMute(sasceneM.isVideoMuted());
        params.setUserId(sasceneM.getUserId());
        params.setExtraInfo(sasceneM.getExtraInfo());
        allianceAd = SAAllianceAdSdk.getSAAllianceAdManager().createSAAllianceAd(null);
        SASplashAdLoadListener listener = new SASplashAdLoadListener() {
            @Override
            public void onSplashAdLoad(SASplashAd sasplashAd) {
                SdkLogger.logDebugObject("YouTuiSplashAdapter", "onSplashAdLoad");
                // A load callback without an ad counts as no fill and yields code 8449.
                if (sasplashAd == null) {
                    loadListener.onLoadFail(8449,
                            "请求成功 无广告填充，请联系技术进行排查。");
                } else {
                    splashAd = sasplashAd;
                    loadListener.onLoadSuccess();
                }
            }

            @Override
            public void onTimeOut() {
                SdkLogger.logDebugObject("YouTuiSplashAdapter", "onTimeOut");
                // A timeout is reported as a load failure with code 4356, whereas onError forwards
                // the SDK's own code and message.
                loadListener.onLoadFail(4356, "请求超时，请检查网络状态。");
            }

            @Override
            public void onResourceLoad() {

            }

            @Override
            public void onError(int code, String msg) {
                SdkLogger.logDebugObject("YouTuiSplashAdapter", "onError: code" + code + " msg:" + msg);
                loadListener.onLoadFail(code, msg);
            }

        };

        // The scene's load timeout goes to the SDK, whose onTimeOut callback above turns an expiry
        // into a load failure.
        allianceAd.loadSASplashAd(params, null, sasceneM.getLoadTimeout(), listener);
    }

    @Override
    public void notifyBiddingLose(float highestPrice, CurrencyEnumV2 currency,
                                  AdnTypeEnumV2 highestAdn, LoseReasonEnumV2 loseReason,
                                  HashMap<String, Object> extras) {
        // Win and lose share one helper, so whichever notice arrives first binds it to the
        // SAAllianceAd held at that moment.
        if (biddingHelper == null) {
            biddingHelper = new BiddingHelper(allianceAd);
        }
        biddingHelper.notifyLose(highestPrice, currency, highestAdn, loseReason, extras);
    }

    @Override
    public void notifyBiddingWin(float biddingPrice, CurrencyEnumV2 currency,
                                 AdnTypeEnumV2 adn, HashMap<String, Object> extras) {
        if (biddingHelper == null) {
            biddingHelper = new BiddingHelper(allianceAd);
        }
        biddingHelper.notifyWin(biddingPrice, currency, adn, extras);
    }

    @Override
    public void setLoadListener(LoadListener listener) {
        loadListener = listener;
    }

    @Override
    public void setSplashAdInteractionListener(SASplashAdMV2.InteractionListener listener) {
        interactionListener = listener;
    }

    @Override
    public void showSplashAdInContainer(ViewGroup container, Context context) {
        // The splash is drawn only after a filled load and when a container is given; otherwise
        // the method returns without drawing or calling any listener.
        if (allianceAd != null && splashAd != null && container != null) {
            // Callbacks are wired only if a listener is set at show time. Once wired, each
            // callback reads the current field, and a null listener still lets the splash show
            // with no events relayed.
            if (interactionListener != null) {
                splashAd.setSplashAdInteractionListener(new SASplashAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        SdkLogger.logDebugObject("YouTuiSplashAdapter", "onAdShow");
                        interactionListener.onAdShow();
                    }

                    @Override
                    public void onAdClick() {
                        SdkLogger.logDebugObject("YouTuiSplashAdapter", "onAdClick");
                        interactionListener.onAdClick();
                    }

                    @Override
                    public void onAdTimeOver() {
                        SdkLogger.logDebugObject("YouTuiSplashAdapter", "onAdTimeOver");
                        interactionListener.onAdTimeOver();
                    }

                    @Override
                    public void onAdSkip() {
                        SdkLogger.logDebugObject("YouTuiSplashAdapter", "onAdSkip");
                        interactionListener.onAdSkip();
                    }
                });
            }
            // The interaction listener is attached before this call, so events from the start of
            // the display reach it.
            allianceAd.showSplash(container);
        }
    }

}
