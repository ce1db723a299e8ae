/*
 * Adapts a QiMing splash ad to the SDK's splash adapter contract. loadAd builds a SplashAd with
 * mute and shake settings taken from the scene and registers this object as its listener. The
 * SplashAdInfo later delivered to onAdReceive is the only loaded state: isReady, getEcpm, showing
 * and error routing all depend on it. showSplashAdInContainer sends a win notice at the discounted
 * bid price, then adds the ad view to the container and renders it. Expose, click, skip and close
 * callbacks are forwarded to the interaction listener, with the skipped flag linking onAdSkip to
 * onAdClose.
 */
package com.seldenix.ssp.multi.ad.core.custom.qiming;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.seldenix.ssp.multi.ad.api.SDKKeepV2;
import com.seldenix.ssp.multi.ad.api.nv2.SASceneMV2;
import com.seldenix.ssp.multi.ad.api.nv2.SASplashAdMV2;
import com.seldenix.ssp.multi.ad.event.AdnTypeEnumV2;
import com.seldenix.ssp.multi.ad.event.CurrencyEnumV2;
import com.seldenix.ssp.multi.ad.event.LoseReasonEnumV2;
import com.ja.adx.qiming.ad.SplashAd;
import com.ja.adx.qiming.ad.bean.SplashAdInfo;
import com.ja.adx.qiming.ad.listener.SplashAdListener;

import java.util.HashMap;

import ad.adapter2.SplashAdAdapter;

import partner.AdPartner;

import app.core.util.PriceUtils;

import app.sdklog.LogReporter;
import app.sdklog.SdkLog;

@SDKKeepV2
public class QiMingSplashAdapter extends SplashAdAdapter implements SplashAdListener {

    public LoadListener loadListener;
    /**
     * Non-null only between onAdReceive and destroy, so a null value means either nothing has
     * loaded yet or the ad was released.
     */
    public SplashAdInfo splashAdInfo;
    public SASplashAdMV2.InteractionListener interactionListener;
    // Set on skip so that the following close is not reported as time-over
    public boolean skipped=false;
    @Override
    public void destroy() {
        if (splashAdInfo != null) {
            splashAdInfo.release();
            splashAdInfo = null;
        }
    }
    @Override
    public String getEcpm() {
        // With no loaded ad this returns an empty string, not "0", so callers must handle a blank
        // price.
        String ecpm = "";
        if (splashAdInfo != null) {
            ecpm = String.valueOf(splashAdInfo.getBidPrice());
        }
        return ecpm;
    }

    @Override
    public AdPartner getPartner() {
        return AdPartner.QI_MING;
    }

    @Override
    public boolean isReady() {
        return splashAdInfo != null ? true : false;
    }

    @Override
    public void loadAd(SASceneMV2 saSceneMV2, Context context) {
        // A fresh SplashAd is created on each call and not kept; the adapter only holds the
        // SplashAdInfo handed back through onAdReceive.
        SplashAd splashAd = new SplashAd(context);
        splashAd.setMute(saSceneMV2.isVideoMuted());
        // The scene says whether shake is enabled, while the SDK takes a disable flag, hence the
        // negation.
        splashAd.setSensorDisable(!saSceneMV2.isEnableShake());
        splashAd.setListener(this);
        // Loading is asynchronous; the outcome arrives through onAdReceive or onAdFailed on this
        // same object.
        splashAd.loadAd(this.getAdnInfo().getPartnerPosId());
    }

    @Override
    public void setLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void setSplashAdInteractionListener(SASplashAdMV2.InteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public void showSplashAdInContainer(ViewGroup viewGroup, Context context) {
        // Showing needs both a container and a loaded ad; if either is missing, the else branch
        // reports a show failure instead.
        if (viewGroup != null && splashAdInfo != null) {
            // An expired ad is never attached; the listener gets code -1 and the method returns
            // early.
            if (splashAdInfo.isOvertime()) {
                if (interactionListener != null) {
                    interactionListener.onShowFailure(-1, "QiMing Splash Ad is OverTime");
                }
                return;
            }
            View adView = splashAdInfo.getSplashAdView();
            // If the SDK gives no view, nothing is shown and no callback is sent.
            if (adView != null) {

                try {
                    // The bid price is discounted by the adn rate and the cast to int drops any
                    // fraction before the notice is sent.
                    int finalEcpm = (int) PriceUtils.calculateDiscountedPrice(String.valueOf(splashAdInfo.getBidPrice()), getAdnInfo().getRate());
                    // The win notice goes out before the view is attached, so it has already been
                    // sent even if addView or render throws.
                    splashAdInfo.sendWinNotice(finalEcpm);

                    viewGroup.addView(adView);
                    splashAdInfo.render();
                } catch (Exception e) {
                    SdkLog sdkLog = SdkLog.ofError(e, "700", "QiMing splash");
                    LogReporter.getInstance().report(sdkLog);
                }
            }
        } else {
            if (interactionListener != null) {
                interactionListener.onShowFailure(8454, "\u6e32\u67d3\u5931\u8d25\u3002");
            }
        }
    }

    @Override
    public void notifyBiddingWin(float winPrice, CurrencyEnumV2 currency, AdnTypeEnumV2 secAdm, HashMap<String, Object> extras) {

    }

    @Override
    public void notifyBiddingLose(float winPrice, CurrencyEnumV2 currency, AdnTypeEnumV2 secAdm, LoseReasonEnumV2 lossReason, HashMap<String, Object> extras) {

    }

    @Override
    public void onAdExpose(SplashAdInfo splashAdInfo) {
        if (interactionListener != null) {
            interactionListener.onAdShow();
        }


    }

    @Override
    public void onAdClick(SplashAdInfo splashAdInfo) {
        if (interactionListener != null) {
            interactionListener.onAdClick();
        }
    }

    @Override
    public void onAdSkip(SplashAdInfo splashAdInfo) {
        skipped = true;
        if (interactionListener != null) {
            interactionListener.onAdSkip();
        }

    }

    @Override
    public void onAdClose(SplashAdInfo splashAdInfo) {
        // A close reports time-over only when no skip was seen, so a user skip yields onAdSkip
        // alone.
        if (interactionListener != null && !skipped) {
            interactionListener.onAdTimeOver();
        }
    }

    public void onAdTick(long l) {

    }

    @Override
    public void onAdReceive(SplashAdInfo splashAdInfo) {
        // Stored before notifying, so a listener that checks isReady inside onLoadSuccess sees
        // true.
        this.splashAdInfo = splashAdInfo;
        if (loadListener != null) {
            loadListener.onLoadSuccess();
        }
    }

    public void onAdFailed(com.ja.adx.qiming.ad.error.Error error) {

        // Errors are routed by load state: before any ad is received they count as load failures,
        // afterwards as show failures.
        if (loadListener != null && this.splashAdInfo == null) {
            loadListener.onLoadFail(error.getCode(), error.getError());
        } else {
            if (interactionListener != null && this.splashAdInfo != null) {
                interactionListener.onShowFailure(error.getCode(), error.getError());
            }
        }

    }

}
