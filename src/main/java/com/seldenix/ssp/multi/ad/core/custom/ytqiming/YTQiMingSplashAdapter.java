/*
 * Adapts the partner SDK's splash ad to the host's splash adapter, with the adapter itself acting
 * as the SplashAdListener. loadAd creates a SplashAd configured from the scene and requests the
 * partner position; onAdReceive stores the SplashAdInfo and reports load success.
 * showSplashAdInContainer checks the container and ad and rejects an ad that has timed out. It
 * then sends a rate-discounted win notice, adds the ad view and renders it. Later SDK events go to
 * interactionListener; the skipped flag separates a user skip from natural completion, and
 * onAdFailed becomes a load or show failure depending on whether an ad has arrived.
 */
package com.seldenix.ssp.multi.ad.core.custom.ytqiming;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.seldenix.ssp.ad.ad.SplashAd;
import com.seldenix.ssp.ad.ad.bean.SplashAdInfo;
import com.seldenix.ssp.ad.ad.error.Error;
import com.seldenix.ssp.ad.ad.listener.SplashAdListener;
import com.seldenix.ssp.multi.ad.api.SDKKeepV2;
import com.seldenix.ssp.multi.ad.api.nv2.SASceneMV2;
import com.seldenix.ssp.multi.ad.api.nv2.SASplashAdMV2;
import com.seldenix.ssp.multi.ad.event.AdnTypeEnumV2;
import com.seldenix.ssp.multi.ad.event.CurrencyEnumV2;
import com.seldenix.ssp.multi.ad.event.LoseReasonEnumV2;

import java.util.HashMap;

import ad.adapter2.SplashAdAdapter;

import partner.AdPartner;

import app.core.util.PriceUtils;
import app.sdklog.LogReporter;
import app.sdklog.SdkLog;

@SDKKeepV2
public class YTQiMingSplashAdapter extends SplashAdAdapter implements SplashAdListener {
    /**
     * Set in onAdReceive and cleared in destroy; whether it is null decides how onAdFailed reports
     * an error.
     */
    private SplashAdInfo splashAdInfo;
    private LoadListener loadListener;
    private SASplashAdMV2.InteractionListener interactionListener;
    /**
     * Set by onAdSkip so that the close which follows a skip is not also reported as time-over.
     */
    private boolean skipped =false;

    /**
     * Both bidding callbacks have empty bodies; the win notice is sent when the ad is shown.
     */
    @Override
    public void notifyBiddingWin(float winnerPrice, CurrencyEnumV2 currencyEnumV2, AdnTypeEnumV2 loser, HashMap<String, Object> ext) {

    }

    @Override
    public void notifyBiddingLose(float winnerPrice, CurrencyEnumV2 currencyEnumV2, AdnTypeEnumV2 winnerAdnTypeEnum, LoseReasonEnumV2 lossReasonEnum, HashMap<String, Object> ext) {

    }

    @Override
    public void destroy() {
        if (splashAdInfo != null) {
            splashAdInfo.release();
            splashAdInfo = null;
        }
    }

    @Override
    public String getEcpm() {
        return splashAdInfo != null ? String.valueOf(splashAdInfo.getBidPrice()) : "";
    }

    @Override
    public AdPartner getPartner() {
        return AdPartner.YT_QI_MING;
    }

    @Override
    public boolean isReady() {
        return splashAdInfo != null;
    }

    @Override
    public void loadAd(SASceneMV2 sceneEntity, Context context) {
        // 创建SplashAd实例
        SplashAd splashAd = new SplashAd(context);
        splashAd.setMute(sceneEntity.isVideoMuted());
        // The shake sensor is disabled whenever the scene does not enable shake.
        splashAd.setSensorDisable(!sceneEntity.isEnableShake());
        // Registering this instance routes every SDK callback below to this adapter's fields.
        splashAd.setListener(this);
        splashAd.loadAd(getAdnInfo().getPartnerPosId());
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
    public void onAdClose(SplashAdInfo splashAdInfo) {
        // A close without a prior skip is reported as the countdown finishing; after a skip, close
        // reports nothing further.
        if (interactionListener != null && !skipped) {
            interactionListener.onAdTimeOver();
        }
    }

    @Override
    public void onAdFailed(Error error) {
        // Before an ad is received, errors are load failures; afterwards, the same callback
        // becomes a show failure; if the listener for that phase is null, the error is dropped.
        if (loadListener != null && splashAdInfo == null) {
            loadListener.onLoadFail(error.getCode(), error.getError());
        } else if (interactionListener != null && splashAdInfo != null) {
            interactionListener.onShowFailure(error.getCode(), error.getError());
        }
    }

    @Override
    public void onAdSkip(SplashAdInfo splashAdInfo) {
        skipped= true;
        if (interactionListener != null) {
            interactionListener.onAdSkip();
        }
    }

    @Override
    public void onAdTick(long l) {

    }

    @Override
    public void setLoadListener(LoadListener adapterLoadListener) {
        loadListener =adapterLoadListener;
    }

    @Override
    public void setSplashAdInteractionListener(SASplashAdMV2.InteractionListener adapterInteractionListener) {
        interactionListener =adapterInteractionListener;
    }

    @Override
    public void showSplashAdInContainer(ViewGroup container, Context context) {
        // A missing container or ad gives the fixed failure 8454 before anything else is
        // attempted.
        if (container == null || splashAdInfo==null) {
            if (interactionListener != null) {
                interactionListener.onShowFailure(8454, "渲染失败。");
            }

            return;
        }
        // An expired ad is rejected with -1 before any win notice is sent.
        if(splashAdInfo.isOvertime()){
            if (interactionListener != null) {
                interactionListener.onShowFailure(-1, "QiMing Splash Ad is OverTime");
            }
          return;
        }
        View so = splashAdInfo.getSplashAdView();
        // With no splash view, the method returns without any callback.
        if(so!=null) {
            try {
                // The discounted price is truncated to an int, and the win notice is sent before
                // the view is attached.
                int winPrice = (int)PriceUtils.calculateDiscountedPrice(String.valueOf(splashAdInfo.getBidPrice()), getAdnInfo().getRate());
                splashAdInfo.sendWinNotice(winPrice);
                // The view is added to the container before render() is called on the ad.
                container.addView(so);
                splashAdInfo.render();
            } catch (Exception e) {
                //记录异常日志
                SdkLog sdkLog = SdkLog.ofError(e, "700", "QiMing splash");
                // Exceptions are logged under code "700" and no show failure is reported.
                LogReporter.getInstance().report(sdkLog);
            }
        }
    }

    @Override
    public void onAdReceive(SplashAdInfo splashAdInfo) {
        // Stored before notifying, so isReady already returns true when onLoadSuccess runs.
        this.splashAdInfo =splashAdInfo;
        if(loadListener!=null) {
            loadListener.onLoadSuccess();
        }
    }
}
