/*
 * Adapts the partner SDK's splash ad to the SplashAdAdapter contract. loadAd requests an ad, keeps
 * the loaded IQySplash in splash, and forwards load results to loadListener; the ad's interaction
 * events go to interactionListener. setLoadListener should be called before loadAd, because a
 * missing ad client is reported to the listener immediately. Listeners are read only when a
 * callback fires. After a successful load, showSplashAdInContainer puts the ad's view into the
 * container, and isReady and getEcpm depend on splash staying non-null until destroy clears it.
 */
package com.seldenix.ssp.multi.ad.core.custom.ytqy;

import android.content.Context;
import android.view.ViewGroup;

import com.seldenix.ssp.multi.ad.R;
import com.seldenix.ssp.multi.ad.api.SDKKeepV2;
import com.seldenix.ssp.multi.ad.api.nv2.SASceneMV2;
import com.seldenix.ssp.multi.ad.api.nv2.SASplashAdMV2;
import com.seldenix.ssp.multi.ad.event.AdnTypeEnumV2;
import com.seldenix.ssp.multi.ad.event.CurrencyEnumV2;
import com.seldenix.ssp.multi.ad.event.LoseReasonEnumV2;
import com.mcto.sspsdk.IQYNative;
import com.mcto.sspsdk.IQySplash;
import com.mcto.sspsdk.QyAdSlot;
import com.mcto.sspsdk.QySdk;

import java.util.HashMap;

import ad.adapter2.SplashAdAdapter;

import app.sdklog.LogReporter;

import partner.AdPartner;

import app.sdklog.SdkLog;

import app.core.util.SdkLogger;

@SDKKeepV2
public class YTQYSplashAdapter extends SplashAdAdapter {
    /**
     * Holds the loaded ad. It is set in onSplashAdLoad and cleared by destroy, and a non-null
     * value is what makes the adapter ready.
     */
    public IQySplash splash;
    /**
     * May be null; every load callback checks it before calling.
     */
    public LoadListener loadListener;
    /**
     * May be null; every interaction callback and the show-failure path check it first.
     */
    public SASplashAdMV2.InteractionListener interactionListener;
    public boolean shown = false;

    @Override
    public void setLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void setSplashAdInteractionListener(SASplashAdMV2.InteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public void loadAd(SASceneMV2 sceneParam, Context context) {
        // When QySdk returns no ad client, the load fails at once with 4353 and no request is
        // sent.
        if (QySdk.getAdClient() == null) {
            if (loadListener != null) {
                loadListener.onLoadFail(4353, "请求失败，Partner异常。");
            }
            return;
        }
        // The SDK gets the scene's load timeout (3000 ms when unset). When it expires the SDK
        // calls onTimeout, which maps to 4356.
        QySdk.getAdClient().createAdNative(context).loadSplashAd(QyAdSlot.newQySplashAdSlot()
                        .codeId(this.getAdnInfo().getPartnerPosId())
                        .supportPreRequest(true)
                        .splashLogo(R.drawable.nmadssp_logo_ad)
                        .timeout(sceneParam.getLoadTimeout() > 0 ? sceneParam.getLoadTimeout() : 3000)
                        .setCountdownStyle(0)
                        .build(),
                new IQYNative.SplashAdListener() {
                    // The SDK's error code and message are passed through as the load failure.
                    public void onError(int code, String msg) {
                        if (loadListener != null) {
                            loadListener.onLoadFail(code, msg);
                        }
                        SdkLogger.logDebug(this, "onSplashAdLoad: 广告请求出错, code: " + code);
                    }

                    public void onSplashAdLoad(final IQySplash ad) {
                        // The ad is stored before onLoadSuccess, so isReady is already true inside
                        // that callback.
                        splash = ad;
                        // Each SDK interaction event maps one-to-one to the same event on
                        // interactionListener and is dropped if none is set.
                        ad.setSplashInteractionListener(new IQySplash.IAdInteractionListener() {
                            public void onAdClick() {
                                if (interactionListener != null) {
                                    interactionListener.onAdClick();
                                }
                            }

                            public void onAdShow() {
                                if (interactionListener != null) {
                                    interactionListener.onAdShow();
                                }
                            }

                            public void onAdSkip() {
                                if (interactionListener != null) {
                                    interactionListener.onAdSkip();
                                }
                            }

                            public void onAdTimeOver() {
                                if (interactionListener != null) {
                                    interactionListener.onAdTimeOver();
                                }
                            }
                        });
                        if (loadListener != null) {
                            loadListener.onLoadSuccess();
                        }
                    }

                    public void onTimeout() {
                        if (loadListener != null) {
                            loadListener.onLoadFail(4356, "请求超时，请检查网络状态。");
                        }
                    }
                });
    }


    @Override
    public void showSplashAdInContainer(ViewGroup container, Context context) {
        try {
            // Showing needs both a container and a loaded ad; otherwise the listener gets show
            // failure 8454.
            if (container != null && splash != null) {

                if (splash.getSplashView() != null) {
                    // The container is cleared first, so the splash view becomes its only child.
                    container.removeAllViews();
                    container.addView(splash.getSplashView());
                }

            } else {
                if (interactionListener != null) {
                    interactionListener.onShowFailure(8454, "渲染失败。");
                }
                return;
            }
        } catch (Exception e) {
            // Exceptions during show are reported under code "700" instead of reaching
            // interactionListener.
            SdkLog sdkLog = SdkLog.ofError(e, "700", "QY splash");
            LogReporter.getInstance().report(sdkLog);
        }
    }

    @Override
    public void destroy() {
        // Destroys the ad and drops it. After this isReady returns false and getEcpm returns "".
        if (splash != null) {
            splash.destroy();
            splash = null;
        }
    }

    @Override
    public String getEcpm() {
        if (splash != null) {
            // Reads the "price" extra as text. Without a loaded ad, or without a price, the method
            // returns an empty string.
            Object price = splash.getSelnoLor().get("price");
            return price != null ? String.valueOf(price) : "";
        }
        return "";
    }

    @Override
    public boolean isReady() {
        // Returns true from a successful load until destroy.
        return (splash != null);
    }

    @Override
    public void notifyBiddingWin(float winnerPrice, CurrencyEnumV2 currencyType, AdnTypeEnumV2 winnerAdn, HashMap<String, Object> otherParams) {

    }

    @Override
    public void notifyBiddingLose(float highPrice, CurrencyEnumV2 currencyType, AdnTypeEnumV2 winnerAdn, LoseReasonEnumV2 loseReason, HashMap<String, Object> otherParams) {

    }

    @Override
    public AdPartner getPartner() {
        // Returns the same partner as the SDK manager, so both belong to one network.
        return AdPartner.YT_QY;
    }
}
