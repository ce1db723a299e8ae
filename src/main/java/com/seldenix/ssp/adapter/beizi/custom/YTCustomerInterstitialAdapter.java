/*
 * Adapts the network's interstitial ad to the framework's interstitial adapter. As with feeds,
 * startBid and loadNetworkAd go through the shared init singleton, and its success callback runs
 * loadInterstitialAd. That load listener stores the ad, attaches the interaction and video
 * listeners, and reports either a bid price or a plain load. showAd then displays the ad through
 * saAllianceAd, and the attached listeners pass show, click, dismiss, skip and video events to the
 * framework callbacks. destroy destroys the stored ad and drops the ad object reference.
 */
package com.seldenix.ssp.adapter.beizi.custom;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.seldenix.ssp.adapter.beizi.util.BidPriceUtil;
import com.seldenix.ssp.multi.ad.api.SAAllianceAdParamsV2;
import com.seldenix.ssp.multi.ad.api.SAAllianceAdSdkV2;
import com.seldenix.ssp.multi.ad.api.SAAllianceAdV2;
import com.seldenix.ssp.multi.ad.api.interstitialv2.SAInterstitialAdInteractionListenerV2;
import com.seldenix.ssp.multi.ad.api.interstitialv2.SAInterstitialAdLoadListenerV2;
import com.seldenix.ssp.multi.ad.api.interstitialv2.SAInterstitialAdV2;
import com.seldenix.ssp.multi.ad.api.interstitialv2.SAInterstitialAdVideoListenerV2;

import java.math.BigDecimal;

import xyz.calretra.amps.ad.interstitial.adapter.AMPSInterstitialAdAdapterListener;
import xyz.calretra.amps.ad.interstitial.adapter.AMPSInterstitialAdapter;
import xyz.calretra.amps.base.AMPSBidResult;
import xyz.calretra.amps.common.AMPSError;
import xyz.calretra.amps.init.inter.IAMPSChannelInitCallBack;
import xyz.calretra.amps.inner.AMPSAdBiddingListener;
import xyz.calretra.amps.model.AMPSAdapterModel;

public class YTCustomerInterstitialAdapter extends AMPSInterstitialAdapter {

    private final static String YT_TAG = "Adapter";

    /**
     * Needed both to load and to show: showAd calls showInterstitialV2 on this object, not on
     * interstitialAd.
     */
    private SAAllianceAdV2 saAllianceAd;
    /**
     * Set in the load callback; isValid reports whether it is non-null.
     */
    private SAInterstitialAdV2 interstitialAd;

    private void initSDK(Context context, AMPSAdapterModel ampsAdapterModel){
        YTCustomerInitAdapter
                .getInstance().initSDK(mInitAdapterConfig, new IAMPSChannelInitCallBack() {
                    @Override
                    public void failCallBack(AMPSError error) {
                        Log.d(YT_TAG, " YT interstitial init fail code:"+error.getCode()+" message:"+error.getMessage());
                        onAdFailed(error.getCode(),error.getMessage());
                    }

                    @Override
                    public void successCallBack() {
                        loadInterstitialAd(context,ampsAdapterModel);
                    }
                });
    }

    private void loadInterstitialAd(Context context,AMPSAdapterModel ampsAdapterModel){
        // These two precondition failures call onAdFailed directly, even in bidding mode, while
        // the failures after them go through onLoadFailCallback.
        if (mSpaceId == null || mSpaceId.isEmpty()) {
            onAdFailed("-1", "interstitial ad mSpaceId is null");
            return;
        }

        if (context == null || !(context instanceof Activity)) {
            onAdFailed("-1", "context is null or context not instanceof Activity");
            return;
        }

        Log.i(YT_TAG, "----加载优推插屏广告, positionId = " + mSpaceId  + "----");
        // Unlike the feed request, only the position id is set here; no size or ad count is given.
        SAAllianceAdParamsV2 p = new SAAllianceAdParamsV2();
        p.setPosId(mSpaceId);

        saAllianceAd = SAAllianceAdSdkV2.getSAAllianceAdManager().createSAAllianceAdV2((Activity) context);
        if(saAllianceAd == null){
            onLoadFailCallback(-1,"create interstitial SAAllianceAd fail");
            return;
        }

        saAllianceAd.loadSAInterstitialAdV2(p, new SAInterstitialAdLoadListenerV2() {
            @Override
            public void onError(int i, String s) {
                Log.e(YT_TAG, "onAdError, error code = " + i + ", error msg = " + s);
                // Once an ad has been stored, a later error counts as a failure to show it, not a
                // failed load.
                if (isValid()) {
                    onAdShowFailed(String.valueOf(i),s);
                } else {
                    onLoadFailCallback(i, s);
                }
            }

            @Override
            public void onResourceLoad() {

            }

            @Override
            public void onInterstitialAdLoad(SAInterstitialAdV2 saInterstitialAd) {
                if (saInterstitialAd == null) {
                    onLoadFailCallback(-1, "load fail, saInterstitialAd is null");
                    return;
                }

                // The ad is stored and its listeners attached before the price check, so both stay
                // in place even if the price check then fails the load.
                interstitialAd = saInterstitialAd;
                setAdInteractionListener();
                try {
                    // The price is truncated to an int, so "25.7" bids 25; anything below 1
                    // becomes 0 and fails the load. Any exception while parsing also fails the
                    // load and includes the exception message.
                    BigDecimal bigDecimal = new BigDecimal(interstitialAd.getECPM());
                    int ecpm = bigDecimal.intValue();
                    Log.i(YT_TAG, "ecpm = " + interstitialAd.getECPM() + " bidPrice:" + ecpm);
                    if(ecpm <= 0){
                        onLoadFailCallback(-1,"interstitial ad bid ecpm error!");
                        return;
                    }
                    onLoadSuccessCallback(ecpm);
                } catch (Exception e) {
                    onLoadFailCallback(-1, "interstitial ad bid ecpm parse error: " + e.getMessage());
                }
            }

        });
    }

    /**
     * Same routing as the feed adapter: a C2S bid failure in bidding mode, otherwise an ordinary
     * load failure.
     */
    private void onLoadFailCallback(int errorCode,String errorMsg){
        if(isBidding){
            onC2SBiddingFail(String.valueOf(errorCode), errorMsg);
        }else{
            onAdFailed(String.valueOf(errorCode), errorMsg);
        }
    }

    /**
     * In bidding mode the parsed ECPM is the bid price; a plain load reports success without a
     * price.
     */
    private void onLoadSuccessCallback(int price){
        if(isBidding){
            onC2SBiddingSuccess(price);
        }else{
            onAdLoad();
        }
    }

    /**
     * The qualified YTCustomerInterstitialAdapter.this is needed for onAdShow and onAdDismiss,
     * because the listener declares methods with the same names and an unqualified call would
     * recurse into the listener.
     */
    private void setAdInteractionListener() {
        if (interstitialAd == null) {
            return;
        }
        
        interstitialAd.setInterstitialAdInteractionListener(new SAInterstitialAdInteractionListenerV2() {
            @Override
            public void onAdError(int i, String s) {
                Log.e(YT_TAG, "onAdError, error code = " + i + ", error msg = " + s);
                onAdShowFailed(String.valueOf(i), s);
            }

            @Override
            public void onAdShow() {
                Log.i(YT_TAG, "onAdShow");
                YTCustomerInterstitialAdapter.this.onAdShow();
            }

            @Override
            public void onAdClick() {
                Log.i(YT_TAG, "onAdClick");
                onAdClicked();
            }

            @Override
            public void onAdDismiss() {
                Log.i(YT_TAG, "onAdDismiss");
                YTCustomerInterstitialAdapter.this.onAdDismiss();
            }

            @Override
            public void onSkippedVideo() {
                Log.i(YT_TAG, "onSkippedVideo");
                onSkippedAd();
            }
        });
        
        // Only video start and completion reach the framework; pause, load and video errors are
        // logged only.
        interstitialAd.setInterstitialAdVideoListener(new SAInterstitialAdVideoListenerV2() {
            
            @Override
            public void onVideoStartPlay() {
                Log.i(YT_TAG, "onVideoStartPlay");
                onVideoPlayStart();
            }
            @Override
            public void onVideoPause() {
                Log.i(YT_TAG, "onVideoPause");
            }
            @Override
            public void onVideoComplete() {
                Log.i(YT_TAG, "onVideoComplete");
                onVideoPlayEnd();
            }
            @Override
            public void onVideoError(int i, String s) {
                Log.e(YT_TAG, "onAdError, error code = " + i + ", error msg = " + s);
            }
            @Override
            public void onVideoLoad() {
                Log.i(YT_TAG, "onVideoLoad");
            }
        });
    }

    @Override
    public void destroy() {
        super.destroy();
        if (saAllianceAd != null) {
            saAllianceAd = null;
        }

        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }

    @Override
    public boolean isValid() {
        return interstitialAd != null;
    }

    @Override
    public void sendLossNotice(AMPSBidResult ampsBidResult) {
        super.sendLossNotice(ampsBidResult);
        if(saAllianceAd != null){
            BidPriceUtil.notifyAdBid(saAllianceAd,ampsBidResult,false);
        }
    }

    @Override
    public void sendWinNotice(AMPSBidResult ampsBidResult) {
        super.sendWinNotice(ampsBidResult);
        if(saAllianceAd != null){
            BidPriceUtil.notifyAdBid(saAllianceAd,ampsBidResult,true);
        }
    }

    @Override
    public void showAd(Activity activity) {
        if (saAllianceAd == null || activity == null) {
            onAdShowFailed("-1", "interstitial ad saAllianceAd is null or activity is null");
            return;
        }
        saAllianceAd.showInterstitialV2(activity);
    }

    @Override
    public void startBid(Context context, AMPSAdapterModel model, AMPSAdBiddingListener biddingListener) {
        super.startBid(context, model, biddingListener);
        initSDK(context,model);
    }

    @Override
    public void loadNetworkAd(Context context, AMPSAdapterModel ampsAdapterModel, AMPSInterstitialAdAdapterListener adAdapterListener) {
        super.loadNetworkAd(context, ampsAdapterModel, adAdapterListener);
        // After a bid, the ad is already loaded, so the load call finishes at once with onAdLoad;
        // otherwise init and the request run again.
        if(isBidding && interstitialAd != null){
            onAdLoad();
        }else{
            initSDK(context,ampsAdapterModel);
        }
    }
}
