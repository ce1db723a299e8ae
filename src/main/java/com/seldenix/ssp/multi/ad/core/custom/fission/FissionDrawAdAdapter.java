/*
 * Adapts the Fission SDK's draw ad to the DrawAdAdapter contract. loadAd creates an empty
 * FrameLayout and asks the Fission load manager for one draw ad, keeping the first returned ad in
 * drawAd. render then wires Fission click, show and video callbacks to the listeners set through
 * the setters and places the ad's view inside that container. The container, context, mute flag
 * and ad are fields shared between loading and rendering, so loadAd must run before render. The
 * listeners should be set before loading and rendering, since each callback reads its listener
 * field at the moment it fires.
 */
package com.seldenix.ssp.multi.ad.core.custom.fission;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.seldenix.ssp.multi.ad.api.SDKKeepV2;
import com.seldenix.ssp.multi.ad.api.nv2.SADrawAdMV2;
import com.seldenix.ssp.multi.ad.api.nv2.SASceneMV2;
import com.seldenix.ssp.multi.ad.event.AdnTypeEnumV2;
import com.seldenix.ssp.multi.ad.event.CurrencyEnumV2;
import com.seldenix.ssp.multi.ad.event.LoseReasonEnumV2;
import com.zm.fissionsdk.api.FissionSdk;
import com.zm.fissionsdk.api.FissionSlot;
import com.zm.fissionsdk.api.interfaces.IFission;
import com.zm.fissionsdk.api.interfaces.IFissionDraw;
import com.zm.fissionsdk.api.interfaces.IFissionLoadManager;

import ad.adapter2.DrawAdAdapter;

import app.sdklog.LogReporter;
import app.sdklog.SdkLog;

import app.core.util.SdkLogger;

import java.util.HashMap;
import java.util.List;

import partner.AdPartner;

@SDKKeepV2
public class FissionDrawAdAdapter extends DrawAdAdapter {

  /**
   * Created by loadAd and returned by getAdView, so it is null before loading and stays empty
   * until renderDrawView adds the Fission view.
   */
  public FrameLayout adContainer;
  public Context context;

  /**
   * Overwritten from the scene in loadAd and applied to the ad in onShow, not at load time.
   */
  public boolean videoMuted = true;
  public LoadListener loadListener;
  /**
   * Holds the first ad of the latest successful load; isReady, getEcpm, destroy and rendering all
   * key off this field.
   */
  public IFissionDraw drawAd;
  public SADrawAdMV2.InteractionListener interactionListener;
  public SADrawAdMV2.VideoListener videoListener;

  public FissionDrawAdAdapter() {

  }

  /**
   * Sent as the slot's request id: the one the wrapper put on the detail info.
   */
  public String getRequestId() {
    // Returns an empty string when no detail info is attached. loadAd still calls getAdnInfo()
    // without a null check when it reads the position id.
    return getAdnInfo() != null ? getAdnInfo().getRequestId() : "";
  }

  @Override
  public void destroy() {
    if (drawAd != null) {
      drawAd.destroy();
    }
  }

  @Override
  public View getAdView() {

    return adContainer;
  }

  @Override
  public String getEcpm() {
    // Reports "0" before an ad exists, whereas the interstitial and express feed adapters report
    // an empty string.
    if (drawAd != null) {
      return String.valueOf(drawAd.getECpm());
    }
    return "0";
  }

  @Override
  public AdPartner getPartner() {
    return AdPartner.FISSION;
  }

  @Override
  public boolean isReady() {
    return drawAd != null;
  }

  @Override
  public void loadAd(Context context, final SASceneMV2 scene) {
    this.context = context;
    // Each load replaces the container, so any view rendered into the previous one is no longer
    // returned by getAdView.
    adContainer = new FrameLayout(context);
    ViewGroup.LayoutParams lp =
        new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    adContainer.setLayoutParams(lp);

    videoMuted = scene.isVideoMuted();

    // Asks for a single ad (count 1) under the partner position id from the detail info, with slot
    // type 1 and express type 2.
    FissionSlot slot = new FissionSlot.Builder()
        .setContext(context)
        .setRequestId(getRequestId())
        .setSlotType(1)
        .setSlotId(getAdnInfo().getPartnerPosId())
        .setExpressType(2)
        .setCount(1)
        .build();

    FissionSdk.getLoadManager().loadDraw(slot, new IFissionLoadManager.DrawLoadListener() {
      @Override
      public void onError(int errorCode, String errorMsg) {
        SdkLogger.logError("FissionDrawAdAdapter", "onError code:" + errorCode + " , msg:" + errorMsg);
        if (loadListener != null) {
          loadListener
              .onLoadFail(errorCode, errorMsg);
        }
      }

      @Override
      public void onLoad(List<IFissionDraw> ads) {
        // Only the first ad is kept, even if more are returned. With an empty or null list, drawAd
        // is left as it was.
        if (ads != null && !ads.isEmpty()) {
          drawAd = ads.get(0);
        }
        // Success is decided by the field rather than the list, so the listener sees exactly one
        // outcome per onLoad.
        if (drawAd != null) {
          if (loadListener != null) {
            loadListener.onLoadSuccess();
          }
        } else {
          if (loadListener != null) {
            loadListener
                .onLoadFail(-1, "Fission Draw ad list is null");
          }
        }
      }
    });
  }

  @Override
  public void render() {
    renderDrawView();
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
  public void setLoadListener(DrawAdAdapter.LoadListener loadListener) {
    this.loadListener = loadListener;
  }

  /**
   * Does nothing when no ad is loaded: no callback fires in that case. Any exception thrown while
   * rendering is reported and turned into a render failure.
   */
  public final void renderDrawView() {
    try {
      // Guards against a repeated render. Once the container has a child, later calls neither add
      // another view nor re-register listeners or fire callbacks.
      if (adContainer != null && adContainer.getChildCount() > 0) {
        return;
      }
      if (drawAd != null) {
        // Listeners are registered before getDrawView so that show and click events from the new
        // view are forwarded.
        drawAd.setDrawInteractionListener(new IFissionDraw.DrawInteractionListener() {
          @Override
          public void onClick(View view) {
            if (interactionListener != null) {
              interactionListener.onAdClick();
            }
          }

          @Override
          public void onShow() {
            // Applies the scene's mute setting each time the ad is shown.
            drawAd.setVideoMute(videoMuted);
            if (interactionListener != null) {
              interactionListener.onAdShow();
            }
          }

          @Override
          public void onShowFailed(int errorCode, String errorMsg) {
            if (interactionListener != null) {
              interactionListener.onAdRenderFailure(errorCode, errorMsg);
            }
          }
        });
        // Maps Fission video events onto the SDK's video listener. Play becomes onVideoLoad,
        // continue-play becomes onVideoStart, and complete becomes onVideoEnd; pause and error
        // pass through as is. Each event is logged via logError.
        drawAd.setVideoListener(new IFission.VideoListener() {
          @Override
          public void onVideoComplete() {
            SdkLogger.logError("FissionDrawAdAdapter", "onVideoComplete");
            if (videoListener != null) {
              videoListener.onVideoEnd();
            }
          }

          @Override
          public void onVideoContinuePlay() {
            SdkLogger.logError("FissionDrawAdAdapter", "onVideoContinuePlay");
            if (videoListener != null) {
              videoListener.onVideoStart();
            }
          }

          @Override
          public void onVideoError(int errorCode, String errorMsg) {
            SdkLogger.logError("FissionDrawAdAdapter", "onVideoError code:" + errorCode + " msg:" + errorMsg);
            if (videoListener != null) {
              videoListener.onVideoError(errorCode, errorMsg);
            }
          }

          @Override
          public void onVideoPause() {
            SdkLogger.logError("FissionDrawAdAdapter", "onVideoPause");
            if (videoListener != null) {
              videoListener.onVideoPause();
            }
          }

          @Override
          public void onVideoPlay() {
            SdkLogger.logError("FissionDrawAdAdapter", "onVideoPlay");
            if (videoListener != null) {
              videoListener.onVideoLoad();
            }
          }
        });
        // The Fission view is added to the container, not returned directly. getAdView therefore
        // hands out the container, and render success is signalled only when a view was produced.
        View adView = drawAd.getDrawView(context);
        if (adView != null) {
          adContainer.addView(adView);
          if (interactionListener != null) {
            interactionListener.onAdRenderSuccess();
          }
        } else {
          // 失败回调
          if (interactionListener != null) {
            interactionListener.onAdRenderFailure(8454,
                "\u6e32\u67d3\u5931\u8d25\u3002");
          }
        }
      }
    } catch (Exception e) {
      // Reports the exception through LogReporter under code "600", then signals a render failure
      // with the same code and message as the null-view case.
      SdkLog log = SdkLog.ofError(e, "600", "Draw render:");
      LogReporter.getInstance().report(log);
      // 失败回调
      if (interactionListener != null) {
        interactionListener.onAdRenderFailure(8454,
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
