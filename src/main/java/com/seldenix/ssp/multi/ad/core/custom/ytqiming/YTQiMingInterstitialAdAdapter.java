/*
 * Loads and shows a YT_QI_MING interstitial ad and routes the partner SDK's callbacks to the
 * adapter's load and interaction listeners. loadAd creates a new InterstitialAd on each call and
 * keeps the received InterstitialAdInfo in adInfo. Ecpm, readiness, showing and destroy all read
 * that field. Whether adInfo is set also decides if an SDK failure counts as a load failure or as
 * an error after loading. showInterstitialAdInActivity sends a win notice with a discounted price
 * before displaying the ad.
 */
package com.seldenix.ssp.multi.ad.core.custom.ytqiming;

import android.app.Activity;
import android.content.Context;

import com.seldenix.ssp.ad.ad.InterstitialAd;
import com.seldenix.ssp.ad.ad.base.BaseAdInfo;
import com.seldenix.ssp.ad.ad.bean.InterstitialAdInfo;
import com.seldenix.ssp.ad.ad.listener.InterstitialAdListener;
import com.seldenix.ssp.multi.ad.api.SDKKeepV2;
import com.seldenix.ssp.multi.ad.api.nv2.SAInterstitialAdMV2;
import com.seldenix.ssp.multi.ad.api.nv2.SASceneMV2;
import com.seldenix.ssp.multi.ad.event.AdnTypeEnumV2;
import com.seldenix.ssp.multi.ad.event.CurrencyEnumV2;
import com.seldenix.ssp.multi.ad.event.LoseReasonEnumV2;

import java.util.HashMap;

import ad.adapter2.InterstitialAdBase;

import app.sdklog.LogReporter;
import app.sdklog.SdkLog;

import partner.AdPartner;

import app.core.util.PriceUtils;

@SDKKeepV2
public class YTQiMingInterstitialAdAdapter extends InterstitialAdBase {

    /**
     * Set only by the receive callback and cleared only by destroy, so a new load keeps any
     * earlier ad until another one is received.
     */
    public InterstitialAdInfo adInfo;
    public InterstitialLoadListener loadListener;
    public SAInterstitialAdMV2.InteractionListener interactionListener;

    @Override
    public AdPartner getPartner() {
        return AdPartner.YT_QI_MING;
    }

    @Override
    public String getEcpm() {
        if (adInfo != null) {
            // The bid price is turned into a string as the SDK returns it, and an empty string is
            // returned when there is no ad.
            return String.valueOf(adInfo.getBidPrice());
        }
        return "";
    }

    @Override
    public void loadAd(Context context, SASceneMV2 sc) {
        final InterstitialAd interstitialAd = new InterstitialAd(context);
        interstitialAd.setMute(sc.isVideoMuted());
        // The SDK takes a disable flag, so the scene's shake setting is inverted.
        interstitialAd.setSensorDisable(!sc.isEnableShake());
        // The handle methods are reached through the overridden on-callbacks, which cast each
        // BaseAdInfo to InterstitialAdInfo.
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            public void handleReceive(InterstitialAdInfo info) {
                adInfo = info;
                // The ad stays stored even when no load listener is set yet, and a listener set
                // later never sees this success.
                if (loadListener != null) {
                    loadListener.onLoadSuccess();
                }
            }

            public void handleExpose(InterstitialAdInfo info) {
                if (interactionListener != null) {
                    interactionListener.onAdShow();
                }
            }

            public void handleClick(InterstitialAdInfo info) {
                if (interactionListener != null) {
                    interactionListener.onAdClick();
                }
            }

            public void handleClose(InterstitialAdInfo info) {
                if (interactionListener != null) {
                    interactionListener.onAdDismiss();
                }
            }

            @Override
            public void onAdReceive(BaseAdInfo baseAdInfo) {
                handleReceive((InterstitialAdInfo) baseAdInfo);
            }

            @Override
            public void onAdExpose(BaseAdInfo baseAdInfo) {
                handleExpose((InterstitialAdInfo) baseAdInfo);
            }

            @Override
            public void onAdClick(BaseAdInfo baseAdInfo) {
                handleClick((InterstitialAdInfo) baseAdInfo);
            }

            @Override
            public void onAdClose(BaseAdInfo baseAdInfo) {
                handleClose((InterstitialAdInfo) baseAdInfo);
            }

            @Override
            public void onAdFailed(com.seldenix.ssp.ad.ad.error.Error error) {
                // Before any ad is stored, a failure goes to the load listener; once an ad is
                // stored, it goes to the interaction listener. Without the matching listener the
                // failure is dropped.
                if (loadListener != null && adInfo == null)
                    loadListener.onLoadFail(error.getCode(), error.getError());
                else if (interactionListener != null && adInfo != null) {
                    interactionListener.onAdError(error.getCode(), error.getError());
                }
            }

            // Video progress callbacks are accepted and ignored.
            @Override
            public void onVideoStart(InterstitialAdInfo baseAdInfo) {
            }

            @Override
            public void onVideoPause(InterstitialAdInfo baseAdInfo) {
            }

            @Override
            public void onVideoFinish(InterstitialAdInfo baseAdInfo) {
            }

            @Override
            public void onVideoError(InterstitialAdInfo baseAdInfo) {
            }
        };

        interstitialAd.setListener(interstitialAdListener);

        // The position id comes from the adapter's ADN info, and results arrive only through the
        // listener set above.
        interstitialAd.loadAd(getAdnInfo().getPartnerPosId());
    }

    @Override
    public void destroy() {
        // Releasing and clearing the ad makes isReady false and makes getEcpm return an empty
        // string.
        if (adInfo != null) {
            adInfo.release();
            adInfo = null;
        }
    }

    @Override
    public boolean isReady() {
        return adInfo != null;
    }

    @Override
    public void setLoadListener(InterstitialLoadListener f) {
        this.loadListener = f;
    }

    @Override
    public void showInterstitialAdInActivity(Activity activity) {
        try {
            if (adInfo != null && activity != null) {
                // The int cast drops the fraction of the discounted price, and the win notice goes
                // out before the ad is shown.
                int secPrice = (int) PriceUtils.calculateDiscountedPrice(String.valueOf(adInfo.getBidPrice()), getAdnInfo().getRate());
                adInfo.sendWinNotice(secPrice);
                adInfo.showInterstitial(activity);
            } else if (this.interactionListener != null) {
                interactionListener.onAdError(8454, "渲染失败。");
            }
        } catch (Exception e) {
            // Exceptions from pricing, the win notice or showing are logged under code "700" and
            // are not passed to any listener.
            final SdkLog errorSdkLog = SdkLog.ofError(e, "700", "QiMing Interstitial");
            LogReporter.getInstance().report(errorSdkLog);
        }
    }

    @Override
    public void setInterstitialAdInteractionListener(SAInterstitialAdMV2.InteractionListener g) {
        this.interactionListener = g;
    }

    @Override
    public void notifyBiddingWin(float bidPrice, CurrencyEnumV2 pCurrency, AdnTypeEnumV2 secondAdnType, HashMap<String, Object> winInfo) {

    }

    @Override
    public void notifyBiddingLose(float bidPrice, CurrencyEnumV2 pCurrency, AdnTypeEnumV2 winAdnType, LoseReasonEnumV2 lossReason,HashMap<String, Object> loseInfo) {

    }
}
