/*
 * Loads one Fission splash ad per request and connects its events to the host's splash listeners.
 * loadAd requests a single ad and keeps it in splashAd. The load listener hears of success only
 * once the ad's material is cached; a request error, an empty result or a caching failure all
 * report a load failure. showSplashAdInContainer attaches the interaction listener, which must be
 * set beforehand, then shows the ad in the given container. destroy releases the ad.
 */
package com.seldenix.ssp.multi.ad.core.custom.fission;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import ad.adapter2.SplashAdAdapter;
import com.seldenix.ssp.multi.ad.api.SDKKeepV2;
import com.seldenix.ssp.multi.ad.api.nv2.SASceneMV2;
import com.seldenix.ssp.multi.ad.api.nv2.SASplashAdMV2;
import com.seldenix.ssp.multi.ad.event.AdnTypeEnumV2;
import com.seldenix.ssp.multi.ad.event.CurrencyEnumV2;
import com.seldenix.ssp.multi.ad.event.LoseReasonEnumV2;
import partner.AdPartner;
import app.core.util.AppContextHolder;
import app.core.util.SdkLogger;
import com.zm.fissionsdk.api.FissionSdk;
import com.zm.fissionsdk.api.FissionSlot;
import com.zm.fissionsdk.api.interfaces.IFissionLoadManager;
import com.zm.fissionsdk.api.interfaces.IFissionSplash;

import java.util.HashMap;
import java.util.List;

@SDKKeepV2
public class FissionSplashAdapter extends SplashAdAdapter {

    public LoadListener loadListener;
    public SASplashAdMV2.InteractionListener interactionListener;
    /**
     * Holds the first ad from the last successful load. It is null before loading and after
     * destroy, when isReady is false and getEcpm is empty.
     */
    public IFissionSplash splashAd;

    @Override
    public void setLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void loadAd(SASceneMV2 sceneMV2, Context context) {
        // Falls back to the application context when the caller passes none.
        if (context == null) {
            context = AppContextHolder.getInstance().getContext();
        }

        // Requests exactly one ad, tagged with this request's id and the partner position id. The
        // request id is empty when no adn info is attached.
        FissionSlot slot = new FissionSlot.Builder()
                .setContext(context)
                .setRequestId(getRequestId())
                .setSlotType(2)
                .setSlotId(getAdnInfo().getPartnerPosId())
                .setCount(1)
                .build();

        FissionSdk.getLoadManager().loadSplash(slot, new IFissionLoadManager.SplashLoadListener() {
            @Override
            public void onError(int code, String msg) {
                SdkLogger.logError("FissionSplashAdAdapter", "onError " + "code:" + code + " msg:"+ msg);
                if (loadListener != null) {
                    loadListener.onLoadFail(code, msg);
                }
            }

            @Override
            public void onLoad(List<IFissionSplash> splashList) {
                // A null or empty list counts as a load failure with code -1.
                if (splashList == null || splashList.isEmpty()) {
                    if (loadListener != null) {
                        loadListener.onLoadFail(-1, "Fission Splash ad list is null");
                    }
                    return;
                }
                SdkLogger.logError("FissionSplashAdAdapter", "onLoad " + "list size:" + splashList.size());
                // Only the first ad is kept. Success is not signalled here; the host is told only
                // when onMaterialCached fires.
                splashAd = splashList.get(0);
            }

            @Override
            public void onMaterialCacheFailed(int code, String msg) {
                SdkLogger.logError("FissionSplashAdAdapter", "onMaterialCacheFailed " + "code:" + code + " msg:"+ msg);
                if (loadListener != null) {
                    loadListener.onLoadFail(code, msg);
                }
            }

            @Override
            public void onMaterialCached() {
                SdkLogger.logError("FissionSplashAdAdapter", "onMaterialCached");
                if (loadListener != null) {
                    loadListener.onLoadSuccess();
                }
            }
        });
    }

    @Override
    public boolean isReady() {
        if (splashAd != null) {
            return splashAd.isReady();
        }
        return false;
    }

    @Override
    public String getEcpm() {
        if (splashAd != null) {
            return String.valueOf(splashAd.getECpm());
        }
        return "";
    }

    @Override
    public void showSplashAdInContainer(ViewGroup viewGroup, Context activity) {
        if (splashAd != null) {
            // Events are passed on only if a listener was set before this call, but the ad is
            // shown either way. onClose is reported as a time-over, and onPresent is ignored.
            if (interactionListener != null) {
                splashAd.setSplashInteractionListener(new IFissionSplash.SplashInteractionListener() {
                    @Override
                    public void onShow() {
                        interactionListener.onAdShow();
                    }

                    @Override
                    public void onClick(View view) {
                        interactionListener.onAdClick();
                    }

                    @Override
                    public void onClose() {
                        interactionListener.onAdTimeOver();
                    }

                    @Override
                    public void onSkip() {
                        interactionListener.onAdSkip();
                    }

                    @Override
                    public void onShowFailed(int code, String msg) {
                        interactionListener.onShowFailure(code, msg);
                    }

                    @Override
                    public void onPresent() { }
                });
            }

            splashAd.showSplash(viewGroup);
        }
    }

    @Override
    public void destroy() {
        if (splashAd != null) {
            // Clearing the reference makes a second destroy do nothing, and isReady returns false
            // afterwards.
            splashAd.destroy();
            splashAd = null;
        }
    }

    @Override
    public AdPartner getPartner() {
        return AdPartner.FISSION;
    }

    @Override
    public void setSplashAdInteractionListener(SASplashAdMV2.InteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public void notifyBiddingLose(float bidPrice, CurrencyEnumV2 currency, AdnTypeEnumV2 winnerAdnType, LoseReasonEnumV2 loseReason, HashMap<String, Object> ext) {

    }

    @Override
    public void notifyBiddingWin(float bidPrice, CurrencyEnumV2 currency, AdnTypeEnumV2 lossAdnType, HashMap<String, Object> ext) {

    }

    public String getRequestId() {

        // Returns an empty request id when no adn info is attached.
        return getAdnInfo() != null ? getAdnInfo().getRequestId() : "";
    }
}
