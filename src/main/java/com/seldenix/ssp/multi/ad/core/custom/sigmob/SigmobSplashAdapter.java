/*
 * Adapts the Sigmob splash SDK to the mediation layer's splash contract. loadAd creates a
 * WindSplashAD for the configured position and user, with an anonymous listener that forwards load
 * results to loadListener and display events to interactionListener, then starts the load.
 * showSplashAdInContainer later renders the loaded ad into the caller's container. Two flags
 * shared with that listener shape the events: shown forwards onAdShow at most once, and skipped
 * suppresses the time-over event after a skip. Neither loadAd nor destroy resets them.
 */
package com.seldenix.ssp.multi.ad.core.custom.sigmob;

import android.content.Context;
import android.view.ViewGroup;

import com.seldenix.ssp.multi.ad.api.SDKKeepV2;
import com.seldenix.ssp.multi.ad.api.nv2.SASceneMV2;
import com.seldenix.ssp.multi.ad.api.nv2.SASplashAdMV2;
import com.seldenix.ssp.multi.ad.event.AdnTypeEnumV2;
import com.seldenix.ssp.multi.ad.event.CurrencyEnumV2;
import com.seldenix.ssp.multi.ad.event.LoseReasonEnumV2;
import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.Splash.WindSplashAdRequest;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAds;

import java.util.HashMap;

import ad.adapter2.SplashAdAdapter;

import app.core.util.SdkLogger;

import partner.AdPartner;

@SDKKeepV2
public class SigmobSplashAdapter extends SplashAdAdapter {

    public SplashAdAdapter.LoadListener loadListener;

    public SASplashAdMV2.InteractionListener interactionListener;

    public WindSplashAD splashAd;

    /**
     * Set by the skip callback and read on close, to tell a skip apart from a natural end.
     */
    public boolean skipped = false;

    /**
     * Set on the first forwarded show event, so repeated SDK show callbacks do not notify again.
     */
    public boolean shown = false;

    @Override
    public AdPartner getPartner() {
        return AdPartner.SIG_MOB;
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
    public void loadAd(SASceneMV2 scene, Context context) {
        //Partner没有成功初始化的话，不能进行请求。
        if (!WindAds.sharedAds().isInit()) {
            if (loadListener != null) {
                loadListener.onLoadFail(4353, "请求失败，Partner异常。");
            }
            return;
        }

        WindSplashAdRequest request = new WindSplashAdRequest(getAdnInfo().getPartnerPosId(), scene.getUserId(), null);

        // The callbacks read the adapter's listener fields when they fire, so a listener set after
        // loadAd still receives later events.
        splashAd = new WindSplashAD(request, new WindSplashADListener() {
            public void onSplashAdLoadSuccess(String s) {
                if (loadListener != null) {
                    loadListener.onLoadSuccess();
                }
            }

            public void onSplashAdLoadFail(WindAdError windAdError, String s) {
                if (loadListener != null && windAdError != null) {
                    loadListener.onLoadFail(windAdError.getErrorCode(), windAdError.getMessage());
                }
            }

            public void onSplashAdShow(String s) {
                // Inside the anonymous listener, this refers to the listener object, not the
                // adapter, so the log is tagged with the listener.
                SdkLogger.logDebug(this,"onSplashAdShow" + s);
                // A show that arrives while no listener is set does not mark shown, so a later
                // show with a listener is still forwarded.
                if (interactionListener != null && !shown) {
                    shown = true;
                    interactionListener.onAdShow();
                }
            }

            public void onSplashAdShowError(WindAdError windAdError, String s) {
                if (interactionListener != null && windAdError != null) {
                    interactionListener.onShowFailure(windAdError.getErrorCode(), windAdError.getMessage());
                }
            }

            public void onSplashAdClick(String s) {
                if (interactionListener != null) {
                    interactionListener.onAdClick();
                }
            }

            public void onSplashAdClose(String s) {
                SdkLogger.logDebug(this,"onSplashAdClose");
                // A close that follows a skip is not reported as time over: skip then close yields
                // onAdSkip only, while close alone yields onAdTimeOver.
                if (interactionListener != null && !skipped) {
                    interactionListener.onAdTimeOver();
                }
            }

            public void onSplashAdSkip(String s) {
                SdkLogger.logDebug(this,"onSplashAdSkip");
                // The flag is set before notifying, so it holds even when no listener is set.
                skipped = true;
                if (interactionListener != null) {
                    interactionListener.onAdSkip();
                }
            }
        });

        splashAd.loadAd();
    }

    @Override
    public String getEcpm() {
        // Returns an empty string when no ad has been loaded or after destroy.
        return splashAd != null ? splashAd.getEcpm() : "";
    }

    @Override
    public void destroy() {
        if (splashAd != null) {
            splashAd.destroy();
            // Nulling the reference makes isReady false and turns later show and destroy calls
            // into no-ops.
            splashAd = null;
        }
    }

    @Override
    public boolean isReady() {
        return splashAd != null && splashAd.isReady();
    }

    @Override
    public void showSplashAdInContainer(ViewGroup container, Context c) {
        // With no ad held, the call does nothing and reports no error to interactionListener.
        if (splashAd != null) {
            splashAd.show(container);
        }
    }

    /**
     * Bidding outcomes are accepted here but not passed on to the Sigmob SDK.
     */
    @Override
    public void notifyBiddingWin(float price, CurrencyEnumV2 currency, AdnTypeEnumV2 adnType, HashMap<String, Object> extra) {

    }

    @Override
    public void notifyBiddingLose(float winPrice, CurrencyEnumV2 currency, AdnTypeEnumV2 loseAdnType, LoseReasonEnumV2 reason, HashMap<String, Object> extra) {

    }
}
