/*
 * Adapts the Fission SDK's interstitial ad to InterstitialAdBase. loadAd requests one interstitial
 * and keeps the first one returned. Readiness is reported to the load listener only once Fission
 * signals that the ad's material is cached, and a cache failure is reported as a load failure.
 * Showing first registers a Fission interaction listener that forwards click, close, show and
 * show-failure events, then displays the ad in the given activity.
 */
package com.seldenix.ssp.multi.ad.core.custom.fission;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.seldenix.ssp.multi.ad.api.SDKKeepV2;
import com.seldenix.ssp.multi.ad.api.nv2.SAInterstitialAdMV2;
import com.seldenix.ssp.multi.ad.api.nv2.SASceneMV2;
import com.seldenix.ssp.multi.ad.event.AdnTypeEnumV2;
import com.seldenix.ssp.multi.ad.event.CurrencyEnumV2;
import com.seldenix.ssp.multi.ad.event.LoseReasonEnumV2;
import com.zm.fissionsdk.api.FissionSdk;
import com.zm.fissionsdk.api.FissionSlot;
import com.zm.fissionsdk.api.interfaces.IFissionInterstitial;
import com.zm.fissionsdk.api.interfaces.IFissionLoadManager;

import java.util.HashMap;
import java.util.List;

import ad.adapter2.InterstitialAdBase;

import app.core.util.SdkLogger;

import partner.AdPartner;

@SDKKeepV2
public class FissionInterstitialAdAdapter extends InterstitialAdBase {

  /**
   * Set as soon as onLoad returns ads, before the material is cached, so isReady can be true
   * before onLoadSuccess has been delivered.
   */
  public IFissionInterstitial interstitialAd;
  public InterstitialLoadListener loadListener;
  public SAInterstitialAdMV2.InteractionListener interactionListener;

  public FissionInterstitialAdAdapter() {

  }

  public String getRequestId() {
    return getAdnInfo() != null ? getAdnInfo().getRequestId() : "";
  }

  @Override
  public void destroy() {
    if (interstitialAd != null) {
      interstitialAd.destroy();
    }
  }

  @Override
  public String getEcpm() {
    if (interstitialAd != null) {
      return String.valueOf(interstitialAd.getECpm());
    }
    // Empty string, not "0", when no ad has loaded.
    return "";
  }

  @Override
  public AdPartner getPartner() {
    return AdPartner.FISSION;
  }

  @Override
  public boolean isReady() {

    return interstitialAd != null;
  }

  @Override
  public void loadAd(Context context, SASceneMV2 scene) {
    // One ad with slot type 3 and no express type; getAdnInfo() must be set before loading because
    // its position id is read without a null check.
    FissionSlot slot = new FissionSlot.Builder()
        .setContext(context)
        .setRequestId(getRequestId())
        .setSlotType(3)
        .setSlotId(getAdnInfo().getPartnerPosId())
        .setCount(1)
        .build();

    FissionSdk.getLoadManager()
        .loadInterstitial(slot, new IFissionLoadManager.InterstitialLoadListener() {
          @Override
          public void onError(int errorCode, String errorMsg) {
            SdkLogger.logDebugObject("FissionInterstitialAdAdapter", "onError code:" + errorCode + " msg:" + errorMsg);
            if (loadListener != null) {
              loadListener.onLoadFail(errorCode, errorMsg);
            }
          }

          @Override
          public void onLoad(List<IFissionInterstitial> ads) {
            // A non-empty list only stores the ad and returns without notifying the listener;
            // success or failure is reported later through the material cache callbacks.
            if (ads != null && !ads.isEmpty()) {

              SdkLogger.logDebugObject("FissionInterstitialAdAdapter", "onLoad list size:" + ads.size());
              interstitialAd = ads.get(0);
              return;
            }
            // Only an empty or null list fails here, with code -1.
            if (loadListener != null) {
              loadListener
                  .onLoadFail(-1, "Fission Interstitial ad list is null");
            }
          }

          @Override
          public void onMaterialCacheFailed(int errorCode, String errorMsg) {
            // A cache failure after a successful onLoad still reaches the caller as a load
            // failure, even though interstitialAd stays set.
            SdkLogger.logDebugObject("FissionInterstitialAdAdapter", "onMaterialCacheFailed code:" + errorCode + " msg:" + errorMsg);
            if (loadListener != null) {
              loadListener.onLoadFail(errorCode, errorMsg);
            }
          }

          @Override
          public void onMaterialCached() {
            SdkLogger.logDebugObject("FissionInterstitialAdAdapter", "onMaterialCached");
            // The only path that reports load success.
            if (loadListener != null) {
              loadListener.onLoadSuccess();
            }
          }
        });
  }


  @Override
  public void setLoadListener(InterstitialLoadListener loadListener) {
    this.loadListener = loadListener;
  }

  @Override
  public void setInterstitialAdInteractionListener(SAInterstitialAdMV2.InteractionListener interactionListener) {
    this.interactionListener = interactionListener;
  }

  @Override
  public void showInterstitialAdInActivity(Activity activity) {
    if (interstitialAd != null) {
      // The listener is replaced on every show call so that events go to the interaction listener
      // current at show time. Close maps to onAdDismiss and show failure maps to onAdError.
      interstitialAd.setInterstitialInteractionListener(new IFissionInterstitial.InterstitialInteractionListener() {
        @Override
        public void onClick(View view) {
          if (interactionListener != null) {
            interactionListener.onAdClick();
          }
        }

        @Override
        public void onClose() {
          if (interactionListener != null) {
            interactionListener.onAdDismiss();
          }
        }

        @Override
        public void onShow() {
          if (interactionListener != null) {
            interactionListener.onAdShow();
          }
        }

        @Override
        public void onShowFailed(int errorCode, String errorMsg) {
          if (interactionListener != null) {
            interactionListener.onAdError(errorCode, errorMsg);
          }
        }
      });
      interstitialAd.showInterstitial(activity);
    } else {
      //失败回调
      if (interactionListener != null) {
        // Without a loaded ad, nothing is shown and the interaction listener gets an error
        // carrying the same code and message used by the draw adapter's render failure.
        interactionListener.onAdError(8454,
            "\u6e32\u67d3\u5931\u8d25\u3002");
      }
    }
  }

  @Override
  public void notifyBiddingWin(float secondPrice, CurrencyEnumV2 currency, AdnTypeEnumV2 winAdn, HashMap<String, Object> mediaBiddingExt) {

  }

  @Override
  public void notifyBiddingLose(float winPrice, CurrencyEnumV2 currency,
      AdnTypeEnumV2 winAdn, LoseReasonEnumV2 lossReason, HashMap<String, Object> loserBiddingExt) {

  }

}
