/*
 * Adapts the Fission SDK's native express ad to ExpressFeedAdAdapter. loadAd needs a load listener
 * already set, falls back to the application context, and keeps the first native ad returned.
 * setInteractionListener forwards Fission click, close, show and show-failure events, but only
 * once an ad is loaded, so it has to be called after load success. render only checks that an
 * express view can be obtained, while getAdView obtains the view for display; both need the stored
 * context and ad.
 */
package com.seldenix.ssp.multi.ad.core.custom.fission;

import android.content.Context;
import android.view.View;

import com.seldenix.ssp.multi.ad.api.SDKKeepV2;
import com.seldenix.ssp.multi.ad.api.nv2.SAExpressFeedAdMV2;
import com.seldenix.ssp.multi.ad.api.nv2.SASceneMV2;
import com.seldenix.ssp.multi.ad.event.AdnTypeEnumV2;
import com.seldenix.ssp.multi.ad.event.CurrencyEnumV2;
import com.seldenix.ssp.multi.ad.event.LoseReasonEnumV2;
import com.zm.fissionsdk.api.FissionSdk;
import com.zm.fissionsdk.api.FissionSlot;
import com.zm.fissionsdk.api.interfaces.IFissionLoadManager;
import com.zm.fissionsdk.api.interfaces.IFissionNative;

import java.util.HashMap;
import java.util.List;

import ad.adapter2.ExpressFeedAdAdapter;

import partner.AdPartner;

import app.core.util.AppContextHolder;

import app.core.util.SdkLogger;

@SDKKeepV2
public class FissionNativeExpressAdAdapter extends ExpressFeedAdAdapter {

  /**
   * Captured from the scene on load and re-applied to the ad in onShow.
   */
  public boolean videoMuted = true;

  public LoadListener loadListener;
  public IFissionNative nativeAd;
  public Context context;
  public SAExpressFeedAdMV2.InteractionListener interactionListener;

  public FissionNativeExpressAdAdapter() {

  }

  /**
   * Sent as the slot's request id: the one the wrapper put on the detail info.
   */
  public String getRequestId() {
    return getAdnInfo() != null ? getAdnInfo().getRequestId() : "";
  }

  @Override
  public void destroy() {
    if (nativeAd != null) {
      nativeAd.destroy();
    }
  }

  @Override
  public View getAdView() {

    // Asks the ad for its express view on each call, rather than caching a view in this adapter.
    if (context != null && nativeAd != null) {
      return nativeAd.getExpressView(context);
    }

    return null;
  }

  @Override
  public String getEcpm() {
    if (nativeAd != null) {
      return String.valueOf(nativeAd.getECpm());
    }
    // Empty string when nothing is loaded.
    return "";
  }

  @Override
  public AdPartner getPartner() {
    return AdPartner.FISSION;
  }

  @Override
  public boolean isReady() {
    return nativeAd != null;
  }

  @Override
  public void loadAd(Context context, SASceneMV2 scene) {
    // Requires setLoadListener first. Without a listener the call returns before storing the
    // context or requesting anything.
    if (loadListener == null) {
      return;
    }
    this.context = context;

    // Falls back to the context from AppContextHolder, so getAdView and render have a context even
    // when the caller passed null.
    if (this.context == null) {
      this.context = AppContextHolder.getInstance().getContext();
    }
    videoMuted = scene.isVideoMuted();

    // Same slot type as the draw adapter (1) but with express type 1; one ad is requested.
    FissionSlot slot = new FissionSlot.Builder()
        .setContext(this.context)
        .setRequestId(getRequestId())
        .setSlotType(1)
        .setSlotId(getAdnInfo().getPartnerPosId())
        .setExpressType(1)
        .setCount(1)
        .build();

    FissionSdk.getLoadManager().loadNative(slot, new IFissionLoadManager.NativeLoadListener() {
      @Override
      public void onError(int errorCode, String errorMsg) {

        SdkLogger.logDebugObject("MYTDemo", "Fission Feed onError code:" + errorCode + " msg:" + errorMsg);
        if (loadListener != null) {
          loadListener.onLoadFail(errorCode, errorMsg);
        }
      }

      @Override
      public void onLoad(List<IFissionNative> ads) {
        // All of onLoad is skipped when the listener has been cleared by then, so nativeAd is not
        // stored either.
        if (loadListener != null) {
          if (ads != null && !ads.isEmpty()) {
            SdkLogger.logDebugObject("MYTDemo", "Fission Feed onLoad list size:" + ads.size());
            nativeAd = ads.get(0);
            // Mutes immediately from the scene at load; onShow applies videoMuted again when the
            // ad appears.
            nativeAd.setVideoMute(scene.isVideoMuted());

            loadListener.onLoadSuccess();
          } else {
            loadListener
                .onLoadFail(-1, "Fission Native ad list is null");
          }
        }
      }
    });
  }

  @Override
  public void render() {
    // Without an interaction listener, render has no effect. A missing context or ad is reported
    // as a render failure with code -1.
    if (interactionListener != null) {
      if (context == null || nativeAd == null) {
        interactionListener.onAdRenderFailure(-1, "context is null");
        return;
      }
      // The view obtained here is not kept or added anywhere; it only decides success, and the
      // caller obtains the view for display through getAdView.
      View nativeAdView = nativeAd.getExpressView(context);

      if (nativeAdView != null) {
        interactionListener.onAdRenderSuccess();
        return;
      }

      interactionListener.onAdRenderFailure(-1, "Native ad view is null");
    }
  }

  @Override
  public void setInteractionListener(SAExpressFeedAdMV2.InteractionListener interactionListener) {
    this.interactionListener = interactionListener;

    // When called before an ad is loaded, only the field is stored and no Fission listener is
    // registered, so Fission events are not forwarded until this is called again after load.
    if (nativeAd == null) {
      return;
    }
    nativeAd.setNativeExpressListener(new IFissionNative.NativeExpressInteractionListener() {
      @Override
      public void onClick(View view) {
        SdkLogger.logDebugObject("MYTDemo", "Fission Feed onClick");

        // Reads the outer field when the event fires, so a listener replaced or cleared later is
        // respected.
        if (FissionNativeExpressAdAdapter.this.interactionListener != null) {
          FissionNativeExpressAdAdapter.this.interactionListener.onAdClick();
        }
      }

      @Override
      public void onClose() {
        SdkLogger.logDebugObject("MYTDemo", "Fission Feed onClose");

        if (FissionNativeExpressAdAdapter.this.interactionListener != null) {
          FissionNativeExpressAdAdapter.this.interactionListener.onAdClose();
        }
      }

      @Override
      public void onCreativeClick(View view) {
        // A creative click is reported through onAdClick as well, so both click kinds look the
        // same to the caller.
        SdkLogger.logDebugObject("MYTDemo", "Fission Feed onCreativeClick");
        if (FissionNativeExpressAdAdapter.this.interactionListener != null) {
          FissionNativeExpressAdAdapter.this.interactionListener.onAdClick();
        }
      }

      @Override
      public void onShow() {
        SdkLogger.logDebugObject("MYTDemo", "Fission Feed onShow");

        // Re-applies the mute flag on every show event.
        nativeAd.setVideoMute(videoMuted);
        if (FissionNativeExpressAdAdapter.this.interactionListener != null) {
          FissionNativeExpressAdAdapter.this.interactionListener.onAdShow();
        }
      }

      @Override
      public void onShowFailed(int errorCode, String errorMsg) {
        SdkLogger.logDebugObject("MYTDemo", "Fission Feed onShowFailed code:" + errorCode + " msg:" + errorMsg);
        if (FissionNativeExpressAdAdapter.this.interactionListener != null) {
          FissionNativeExpressAdAdapter.this.interactionListener.onAdShowFailure(errorCode, errorMsg);
        }
      }
    });
  }

  @Override
  public void setLoadListener(LoadListener loadListener) {
    this.loadListener = loadListener;
  }

  @Override
  public void notifyBiddingWin(float secondPrice, CurrencyEnumV2 currency, AdnTypeEnumV2 winAdn, HashMap<String, Object> mediaBiddingExt) {

  }

  @Override
  public void notifyBiddingLose(float winPrice, CurrencyEnumV2 currency,
      AdnTypeEnumV2 winAdn, LoseReasonEnumV2 lossReason, HashMap<String, Object> loserBiddingExt) {

  }

}
