/*
 * Adapts a template-rendered native ad from the ad SDK to ExpressFeedAdAdapter. loadAd requests an
 * express ad sized from the scene, stores it in nativeExpressAd and reports to loadListener.
 * render then fetches the ad's view into adView and asks the SDK to render it. The listener
 * attached by setInteractionListener forwards render, show, click and close events. Calls must run
 * in the order setLoadListener, loadAd, then, after success, setInteractionListener before render,
 * so the render result reaches the caller.
 */
package com.seldenix.ssp.multi.ad.core.custom.ytfw;

import android.content.Context;
import android.view.View;

import com.seldenix.ssp.ad.adsdk.lib.PtgAdSdk;
import com.seldenix.ssp.ad.adsdk.lib.interf.PtgNativeExpressAd;
import com.seldenix.ssp.ad.adsdk.lib.model.AdError;
import com.seldenix.ssp.ad.adsdk.lib.model.AdSlot;
import com.seldenix.ssp.ad.adsdk.lib.provider.PtgAdNative;
import com.seldenix.ssp.multi.ad.api.SDKKeepV2;
import com.seldenix.ssp.multi.ad.api.nv2.SAExpressFeedAdMV2;
import com.seldenix.ssp.multi.ad.api.nv2.SASceneMV2;
import com.seldenix.ssp.multi.ad.event.AdnTypeEnumV2;
import com.seldenix.ssp.multi.ad.event.CurrencyEnumV2;
import com.seldenix.ssp.multi.ad.event.LoseReasonEnumV2;

import java.util.HashMap;

import ad.adapter2.ExpressFeedAdAdapter;

import app.sdklog.LogReporter;

import app.sdklog.SdkLog;

import partner.AdPartner;

@SDKKeepV2
public class YTFWNativeExpressAdAdapter extends ExpressFeedAdAdapter {

    /**
     * Read when an event fires, both by render and by the SDK listener, so replacing it redirects
     * later events.
     */
    public SAExpressFeedAdMV2.InteractionListener interactionListener;
    /**
     * Filled only by render and not cleared by destroy.
     */
    public View adView;
    /**
     * Null before a load, after a null delivery, or after destroy.
     */
    public PtgNativeExpressAd nativeExpressAd;
    public LoadListener loadListener;

    @Override
    public void notifyBiddingWin(float win_price, CurrencyEnumV2 currencyEnum, AdnTypeEnumV2 lossAdnType, HashMap<String, Object> extFields) {

    }

    @Override
    public void notifyBiddingLose(float lose_price, CurrencyEnumV2 currencyEnum, AdnTypeEnumV2 winAdnType, LoseReasonEnumV2 lossReasonEnum, HashMap<String, Object> extFields) {

    }

    @Override
    public void destroy() {
        if (nativeExpressAd != null) {
            nativeExpressAd.destroy();
            nativeExpressAd = null;
        }
    }

    @Override
    public View getAdView() {
        // Returns the view fetched by the last render, which is null before render and is kept
        // even when that render reported failure because the ad was self-rendered.
        return adView;
    }

    @Override
    public String getEcpm() {
        if (nativeExpressAd != null) {
            return String.valueOf(nativeExpressAd.getEcpm());
        }
        return "";
    }

    @Override
    public AdPartner getPartner() {
        return AdPartner.YT_FW;
    }

    @Override
    public boolean isReady() {
        // Only checks that an ad is stored; unlike the interstitial adapter, the SDK is not asked.
        return nativeExpressAd != null;
    }

    @Override
    public void loadAd(Context context, SASceneMV2 scene) {
        // setSelfRender(false) requests a template-rendered ad; the scene's express width and
        // height are passed through unchanged as the accepted dp size.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setPtgSlotId(getAdnInfo().getPartnerPosId())
                .setSelfRender(false)
                .setExpressViewAcceptedDpSize(scene.getExpressViewWidth(), scene.getExpressViewHeight());
        PtgAdSdk.get().loadNativeExpressAd(context, builder.build(), new PtgAdNative.NativeExpressAdListener() {
            @Override
            public void onError(AdError adError) {
                if (loadListener != null) {
                    if (adError != null) {
                        loadListener.onLoadFail(adError.getErrorCode(), adError.getMessage());
                    } else {
                        // A null error still produces a failure, as code -1 with a fixed message.
                        loadListener.onLoadFail(-1, "无广告填充，请联系技术进行排查。");
                    }
                }
            }

            @Override
            public void onNativeExpressAdLoad(PtgNativeExpressAd ad) {
                // Stored before the null check, so a null delivery also clears any earlier ad and
                // isReady turns false.
                nativeExpressAd = ad;
                if (loadListener != null) {
                    if (nativeExpressAd == null) {
                        // A success callback carrying a null ad is turned into a load failure with
                        // code 8449.
                        loadListener.onLoadFail(8449, "请求成功 无广告填充，请联系技术进行排查。");
                    } else {
                        loadListener.onLoadSuccess();
                    }
                }
            }
        });
    }

    @Override
    public void render() {
        if (nativeExpressAd != null) {
            try {
                // Fetched before the checks below, so adView keeps this view even when failure is
                // reported.
                adView = nativeExpressAd.getExpressAdView();
                // Rendering goes ahead only for a non-self-render ad that has a view; otherwise
                // the failure message gets the flag appended, e.g. ending in ":true" for a
                // self-render ad.
                if (nativeExpressAd.isSelfRender() || adView == null) {
                    if (interactionListener != null) {
                        interactionListener.onAdRenderFailure(8454, "渲染失败。:" + nativeExpressAd.isSelfRender());
                    }
                } else {
                    // The outcome arrives later through the SDK listener from
                    // setInteractionListener; without that listener no render result reaches the
                    // caller.
                    nativeExpressAd.render();
                }
            } catch (Exception e) {
                // Exceptions are sent to LogReporter with code "700" and a tag, and the caller
                // gets no render-failure callback.
                LogReporter.getInstance().report(SdkLog.ofError(e, "700", "YTFW Express"));
            }
        } else {
            if (interactionListener != null) {
                // With no ad loaded, code 8454 is reported without the flag suffix.
                interactionListener.onAdRenderFailure(8454, "渲染失败。");
            }
        }
    }

    @Override
    public void setInteractionListener(SAExpressFeedAdMV2.InteractionListener interactionListener) {
        this.interactionListener = interactionListener;
        // Attaches only when an ad is stored, so this must be called after a successful load.
        if (nativeExpressAd != null) {
            // Callbacks read the adapter's current listener field, not the argument
            nativeExpressAd.setExpressInteractionListener(new PtgNativeExpressAd.AdInteractionListener() {
                @Override
                public void onAdClicked() {
                    if (YTFWNativeExpressAdAdapter.this.interactionListener != null) {
                        YTFWNativeExpressAdAdapter.this.interactionListener.onAdClick();
                    }
                }

                @Override
                public void onAdShow() {
                    if (YTFWNativeExpressAdAdapter.this.interactionListener != null) {
                        YTFWNativeExpressAdAdapter.this.interactionListener.onAdShow();
                    }
                }

                @Override
                public void onAdDismiss() {
                    if (YTFWNativeExpressAdAdapter.this.interactionListener != null) {
                        // The SDK's dismiss event maps to onAdClose.
                        YTFWNativeExpressAdAdapter.this.interactionListener.onAdClose();
                    }

                }

                @Override
                public void onRenderFail(AdError adError) {
                    if (YTFWNativeExpressAdAdapter.this.interactionListener != null) {
                        YTFWNativeExpressAdAdapter.this.interactionListener.onAdRenderFailure(adError.getErrorCode(), adError.getMessage());
                    }
                }

                @Override
                public void onRenderSuccess(View view) {
                    if (YTFWNativeExpressAdAdapter.this.interactionListener != null) {
                        // The rendered view passed here is not used; callers read getAdView, which
                        // holds the view that render fetched.
                        YTFWNativeExpressAdAdapter.this.interactionListener.onAdRenderSuccess();
                    }
                }
            });
        }
    }

    @Override
    public void setLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }
}
