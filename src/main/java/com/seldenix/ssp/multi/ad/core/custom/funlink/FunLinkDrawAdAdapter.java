/*
 * Loads one FunLink mixed native ad in express form for a draw slot, renders it into a view and
 * passes its click, impression, render and video events to the host's listeners. loadAd needs an
 * Activity and stores it, because render later hands that Activity to the ad's prepare step. A
 * successful load stores the ad and reports success. render must come after a successful load and
 * builds the view that getAdView returns; destroy releases the ad.
 */
package com.seldenix.ssp.multi.ad.core.custom.funlink;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ad.adapter2.DrawAdAdapter;
import com.seldenix.ssp.multi.ad.api.SDKKeepV2;
import com.seldenix.ssp.multi.ad.api.nv2.SADrawAdMV2;
import com.seldenix.ssp.multi.ad.api.nv2.SASceneMV2;
import com.seldenix.ssp.multi.ad.event.AdnTypeEnumV2;
import com.seldenix.ssp.multi.ad.event.CurrencyEnumV2;
import com.seldenix.ssp.multi.ad.event.LoseReasonEnumV2;
import partner.AdPartner;
import app.core.util.SdkLogger;
import app.sdklog.LogReporter;
import app.sdklog.SdkLog;
import com.fl.saas.api.AdParams;
import com.fl.saas.api.mixNative.NativeAd;
import com.fl.saas.api.mixNative.NativeAdView;
import com.fl.saas.api.mixNative.NativeEventListener;
import com.fl.saas.api.mixNative.NativeLoadListener;
import com.fl.saas.api.mixNative.NativePrepareInfo;
import com.fl.saas.config.exception.YdError;
import com.fl.saas.ydsdk.api.YdSDK;

import java.util.HashMap;

@SDKKeepV2
public class FunLinkDrawAdAdapter extends DrawAdAdapter {

    /**
     * Created by render, so getAdView returns null until render has run.
     */
    public NativeAdView adView;
    public NativeAd nativeAd;
    /**
     * The Activity captured in loadAd, which render reuses.
     */
    public Context context;

    public LoadListener loadListener;
    public SADrawAdMV2.InteractionListener interactionListener;
    public SADrawAdMV2.VideoListener videoListener;

    @Override
    public void loadAd(Context context, SASceneMV2 scene) {
        // A context that is not an Activity, including null, fails the load at once with code
        // 4359, and no request is made. render later casts this context to Activity.
        if (!(context instanceof Activity)) {
            if (loadListener != null) {
                loadListener.onLoadFail(4359,
                        "Context not Activity");
            }
            return;
        }

        this.context = context;

        // Width always comes from the scene. A height above 0 is used as a fixed height; otherwise
        // auto height is requested, so a height of 0 or -1 lets the ad size itself.
        AdParams.Builder requestBuilder = new AdParams.Builder(getAdnInfo().getPartnerPosId())
                .setExpressWidth(scene.getExpressViewWidth());
        if (scene.getExpressViewHeight() > 0) {
            requestBuilder.setExpressHeight(scene.getExpressViewHeight());
        } else {
            requestBuilder.setExpressAutoHeight();
        }

        YdSDK.loadMixNative(context,
                requestBuilder.build(),
                new NativeLoadListener() {
                    @Override
                    public void onAdFailed(YdError ydError) {
                        SdkLogger.logDebug(this, "Load onAdFailed :" + ydError.toString());
                        if (loadListener != null) {
                            loadListener.onLoadFail(ydError.getCode(), ydError.getMsg());
                        }
                    }

                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        // The ad is stored before success is signalled, so isReady and getEcpm
                        // already see it when the listener runs.
                        FunLinkDrawAdAdapter.this.nativeAd = nativeAd;
                        if (loadListener != null) {
                            loadListener.onLoadSuccess();
                        }
                    }
                }
        );
    }

    @Override
    public void render() {
        try {
            // Does nothing and sends no callback unless a loaded express ad and the stored
            // Activity are both present.
            if (nativeAd != null && nativeAd.isNativeExpress() && context != null) {
                nativeAd.setNativeEventListener(new NativeEventListener() {
                    @Override
                    public void onAdClicked(NativeAdView nativeAdView) {
                        SdkLogger.logDebug(this, "onAdClicked");
                        if (interactionListener != null) {
                            interactionListener.onAdClick();
                        }
                    }

                    @Override
                    public void onAdImpressed(NativeAdView nativeAdView) {
                        SdkLogger.logDebug(this, "onAdImpressed");
                        if (interactionListener != null) {
                            interactionListener.onAdShow();
                        }
                    }

                    @Override
                    public void onAdClose(NativeAdView nativeAdView) {
                        SdkLogger.logDebug(this, "onAdClose");
                    }

                    @Override
                    public void onAdFailed(NativeAdView nativeAdView, YdError ydError) {
                        SdkLogger.logDebug(this, "onAdFailed :" + ydError.toString());
                        // A failure that arrives after destroy has cleared nativeAd is not passed
                        // on.
                        if (nativeAd != null && interactionListener != null) {
                            interactionListener.onAdRenderFailure(ydError.getCode(), ydError.getMsg());
                        }
                    }

                    @Override
                    public void onAdVideoStart(NativeAdView nativeAdView) {
                        SdkLogger.logDebug(this, "onAdVideoStart");
                        if (videoListener != null) {
                            videoListener.onVideoStart();
                        }
                    }

                    @Override
                    public void onAdVideoEnd(NativeAdView nativeAdView) {
                        SdkLogger.logDebug(this, "onAdVideoEnd");
                        if (videoListener != null) {
                            videoListener.onVideoEnd();
                        }
                    }

                    @Override
                    public void onAdVideoProgress(NativeAdView nativeAdView, long currentPosition) {
                        if (videoListener != null) {
                            // The callback supplies only the current position, and 0L is passed as
                            // the second argument.
                            videoListener.onVideoProgressChange(currentPosition, 0L);
                        }
                    }

                });

                // The media view fills the container. The container is then given to the ad to
                // render into and prepared with the stored Activity, and only then is render
                // success reported.
                adView = new NativeAdView(context);
                View mediaView = nativeAd.getAdMaterial().getAdMediaView();
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                adView.addView(mediaView, params);

                nativeAd.renderAdContainer(adView, null);
                NativePrepareInfo nativePrepareInfo = new NativePrepareInfo();
                nativePrepareInfo.setActivity((Activity) context);

                nativeAd.prepare(nativePrepareInfo);

                if (interactionListener != null) {
                    if (adView != null) {
                        interactionListener.onAdRenderSuccess();
                    } else {
                        interactionListener.onAdRenderFailure(-1, "Draw ad view is null");
                    }
                }
            }
        } catch (Exception ex) {
            // Any exception during render is reported with tag "600" and passed to the listener as
            // render failure 8454 with a fixed message.
            SdkLog sdkLog = SdkLog.ofError(ex, "600", "Render Exception:");
            LogReporter.getInstance().report(sdkLog);

            if (interactionListener != null) {
                interactionListener.onAdRenderFailure(8454, "\u6e32\u67d3\u5931\u8d25\u3002");
            }
        }
    }

    @Override
    public View getAdView() {
        return adView;
    }

    @Override
    public boolean isReady() {
        // True as soon as a load has stored an ad, whether or not render has run; destroy makes it
        // false again.
        if (nativeAd != null) {
            return true;
        }
        return false;
    }

    @Override
    public void destroy() {
        if (nativeAd != null) {
            // Clearing the ad after release makes a second destroy do nothing.
            nativeAd.release();
            nativeAd = null;
        }
    }

    @Override
    public AdPartner getPartner() {
        return AdPartner.FL;
    }

    @Override
    public void setDrawAdInteractionListener(SADrawAdMV2.InteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public void setDrawAdVideoListener(SADrawAdMV2.VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    @Override
    public void setLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public String getEcpm() {
        if (nativeAd != null) {
            // Returns an empty string before a load or after destroy.
            return String.valueOf(nativeAd.getECPM());
        }
        return "";
    }

    @Override
    public void notifyBiddingLose(float bidPrice, CurrencyEnumV2 currency, AdnTypeEnumV2 winnerAdnType, LoseReasonEnumV2 loseReason, HashMap<String, Object> ext) {

    }

    @Override
    public void notifyBiddingWin(float bidPrice, CurrencyEnumV2 currency, AdnTypeEnumV2 lossAdnType, HashMap<String, Object> ext) {

    }
}
