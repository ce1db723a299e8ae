/*
 * Adapts the QiMing ADX native express ad to the shared ExpressFeedAdAdapter contract. loadAd
 * requests an ad sized from the scene, keeps only the first NativeExpressAdInfo of the returned
 * list and signals loadListener. render then sends the win notice, takes the ad's view and asks
 * the SDK to render it, reporting success only when the view exists and the ad is available.
 * Exposure, click, close and render failures go to interactionListener. The rendered flag, set on
 * exposure, stops later render calls from repeating that work.
 */
package com.seldenix.ssp.multi.ad.core.custom.qiming;

import android.content.Context;
import android.view.View;

import com.seldenix.ssp.multi.ad.api.SDKKeepV2;
import com.seldenix.ssp.multi.ad.api.nv2.SAExpressFeedAdMV2;
import com.seldenix.ssp.multi.ad.api.nv2.SASceneMV2;
import com.seldenix.ssp.multi.ad.event.AdnTypeEnumV2;
import com.seldenix.ssp.multi.ad.event.CurrencyEnumV2;
import com.seldenix.ssp.multi.ad.event.LoseReasonEnumV2;
import com.ja.adx.qiming.ad.NativeExpressAd;
import com.ja.adx.qiming.ad.bean.NativeExpressAdInfo;
import com.ja.adx.qiming.ad.entity.AdSize;
import com.ja.adx.qiming.ad.error.Error;
import com.ja.adx.qiming.ad.listener.NativeExpressAdListener;

import java.util.HashMap;
import java.util.List;

import ad.adapter2.ExpressFeedAdAdapter;

import app.sdklog.LogReporter;
import app.sdklog.SdkLog;

import partner.AdPartner;

import app.core.util.DisplayUtils;
import app.core.util.PriceUtils;

@SDKKeepV2
public class QiMingNativeExpressAdAdapter extends ExpressFeedAdAdapter {

    public SAExpressFeedAdMV2.InteractionListener interactionListener;//广告交互监听
    /**
     * Set by render from the ad info; null until render fetches it, and destroy leaves it in
     * place.
     */
    public View adView;
    public NativeExpressAdInfo adInfo;
    public LoadListener loadListener;
    /**
     * Becomes true on first exposure and is never reset, so once the ad is shown render does
     * nothing.
     */
    public boolean rendered;

    public QiMingNativeExpressAdAdapter() {
        rendered = false;
    }

    @Override
    public void destroy() {
        if (adInfo != null) {
            adInfo.release();
            this.adInfo = null;
        }
    }

    @Override
    public View getAdView() {
        return adView;
    }

    @Override
    public String getEcpm() {
        if (adInfo != null) {
            return String.valueOf(adInfo.getBidPrice());
        }
        return "";
    }

    @Override
    public AdPartner getPartner() {
        return AdPartner.QI_MING;
    }

    @Override
    public boolean isReady() {
        return adInfo != null;
    }

    @Override
    public void loadAd(Context context, SASceneMV2 sasceneMV2) {
        // Width and height are converted from dp to px.
        NativeExpressAd nativeExpressAd = new NativeExpressAd(context, new AdSize(DisplayUtils.dpToPx(context, sasceneMV2.getExpressViewWidth()), DisplayUtils.dpToPx(context, sasceneMV2.getExpressViewHeight())));
        nativeExpressAd.setMute(sasceneMV2.isVideoMuted());
        nativeExpressAd.setListener(new NativeExpressAdListener() {
            @Override
            public void onAdReceive(List<NativeExpressAdInfo> list) {
                // A null or empty list is treated as no fill and reported as a load failure.
                if (list == null || list.isEmpty()) {
                    if (loadListener != null)
                        loadListener.onLoadFail(8449, "请求成功 无广告填充，请联系技术进行排查。");
                    return;
                }
                // Only the first ad is used; any others in the list are ignored.
                adInfo = list.get(0);
                if (adInfo != null && loadListener != null) {
                    loadListener.onLoadSuccess();
                }
            }

            @Override
            public void onRenderFailed(NativeExpressAdInfo nativeExpressAdInfo, Error error) {
                if (interactionListener != null) {
                    interactionListener.onAdShowFailure(error.getCode(),error.getError());
                }
            }

            public void onAdExpose(NativeExpressAdInfo nativeExpressAdInfo) {
                handleExpose(nativeExpressAdInfo);
            }

            // Every SDK failure here goes to the load listener, whether or not an ad was already
            // received.
            public void onAdFailed(Error error) {
                if (loadListener != null) {
                    loadListener.onLoadFail(error.getCode(), error.getError());
                }
            }

            public void onAdClick(NativeExpressAdInfo nativeExpressAdInfo) {
                handleClick(nativeExpressAdInfo);
            }

            public void onAdClose(NativeExpressAdInfo nativeExpressAdInfo) {
                handleClose(nativeExpressAdInfo);
            }

            private void handleExpose(NativeExpressAdInfo nativeExpressAdInfo) {
                // The ad is marked as shown before the listener is notified, so render sees the
                // flag even if called from inside onAdShow.
                rendered = true;
                if (interactionListener != null) {
                    interactionListener.onAdShow();
                }
            }

            private void handleClick(NativeExpressAdInfo nativeExpressAdInfo) {
                if (interactionListener != null) {
                    interactionListener.onAdClick();
                }
            }

            private void handleClose(NativeExpressAdInfo nativeExpressAdInfo) {
                if (interactionListener != null) {
                    interactionListener.onAdClose();
                }

            }
        });
        nativeExpressAd.loadAd(getAdnInfo().getPartnerPosId());
    }

    @Override
    public void render() {
        // Work is done only while an ad is loaded and not yet exposed.
        if (adInfo != null && !rendered) {
            try {
                // Bid price passed through PriceUtils with the adn rate, then truncated by the int
                // cast, e.g. 8.7 becomes 8.
                int price = (int) PriceUtils.calculateDiscountedPrice(String.valueOf(adInfo.getBidPrice()), getAdnInfo().getRate());
                adInfo.sendWinNotice(price);
                // The view is fetched before render is called, so getAdView returns it even if
                // render then throws.
                adView = adInfo.getNativeExpressAdView();
                adInfo.render();
                boolean available = adInfo.isAvailable();
                // Success needs a view, a listener and the SDK reporting the ad as available;
                // otherwise nothing is reported here.
                if (adView != null && interactionListener != null && available) {
                    interactionListener.onAdRenderSuccess();
                }

            } catch (Exception e) {
                // Exceptions are logged through LogReporter and not passed to the interaction
                // listener.
                SdkLog sdkLog = SdkLog.ofError(e, "700", "QiMing Express");
                LogReporter.getInstance().report(sdkLog);
            }
        } else if (adInfo == null && interactionListener != null && !rendered) {
            interactionListener.onAdRenderFailure(8454, "渲染失败。");
        }
    }

    @Override
    public void setInteractionListener(SAExpressFeedAdMV2.InteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public void setLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void notifyBiddingLose(float bidPrice, CurrencyEnumV2 currencyEnum, AdnTypeEnumV2 adnType, LoseReasonEnumV2 lossAdnTypeEnum, HashMap<String, Object> extInfo) {

    }

    @Override
    public void notifyBiddingWin(float bidPrice, CurrencyEnumV2 currencyEnum, AdnTypeEnumV2 adnType, HashMap<String, Object> extInfo) {

    }
}
