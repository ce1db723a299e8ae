/*
 * Bridges a mediation interstitial slot to a ValnoLix interstitial ad. The plain load and the
 * bidding entry point both run requestAd, which validates the server parameters, ensures the
 * shared SDK init, and creates and loads the ad. Its listener then reports either a bid result or
 * a cache-loaded event, and later forwards show, click, close and error events to the impression
 * listener. The loaded bidding data is kept so that later win or loss notices can be passed back
 * to ValnoLix; show, isAdReady and destory act on the ad from the latest request.
 */
package com.jt.topon.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingNotice;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter;
import com.valnolix.ads.core.ValnoLixAdSdk;
import com.valnolix.ads.core.ValnoLixAdSlot;
import com.valnolix.ads.core.interstitial.ValnoLixInterstitialAd;
import com.valnolix.ads.core.interstitial.ValnoLixInterstitialListener;
import com.valnolix.ads.core.modle.AdError;
import com.valnolix.ads.core.modle.IValnoLixBiddingAdData;

import java.util.Map;
import java.util.UUID;

/**
 * Mediation interstitial adapter backed by ValnoLix. It also receives bid win and loss notices and
 * forwards them to the loaded ad data.
 */
public class JTCustomInterstitialAdapter extends CustomInterstitialAdapter implements ATBiddingNotice {

    private Context context;

    private String posId = "";
    private String appId = "";
    private String token = "";

    private ValnoLixInterstitialAd interstitialAd;
    /**
     * Set only when a load succeeds; bid notices are dropped while it is null.
     */
    private IValnoLixBiddingAdData interstitialData;


    /**
     * A non-String value under slot_id, app_id or token makes its cast throw ClassCastException. A
     * missing or empty value ends the request with a load failure before the SDK is initialised.
     */
    private void requestAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, final boolean isBidding, final ATBiddingListener biddingListener) {
        if (context == null) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("Context is null", "Context is null");
            }
            return;
        }
        // The application context is stored for SDK init and the version lookup, while the ad
        // below is built with the caller's context.
        this.context = context.getApplicationContext();
        this.posId = (String) serverExtra.get("slot_id");
        this.appId = (String) serverExtra.get("app_id");
        this.token = (String) serverExtra.get("token");

        Log.e(getClass().getName(), "appId " + appId + "; posId " + posId);
        if (appId == null || posId == null || token == null || appId.isEmpty() || posId.isEmpty() || token.isEmpty()) {
            notifyATLoadFail("", "Init failed because less params");
            return;
        }

        // Called on every request; only the first successful init takes effect.
        JTCustomInit.getInstance(this.context).initSDK(appId, token);

        // ad type 2: interstitial
        ValnoLixAdSlot jtAdSlot = new ValnoLixAdSlot.Builder()
                .setSlotId(this.posId)
                .setAdType(2)
                .build();
        interstitialAd = new ValnoLixInterstitialAd(context, jtAdSlot, new ValnoLixInterstitialListener() {
            @Override
            public void onAdLoaded(IValnoLixBiddingAdData interstitialData) {
                JTCustomInterstitialAdapter.this.interstitialData = interstitialData;
                Log.i(getClass().getName(), "onAdLoaded");
                // In bidding, the ad's eCPM is reported as the bid, in RMB cents per
                // getNoticePriceCurrency, with a fresh random bid id and this adapter as the ad to
                // cache.
                if (isBidding){
                    double price = interstitialData.getEcpm();
                    ATAdConst.CURRENCY currencyCNY = getNoticePriceCurrency();
                    String bidId = UUID.randomUUID().toString();
                    ATBiddingListener listener = biddingListener;
                    if (listener != null) {
                        listener.onC2SBiddingResultWithCache(ATBiddingResult.success(price, bidId, JTCustomInterstitialAdapter.this, currencyCNY), null);
                    }
                }else {
                    if (mLoadListener != null) {
                        mLoadListener.onAdCacheLoaded();
                    }
                }
            }

            @Override
            public void onAdPresent() {
                Log.i(getClass().getName(), "onAdPresent");
                if (mImpressListener != null) {
                    mImpressListener.onInterstitialAdShow();
                }
            }

            @Override
            public void onAdDismissed() {
                Log.e(getClass().getName(), "onAdDismissed");
                if (mImpressListener != null) {
                    mImpressListener.onInterstitialAdClose();
                }
            }

            @Override
            public void onAdClicked() {
                Log.i(getClass().getName(), "onAdClicked");
                if (mImpressListener != null) {
                    mImpressListener.onInterstitialAdClicked();
                }
            }

            @Override
            public void onNoAd(AdError error) {
                // The SDK's numeric error code becomes the string code of the mediation failure.
                String msg = error.getMessage();
                Log.e(getClass().getName(), "onAdLoadFailed code " + error.getCode() + " msg " +msg);
                notifyATLoadFail(String.valueOf(error.getCode()), error.getMessage());
            }

            @Override
            public void onShowError(AdError error) {
                // A show failure is passed on as a close event; no separate show-error callback is
                // made.
                Log.e(getClass().getName(), "onShowError code " + error.getCode() + "; msg " + error.getMessage());
                if (mImpressListener != null) {
                    mImpressListener.onInterstitialAdClose();
                }
            }
        });
        interstitialAd.loadAd();
    }

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        requestAd(context, serverExtra, localExtra, false, null);
    }

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, ATBiddingListener biddingListener) {
        // Always returns true; the outcome arrives later through biddingListener.
        requestAd(context, serverExtra, localExtra, true, biddingListener);
        return true;
    }

    @Override
    public String getNetworkPlacementId() {
        return posId;
    }

    @Override
    public String getNetworkSDKVersion() {
        // Reports unknown until a request has stored a context.
        return null!=context?ValnoLixAdSdk.getVersionName():"unknown";
    }

    @Override
    public String getNetworkName() {
        return JTCustomInit.NAME;
    }

    @Override
    public void destory() {
        if (interstitialAd!=null) {
            interstitialAd.destroy();
        }
    }

    @Override
    public boolean isAdReady() {
        // Ready only when an ad exists and the SDK reports it valid.
        return null!=interstitialAd&&interstitialAd.isValid();
    }

    @Override
    public void show(Activity activity) {
        Log.i(getClass().getName(), "show " + activity);
        // Does nothing if no request has created an ad.
        if (interstitialAd!=null){
            interstitialAd.show(activity);
        }
    }

    @Override
    public ATAdConst.CURRENCY getNoticePriceCurrency() {
        return ATAdConst.CURRENCY.RMB_CENT;
    }

    @Override
    public void notifyBidDisplay(boolean success, double displayPrice) {
        // Only logs; nothing is forwarded to ValnoLix.
        Log.i(getClass().getName(), "notifyBidDisplay " + success + ";"+ displayPrice+";"+displayPrice);
    }

    @Override
    public void notifyBidLoss(String winNoticeUrl, double winBidPrice, Map<String, Object> loseNoticeMap) {
        Log.i(getClass().getName(), "notifyBidLoss " + winNoticeUrl + ";"+ winBidPrice+";"+loseNoticeMap);
        if (interstitialData != null) {
            // The winning price is narrowed to float, and the loss is always reported with reason
            // PRICE_FILTER.
            interstitialData.notifyLoss((float) winBidPrice, IValnoLixBiddingAdData.LOSS_REASON.PRICE_FILTER,"");
        }
    }

    @Override
    public void notifyBidWin(double loseBidPrice, double winPrice, Map<String, Object> winNoticeMap) {
        Log.i(getClass().getName(), "notifyBidWin " + loseBidPrice + ";"+ winPrice +";"+winNoticeMap);
        if (interstitialData != null) {
            // The cast truncates toward zero, so a win price of 123.9 is sent as 123.
            interstitialData.notifyWin((long) winPrice);
        }
    }
}
