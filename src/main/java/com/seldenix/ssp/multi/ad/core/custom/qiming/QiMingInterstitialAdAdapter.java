/*
 * Adapts the QiMing ADX interstitial ad to the shared InterstitialAdBase contract. loadAd creates
 * a fresh InterstitialAd, sets mute and shake from the scene, and registers a listener. That
 * listener stores the received InterstitialAdInfo and signals loadListener, then relays exposure,
 * click, close and errors to interactionListener. The stored adInfo is the shared state: isReady,
 * getEcpm and showInterstitialAdInActivity read it, and destroy releases it. The expected order is
 * set listeners, loadAd, wait for success, then show.
 */
package com.seldenix.ssp.multi.ad.core.custom.qiming;

import android.app.Activity;
import android.content.Context;

import com.seldenix.ssp.multi.ad.api.SDKKeepV2;
import com.seldenix.ssp.multi.ad.api.nv2.SAInterstitialAdMV2;
import com.seldenix.ssp.multi.ad.api.nv2.SASceneMV2;
import com.seldenix.ssp.multi.ad.event.AdnTypeEnumV2;
import com.seldenix.ssp.multi.ad.event.CurrencyEnumV2;
import com.seldenix.ssp.multi.ad.event.LoseReasonEnumV2;
import com.ja.adx.qiming.ad.InterstitialAd;
import com.ja.adx.qiming.ad.bean.InterstitialAdInfo;
import com.ja.adx.qiming.ad.error.Error;
import com.ja.adx.qiming.ad.listener.InterstitialAdListener;

import java.util.HashMap;

import ad.adapter2.InterstitialAdBase;

import app.sdklog.LogReporter;
import app.sdklog.SdkLog;

import partner.AdPartner;

import app.core.util.PriceUtils;

@SDKKeepV2
public class QiMingInterstitialAdAdapter extends InterstitialAdBase {

    public SAInterstitialAdMV2.InteractionListener interactionListener;//广告交互监听
    /**
     * Non-null from a received ad until destroy; its presence alone makes isReady true.
     */
    public InterstitialAdInfo adInfo;
    public InterstitialLoadListener loadListener;


    @Override
    public void destroy() {
        if (adInfo != null) {
            adInfo.release();
            adInfo = null;
        }
    }

    @Override
    public String getEcpm() {
        if (adInfo != null) {
            // Reports the QiMing bid price as the eCPM string, or an empty string before any ad
            // arrives.
            return String.valueOf(adInfo.getBidPrice());
        }
        return "";
    }

    @Override
    public AdPartner getPartner() {
        return AdPartner.QI_MING;
    }

    @Override
    public boolean isReady() {
        return adInfo != null;
    }

    @Override
    public void loadAd(Context context, SASceneMV2 scene) {
        InterstitialAd interstitialAd = new InterstitialAd(context);
        interstitialAd.setMute(scene.isVideoMuted());
        // The SDK flag disables the sensor, so it is the inverse of the scene's shake setting:
        // shake enabled means sensor not disabled.
        interstitialAd.setSensorDisable(!scene.isEnableShake());
        interstitialAd.setListener(new InterstitialAdListener() {
            // The handle methods hold the forwarding logic that the overridden SDK callbacks
            // delegate to; each does nothing while interactionListener is null.
            public void handleClose(InterstitialAdInfo adInfo) {
                if (interactionListener != null) {
                    interactionListener.onAdDismiss();
                }
            }

            public void handleExpose(InterstitialAdInfo adInfo) {
                if (interactionListener != null) {
                    interactionListener.onAdShow();
                }
            }

            public void handleClick(InterstitialAdInfo adInfo) {
                if (interactionListener != null) {
                    interactionListener.onAdClick();
                }
            }

            @Override
            public void onAdReceive(InterstitialAdInfo interstitialAdInfo) {
                handleReceive(interstitialAdInfo);
            }

            @Override
            public void onAdClose(InterstitialAdInfo interstitialAdInfo) {
                handleClose(interstitialAdInfo);
            }

            @Override
            public void onAdExpose(InterstitialAdInfo interstitialAdInfo) {
                handleExpose(interstitialAdInfo);
            }

            @Override
            public void onAdClick(InterstitialAdInfo interstitialAdInfo) {
                handleClick(interstitialAdInfo);
            }

            @Override
            public void onAdFailed(Error error) {
                // A failure before any ad is stored is a load failure; once adInfo is set it is
                // reported as an ad error instead. When the matching listener is unset, the error
                // is dropped.
                if (loadListener != null && adInfo == null) {
                    loadListener.onLoadFail(error.getCode(), error.getError());
                } else if (interactionListener != null && adInfo != null) {
                    interactionListener.onAdError(error.getCode(), error.getError());
                }
            }

            // Video progress callbacks are accepted and ignored.
            @Override
            public void onVideoStart(InterstitialAdInfo interstitialAdInfo) {

            }

            @Override
            public void onVideoPause(InterstitialAdInfo interstitialAdInfo) {

            }

            @Override
            public void onVideoError(InterstitialAdInfo interstitialAdInfo) {

            }

            @Override
            public void onVideoFinish(InterstitialAdInfo interstitialAdInfo) {

            }

            public void handleReceive(InterstitialAdInfo adInfo) {
                // The ad is stored before success is signalled, so a loadListener that checks
                // isReady or getEcpm inside onLoadSuccess already sees it.
                QiMingInterstitialAdAdapter.this.adInfo = adInfo;
                if (loadListener != null) {
                    loadListener.onLoadSuccess();
                }
            }
        });
        // The partner position id from the adn configuration selects the placement; results arrive
        // later through the listener above.
        interstitialAd.loadAd(getAdnInfo().getPartnerPosId());
    }

    @Override
    public void setInterstitialAdInteractionListener(SAInterstitialAdMV2.InteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public void setLoadListener(InterstitialLoadListener listener) {
        this.loadListener = listener;
    }

    @Override
    public void showInterstitialAdInActivity(Activity activity) {
        try {
            if (adInfo != null && activity != null) {
                // The win notice is sent just before showing. Its price is the bid price passed
                // through PriceUtils with the adn rate, then cut to an int by the cast, so 12.9
                // becomes 12.
                int price = (int) PriceUtils.calculateDiscountedPrice(String.valueOf(adInfo.getBidPrice()), getAdnInfo().getRate());
                adInfo.sendWinNotice(price);
                adInfo.showInterstitial(activity);
            } else if (interactionListener != null) {
                interactionListener.onAdError(8454, "渲染失败。");
            }
        } catch (Exception e) {
            SdkLog sdkLog = SdkLog.ofError(e, "700", "QiMing Interstitial");
            LogReporter.getInstance().report(sdkLog);
        }
    }

    @Override
    public void notifyBiddingLose(float bidPrice, CurrencyEnumV2 currencyEnum, AdnTypeEnumV2 adnType, LoseReasonEnumV2 lossAdnTypeEnum, HashMap<String, Object> extInfo) {

    }

    @Override
    public void notifyBiddingWin(float bidPrice, CurrencyEnumV2 currencyEnum, AdnTypeEnumV2 adnType, HashMap<String, Object> extInfo) {

    }

}
