/*
 * Adapts the partner SDK's native express feed ad to the host's express feed adapter. loadAd
 * builds a NativeExpressAd sized from the scene and requests the partner position ID. Its listener
 * keeps the first received ad info and reports load success or failure to loadListener. render()
 * then sends a win notice at a rate-discounted bid price, takes the ad view and renders it.
 * Exposure, click, close and render-failure events are forwarded to interactionListener, and the
 * shared exposed flag stops render() from doing anything once the ad has been shown.
 */
package com.seldenix.ssp.multi.ad.core.custom.ytqiming;

import android.content.Context;
import android.view.View;

import com.seldenix.ssp.ad.ad.NativeExpressAd;
import com.seldenix.ssp.ad.ad.bean.NativeExpressAdInfo;
import com.seldenix.ssp.ad.ad.entity.AdSize;
import com.seldenix.ssp.ad.ad.error.Error;
import com.seldenix.ssp.ad.ad.listener.NativeExpressAdListener;
import com.seldenix.ssp.multi.ad.api.SDKKeepV2;
import com.seldenix.ssp.multi.ad.api.nv2.SAExpressFeedAdMV2;
import com.seldenix.ssp.multi.ad.api.nv2.SASceneMV2;
import com.seldenix.ssp.multi.ad.event.AdnTypeEnumV2;
import com.seldenix.ssp.multi.ad.event.CurrencyEnumV2;
import com.seldenix.ssp.multi.ad.event.LoseReasonEnumV2;

import java.util.HashMap;
import java.util.List;

import ad.adapter2.ExpressFeedAdAdapter;

import app.sdklog.LogReporter;
import app.sdklog.SdkLog;

import partner.AdPartner;

import app.core.util.DisplayUtils;
import app.core.util.PriceUtils;

@SDKKeepV2
public class YTQiMingNativeExpressAdAdapter extends ExpressFeedAdAdapter {
    /**
     * Set by the load listener and cleared by destroy; whether it is null decides isReady, getEcpm
     * and which branch render() takes.
     */
    private NativeExpressAdInfo adInfo;
    private SAExpressFeedAdMV2.InteractionListener interactionListener;
    private LoadListener loadListener;
    /**
     * Assigned only inside render(), so getAdView returns null until render has run with a loaded
     * ad.
     */
    private View adView;
    /**
     * Set when the partner reports exposure; once true, neither branch of render() runs.
     */
    private boolean exposed =false;
    /**
     * Both bidding callbacks have empty bodies; the partner's win notice is sent from render()
     * instead.
     */
    @Override
    public void notifyBiddingWin(float winnerPrice, CurrencyEnumV2 currencyEnumV2, AdnTypeEnumV2 lowerAdnTypeEnum, HashMap<String,Object> ext) {

    }

    @Override
    public void notifyBiddingLose(float winnerPrice, CurrencyEnumV2 currencyEnumV2, AdnTypeEnumV2 winnerAdnTypeEnum, LoseReasonEnumV2 lossReasonEnum, HashMap<String,Object> ext) {

    }

    @Override
    public void destroy() {
        // Nulling after release makes a second destroy call a no-op and makes isReady report
        // false.
        if(adInfo!=null){
            adInfo.release();
            adInfo = null;
        }
    }

    @Override
    public View getAdView() {
        return adView;
    }

    @Override
    public String getEcpm() {
        // Empty string when no ad is held, otherwise the partner bid price in its string form.
        return adInfo!=null?String.valueOf(adInfo.getBidPrice()):"";
    }

    @Override
    public AdPartner getPartner() {
        return AdPartner.YT_QI_MING;
    }

    @Override
    public boolean isReady() {
        // Ready as soon as an ad info has been received, before any render.
        return adInfo!=null;
    }

    @Override
    public void loadAd(Context context, SASceneMV2 sceneEntity) {

        // Scene width and height are in dp and are converted to pixels before building the AdSize.
        NativeExpressAd nativeExpressAd = new NativeExpressAd(context, new AdSize(DisplayUtils.dpToPx(context,sceneEntity.getExpressViewWidth()),DisplayUtils.dpToPx(context,sceneEntity.getExpressViewHeight())));
        nativeExpressAd.setMute(sceneEntity.isVideoMuted());
        nativeExpressAd.setListener(new NativeExpressAdListener() {

            @Override
            public void onAdReceive(List<NativeExpressAdInfo> adInfoList) {
                // A null or empty list counts as no fill and is reported as a load failure with
                // the fixed code 8449 and message.
                if (adInfoList == null || adInfoList.isEmpty()) {
                    if (loadListener != null) {
                        int code = 8449;
                        String msg = "请求成功 无广告填充，请联系技术进行排查。";
                        loadListener.onLoadFail(code, msg);
                    }
                } else {
                    // Only the first entry is kept; if that entry is null, neither success nor
                    // failure is reported.
                    adInfo = adInfoList.get(0);
                    if (adInfo != null && loadListener != null) {
                        loadListener.onLoadSuccess();
                    }
                }
            }

            @Override
            public void onAdFailed(Error error) {
                if (loadListener != null) {
                    loadListener.onLoadFail(error.getCode(), error.getError());
                }
            }

            @Override
            public void onAdClose(NativeExpressAdInfo adInfo) {
                handleAdCloseEvent(adInfo);
            }

            private void handleAdCloseEvent(NativeExpressAdInfo adInfo) {
                if ( interactionListener!= null) {
                    interactionListener.onAdClose();
                }
            }

            @Override
            public void onAdExpose(NativeExpressAdInfo adInfo) {
                handleAdShowEvent(adInfo);
            }

            @Override
            public void onAdClick(NativeExpressAdInfo adInfo) {
                handleAdClickEvent(adInfo);
            }

            private void handleAdClickEvent(NativeExpressAdInfo nativeAdInfo) {
                if (interactionListener != null) {
                    interactionListener.onAdClick();
                }
            }

            private void handleAdShowEvent(NativeExpressAdInfo nativeAdInfo) {
                // Set before the listener check, so render() is blocked even when no interaction
                // listener is attached.
                exposed = true;
                if (interactionListener != null) {
                    interactionListener.onAdShow();

                }
            }

            @Override
            public void onRenderFailed(NativeExpressAdInfo adInfo, Error error) {
                if(interactionListener != null) {
                    // A partner render failure reaches the host as a show failure, not as a render
                    // failure.
                    interactionListener.onAdShowFailure(error.getCode(),error.getError());
                }
            }

        });

        // 加载广告
        nativeExpressAd.loadAd(getAdnInfo().getPartnerPosId());
    }

    @Override
    public void render() {
        // Acts only on a loaded ad that has not yet been exposed.
        if (adInfo != null && !exposed) {
            try {
                // The bid price is turned into a string, discounted by the adn rate through
                // PriceUtils, and truncated to an int before the win notice is sent.
                int winPrice =(int) PriceUtils.calculateDiscountedPrice(String.valueOf(adInfo.getBidPrice()),getAdnInfo().getRate());//设置竞胜价格
                adInfo.sendWinNotice(winPrice);
                // The view is fetched before adInfo.render(), so adView is set even if rendering
                // then throws.
                adView = adInfo.getNativeExpressAdView();
                adInfo.render();
                boolean available = adInfo.isAvailable();
                // Render success is reported only when a view exists and the ad reports itself
                // available; otherwise no callback is made.
                if (adView != null) {
                    if (interactionListener != null && available) {
                        interactionListener.onAdRenderSuccess();
                    }
                }
            } catch (Exception e) {
                //记录异常日志
                SdkLog sdkLog = SdkLog.ofError(e, "700", "QiMing Express");
                // Exceptions are logged under code "700" and no failure callback reaches the
                // listener.
                LogReporter.getInstance().report(sdkLog);
            }
        } else if (interactionListener != null && adInfo==null && !exposed) {
            // Fixed failure 8454 is sent only when no ad was loaded and nothing was exposed.
            interactionListener.onAdRenderFailure(8454, "渲染失败。");
        }
    }

    @Override
    public void setInteractionListener(SAExpressFeedAdMV2.InteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public void setLoadListener(LoadListener adapterLoadListener) {
        this.loadListener = adapterLoadListener;
    }
}
