/*
 * Loads and shows a YT_FW splash ad and passes the partner SDK's callbacks on to the adapter's
 * load and interaction listeners. loadAd requests an ad sized from the scene and keeps the
 * returned PtgSplashAd in splashAd. getEcpm, isReady, the interaction hookup, showing and destroy
 * all read that one field. The interaction listener has to be attached after a successful load,
 * because it is only wired when splashAd already exists. After that, showSplashAdInContainer
 * renders the ad into the given container.
 */
package com.seldenix.ssp.multi.ad.core.custom.ytfw;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import com.seldenix.ssp.ad.adsdk.lib.PtgAdSdk;
import com.seldenix.ssp.ad.adsdk.lib.interf.PtgAd;
import com.seldenix.ssp.ad.adsdk.lib.interf.PtgSplashAd;
import com.seldenix.ssp.ad.adsdk.lib.model.AdError;
import com.seldenix.ssp.ad.adsdk.lib.model.AdSlot;
import com.seldenix.ssp.ad.adsdk.lib.provider.PtgAdNative;
import com.seldenix.ssp.multi.ad.api.SDKKeepV2;
import com.seldenix.ssp.multi.ad.api.nv2.SASceneMV2;
import com.seldenix.ssp.multi.ad.api.nv2.SASplashAdMV2;
import com.seldenix.ssp.multi.ad.event.AdnTypeEnumV2;
import com.seldenix.ssp.multi.ad.event.CurrencyEnumV2;
import com.seldenix.ssp.multi.ad.event.LoseReasonEnumV2;

import java.util.HashMap;

import ad.adapter2.SplashAdAdapter;

import partner.AdPartner;

import app.core.util.SdkLogger;

@SDKKeepV2
public class YTFWSplashAdapter extends SplashAdAdapter {
    /**
     * Null until a load callback delivers an ad, and null again after destroy; the other methods
     * treat null as no ad.
     */
    public PtgSplashAd splashAd;
    public LoadListener loadListener;


    @Override
    public String getEcpm() {
        // The SDK's ecpm is turned into a string as returned, and an empty string is returned when
        // there is no ad.
        if (splashAd != null) {
            return String.valueOf(splashAd.getEcpm());
        }
        return "";
    }

    @Override
    public AdPartner getPartner() {
        return AdPartner.YT_FW;
    }

    @Override
    public boolean isReady() {
        return splashAd != null ? splashAd.isReady() : false;
    }

    @Override
    public void setLoadListener(LoadListener f) {
        this.loadListener = f;
    }

    @Override
    public void loadAd(SASceneMV2 scene, Context context) {
        AdSlot.Builder builder = new AdSlot.Builder().setPtgSlotId(getAdnInfo().getPartnerPosId());

        // A positive scene height is used as given, while zero or a negative height falls back to
        // the full screen height in dp. The width always comes from the scene.
        if (scene.getExpressViewHeight() > 0) {
            builder.setExpressViewAcceptedDpSize(scene.getExpressViewWidth(), scene.getExpressViewHeight());
        } else {
            builder.setExpressViewAcceptedDpSize(scene.getExpressViewWidth(), getScreenHeightDp(context));
        }

        PtgAdSdk.get().loadSplashAd(
                context,
                builder.build(),
                new PtgAdNative.SplashAdListener() {
                    @Override
                    public void onError(AdError error) {
                        // Without a load listener, errors are dropped; a null error still yields a
                        // failure with code -1.
                        if (loadListener != null) {
                            if (error != null) {
                                loadListener.onLoadFail(error.getErrorCode(), error.getMessage());
                            } else {
                                loadListener.onLoadFail(-1, "无广告填充，请联系技术进行排查。");
                            }
                        }
                    }

                    @Override
                    public void onSplashAdLoad(PtgSplashAd ptgSplashAd) {

                        // The ad is stored before it is checked, so a null delivery replaces any
                        // earlier ad and isReady turns false. The null ad is then reported as a
                        // load failure with a fixed code.
                        splashAd = ptgSplashAd;
                        if (loadListener != null) {
                            if (ptgSplashAd == null) {
                                loadListener.onLoadFail(8449, "请求成功 无广告填充，请联系技术进行排查。");
                            } else {
                                loadListener.onLoadSuccess();
                            }
                        }

                    }

                    @Override
                    public void onTimeout() {
                        if (loadListener != null) {
                            // Timeouts go through the same failure path with their own fixed code.
                            loadListener.onLoadFail(4356, "请求超时，请检查网络状态。");
                        }
                    }
                });
    }

    @Override
    public void destroy() {
        // The ad is destroyed and the field cleared, so isReady, getEcpm and showing all see no ad
        // afterwards.
        PtgAd ptgAd = splashAd;
        if (ptgAd != null) {
            ptgAd.destroy();
            splashAd = null;
        }
    }

    /**
     * Converts screen height from pixels to dp: 2400 px at density 3.0 rounds to 800. A null
     * context or a failure reading the metrics gives 0.
     */
    public final int getScreenHeightDp(Context paramContext) {
        if (paramContext == null) {
            return 0;
        }
        int ret = 0;
        try {
            DisplayMetrics metrics = paramContext.getResources().getDisplayMetrics();
            ret = Math.round(metrics.heightPixels / metrics.density);
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        return ret;
    }

    @Override
    public void setSplashAdInteractionListener(SASplashAdMV2.InteractionListener a) {
        // With no ad loaded yet, the listener is not attached, and a later load does not attach it
        // either.
        if (splashAd != null) {
            splashAd.setSplashInteractionListener(new PtgSplashAd.AdInteractionListener() {
                @Override
                public void onAdClicked() {
                    if (a != null) {
                        a.onAdClick();
                    }
                }

                // Render success is not forwarded, and dismiss only writes a debug log with the
                // value the SDK passes.
                @Override
                public void onRenderSuccess() {

                }

                @Override
                public void onRenderError(AdError error) {
                    // Render errors reach the caller as show failures that carry the SDK's code
                    // and message.
                    if (a != null) {
                        a.onShowFailure(error.getErrorCode(), error.getMessage());
                    }
                }

                @Override
                public void onAdShow() {
                    if (a != null) {
                        a.onAdShow();
                    }
                }

                @Override
                public void onAdSkip() {
                    if (a != null) {
                        a.onAdSkip();
                    }
                }

                @Override
                public void onAdTimeOver() {
                    if (a != null) {
                        a.onAdTimeOver();
                    }
                }

                @Override
                public void onDismiss(int time) {
                    SdkLogger.logDebug(this, "onDismiss:" + time);
                }
            });
        }

    }

    @Override
    public void showSplashAdInContainer(ViewGroup viewGroup, Context context) {
        // Without a loaded ad this call neither shows anything nor reports anything.
        if (splashAd != null) {
            splashAd.showAd(viewGroup);
        }
    }

    @Override
    public void notifyBiddingWin(float bidPrice, CurrencyEnumV2 pCurrency, AdnTypeEnumV2 secondAdnType, HashMap<String, Object> winInfo) {

    }

    @Override
    public void notifyBiddingLose(float bidPrice, CurrencyEnumV2 pCurrency, AdnTypeEnumV2 winAdnType, LoseReasonEnumV2 lossReason,HashMap<String, Object> loseInfo) {

    }

}
