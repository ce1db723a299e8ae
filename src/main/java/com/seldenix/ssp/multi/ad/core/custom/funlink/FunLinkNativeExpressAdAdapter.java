/*
 * Adapts the FL mix-native SDK into an ExpressFeedAdAdapter. loadAd requests an express ad, and
 * render turns it into a view and reports the result. loadAd needs an Activity, stores it as
 * context, sizes the request from the scene, and on success keeps the returned NativeAd, which
 * isReady and getEcpm read. render must follow a successful load: it registers event callbacks,
 * wraps the SDK media view in a new NativeAdView returned by getAdView, and prepares the ad with
 * the stored Activity. The impressed flag, set by the impression callback, stops later render
 * calls from rebuilding the view.
 */
package com.seldenix.ssp.multi.ad.core.custom.funlink;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.seldenix.ssp.multi.ad.api.SDKKeepV2;
import com.seldenix.ssp.multi.ad.api.nv2.SAExpressFeedAdMV2;
import com.seldenix.ssp.multi.ad.api.nv2.SASceneMV2;
import com.seldenix.ssp.multi.ad.event.AdnTypeEnumV2;
import com.seldenix.ssp.multi.ad.event.CurrencyEnumV2;
import com.seldenix.ssp.multi.ad.event.LoseReasonEnumV2;
import com.fl.saas.api.AdParams;
import com.fl.saas.api.mixNative.NativeAd;
import com.fl.saas.api.mixNative.NativeAdView;
import com.fl.saas.api.mixNative.NativeEventListener;
import com.fl.saas.api.mixNative.NativeLoadListener;
import com.fl.saas.api.mixNative.NativePrepareInfo;
import com.fl.saas.config.exception.YdError;
import com.fl.saas.ydsdk.api.YdSDK;

import java.util.HashMap;

import ad.adapter2.ExpressFeedAdAdapter;

import app.core.util.SdkLogger;

import app.sdklog.LogReporter;

import app.sdklog.SdkLog;

import partner.AdPartner;

@SDKKeepV2
public class FunLinkNativeExpressAdAdapter extends ExpressFeedAdAdapter {
    /**
     * Stored by loadAd only when it is an Activity, because render casts it back to Activity for
     * prepare.
     */
    public Context context;

    public NativeAdView adView;
    public NativeAd nativeAd;
    public SAExpressFeedAdMV2.InteractionListener interactionListener;
    /**
     * onAdImpressed sets this and nothing here clears it; once it is true, render skips the build
     * path.
     */
    public boolean impressed = false;
    public LoadListener loadListener;
    @Override
    public void destroy() {
        // Only the NativeAd is released here; adView keeps its last value, so getAdView can still
        // return the previous container.
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }

    @Override
    public View getAdView() {
        return adView;
    }

    @Override
    public String getEcpm() {
        // Gives the SDK eCPM through String.valueOf, or an empty string before a load succeeds or
        // after destroy.
        if (nativeAd != null) {
            return String.valueOf(nativeAd.getECPM());
        }
        return "";
    }

    @Override
    public AdPartner getPartner() {
        return AdPartner.FL;
    }

    @Override
    public boolean isReady() {
        // Ready only means a load succeeded and destroy has not run; it does not mean render has
        // produced a view.
        return nativeAd != null;
    }

    @Override
    public void loadAd(Context context, SASceneMV2 scene) {
        if(!(context instanceof Activity)) {
            if(loadListener != null){
                loadListener.onLoadFail(4359, "Context not Activity");
            }
            return;
        }

        this.context = context;
        AdParams.Builder builder = new AdParams.Builder(getAdnInfo().getPartnerPosId())
                .setExpressWidth(scene.getExpressViewWidth());
        // A positive scene height fixes the express height. Zero or a negative value switches the
        // SDK to auto height; for example, height 0 calls setExpressAutoHeight.
        if (scene.getExpressViewHeight() > 0) {
            builder.setExpressHeight(scene.getExpressViewHeight());
        } else {
            builder.setExpressAutoHeight();
        }
        final AdParams adn = builder.build();
        YdSDK.loadMixNative(context, adn, new NativeLoadListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                // The qualified this is needed because the parameter nativeAd shadows the adapter
                // field.
                FunLinkNativeExpressAdAdapter.this.nativeAd = nativeAd;
                if (loadListener != null) {
                    loadListener.onLoadSuccess();
                }
            }

            @Override
            public void onAdFailed(YdError error) {
                // A load failure leaves any previously stored ad in place, so isReady can still be
                // true from an earlier success.
                SdkLogger.logDebug(this, "Load onAdFailed :" + error.toString());
                if (loadListener != null) {
                    loadListener.onLoadFail(error.getCode(), error.getMsg());
                }
            }
        });
    }

    @Override
    public void setLoadListener(LoadListener listener) {
        loadListener = listener;
    }

    @Override
    public void notifyBiddingLose(float loseEcpm, CurrencyEnumV2 currency, AdnTypeEnumV2 winnerAdnType, LoseReasonEnumV2 loseReason, HashMap<String, Object> extra) {
        // 竞价失败回传方法
    }

    @Override
    public void notifyBiddingWin(float winEcpm, CurrencyEnumV2 currency, AdnTypeEnumV2 secondHighestAdn, HashMap<String, Object> extra) {
        // 竞价胜利回传方法
    }

    @Override
    public void render() {
        try {
            // Renders only while the ad has not been impressed yet
            if (this.nativeAd != null && this.nativeAd.isNativeExpress() && context != null && !this.impressed) {
                // A fresh event listener is registered on every render call that passes the check,
                // before the view is built.
                this.nativeAd.setNativeEventListener(new NativeEventListener() {
                    @Override
                    public void onAdImpressed(NativeAdView nativeAdView) {
                        SdkLogger.logDebug(this, "onAdImpressed");
                        impressed = true;
                        if (interactionListener != null) {
                            interactionListener.onAdShow();
                        }
                    }

                    @Override
                    public void onAdClicked(NativeAdView nativeAdView) {
                        SdkLogger.logDebug(this, "onAdClicked");
                        if (interactionListener != null) {
                            interactionListener.onAdClick();
                        }
                    }

                    @Override
                    public void onAdFailed(NativeAdView nativeAdView, YdError error) {
                        SdkLogger.logDebug(this, "onAdFailed :" + error.toString());
                        // SDK render failures are forwarded only while the adapter still holds the
                        // ad; after destroy they are dropped.
                        if (nativeAd != null) {
                            if (interactionListener != null) {
                                interactionListener.onAdRenderFailure(error.getCode(), error.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onAdClose(NativeAdView nativeAdView) {
                        SdkLogger.logDebug(this, "onAdClose");
                        if (interactionListener != null) {
                            interactionListener.onAdClose();
                        }
                    }

                    @Override
                    public void onAdVideoStart(NativeAdView nativeAdView) {

                    }

                    @Override
                    public void onAdVideoProgress(NativeAdView nativeAdView, long msLeft) {

                    }

                    @Override
                    public void onAdVideoEnd(NativeAdView nativeAdView) {

                    }
                });


                // Clearing the earlier container detaches any media view it held, because Android
                // rejects adding a child that still has a parent.
                if (adView != null) {
                    adView.removeAllViews();
                }
                adView = new NativeAdView(this.context);
                View mediaView = this.nativeAd.getAdMaterial().getAdMediaView();
                adView.addView(mediaView, new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));

                // renderAdContainer and prepare run after the media view is attached, and prepare
                // gets the stored context as its Activity.
                this.nativeAd.renderAdContainer(adView, null);
                final NativePrepareInfo info = new NativePrepareInfo();
                info.setActivity((Activity) context);
                this.nativeAd.prepare(info);
                // Success is reported only after renderAdContainer and prepare return without
                // throwing; an exception goes to the catch block instead.
                if (interactionListener != null) {
                    if (adView != null) {
                        interactionListener.onAdRenderSuccess();
                    }else{
                        interactionListener.onAdRenderFailure(-1, "Native ad view is null");
                    }
                }
            } else {
                // A non-express ad and a missing context each get their own failure. A null ad
                // with a context, or an ad already impressed, produces no callback.
                if (interactionListener != null) {
                    if (nativeAd != null && !nativeAd.isNativeExpress()) {
                        interactionListener.onAdRenderFailure(-1, "fl isNativeExpress: false");
                    } else {
                        if (context == null) {
                            interactionListener.onAdRenderFailure(-1, "fl render context is null");
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception thrown while rendering is sent to LogReporter under tag 600. It is
            // then reported to the listener as render failure 8454.
            SdkLog sdkLog = SdkLog.ofError(e, "600",
                    "Render Exception:");
            LogReporter.getInstance().report(sdkLog);

            if (interactionListener != null) {
                interactionListener.onAdRenderFailure(8454, "渲染失败。");
            }
        }
    }

    @Override
    public void setInteractionListener(SAExpressFeedAdMV2.InteractionListener listener) {
        // Callbacks read this field when each event fires, so it can be set before or after render
        // is called.
        interactionListener = listener;
    }
}
