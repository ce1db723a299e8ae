/*
 * Connects one splash ad SDK to the AMPS splash adapter contract, following the same
 * init-then-load flow as the reward adapter. initSDK's success callback calls loadSplashAd, which
 * creates an SDK handle from the Activity and requests the splash ad. The Activity is also kept so
 * that showAd can build a container. A loaded ad's eCPM becomes an integer price that is reported
 * either as a bid result or as a plain load, depending on isBidding. A timeout is treated as a
 * load failure. Skip and time-over events both end as a dismiss.
 */
package com.seldenix.ssp.adapter.beizi.custom;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.seldenix.ssp.adapter.beizi.util.BidPriceUtil;
import com.seldenix.ssp.multi.ad.api.SAAllianceAdParamsV2;
import com.seldenix.ssp.multi.ad.api.SAAllianceAdSdkV2;
import com.seldenix.ssp.multi.ad.api.SAAllianceAdV2;
import com.seldenix.ssp.multi.ad.api.splashv2.SASplashAdInteractionListenerV2;
import com.seldenix.ssp.multi.ad.api.splashv2.SASplashAdLoadListenerV2;
import com.seldenix.ssp.multi.ad.api.splashv2.SASplashAdV2;

import java.math.BigDecimal;

import xyz.calretra.amps.ad.splash.adapter.AMPSSplashAdAdapterListener;
import xyz.calretra.amps.ad.splash.adapter.AMPSSplashAdapter;
import xyz.calretra.amps.base.AMPSBidResult;
import xyz.calretra.amps.common.AMPSError;
import xyz.calretra.amps.init.inter.IAMPSChannelInitCallBack;
import xyz.calretra.amps.inner.AMPSAdBiddingListener;
import xyz.calretra.amps.model.AMPSAdapterModel;

public class YTCustomerSplashAdapter extends AMPSSplashAdapter {
    /**
     * Set only by loadSplashAd; showAd needs it to create a wrapper FrameLayout, so showing before
     * a load always fails.
     */
    private Context context;
    private SAAllianceAdV2 saAllianceAd;
    /**
     * Loaded splash ad. isValid relies on it, and loadNetworkAd returns it directly after a bid.
     */
    private SASplashAdV2 splashAd;
    private static final String YT_TAG = "Adapter";

    /**
     * Initialization failure reports onAdFailed directly, even during bidding, and loading never
     * starts.
     */
    private void initSDK(Context context, AMPSAdapterModel ampsAdapterModel) {
        YTCustomerInitAdapter.getInstance().initSDK(mInitAdapterConfig, new IAMPSChannelInitCallBack() {
            @Override
            public void successCallBack() {
                loadSplashAd(context, ampsAdapterModel);
            }

            @Override
            public void failCallBack(AMPSError error) {
                Log.d(YT_TAG, " YT loadSplashAd init fail code:" + error.getCode() + " message:" + error.getMessage());
                onAdFailed(error.getCode(),error.getMessage());

            }
        });
    }

    private void loadSplashAd(Context context, AMPSAdapterModel ampsAdapterModel) {
        if (mSpaceId == null || mSpaceId.isEmpty()) {
            onAdFailed("-1", "splash ad mSpaceId is null");
            return;
        }
        // A null context fails instanceof too, so this check covers both the null case and
        // non-Activity contexts.
        if (!(context instanceof Activity)) {
            onAdFailed("-1", "context is null or context not instanceof Activity");
            return;
        }
        this.context = context;
        Log.i(YT_TAG, "----加载优推开屏广告, positionId = " + mSpaceId + "----");
        SAAllianceAdParamsV2 adParams = new SAAllianceAdParamsV2();
        adParams.setPosId(mSpaceId);
        saAllianceAd = SAAllianceAdSdkV2.getSAAllianceAdManager().createSAAllianceAdV2((Activity) context);
        // Unlike the later load failures, this path calls onAdFailed directly instead of
        // onLoadFailCallback.
        if (saAllianceAd == null) {
            onAdFailed("-1", "create splash SAAllianceAd fail");
            return;
        }
        saAllianceAd.loadSASplashAdV2(adParams, null, 3000, new SASplashAdLoadListenerV2() {
            @Override
            public void onError(int code, String message) {
                Log.e(YT_TAG, "onAdError, error code = " + code + ", error msg = " + message);
                // An error after an ad has been stored counts as a show failure; before that it is
                // a load failure, routed by isBidding.
                if (splashAd != null) {
                    onAdShowFailed(String.valueOf(code), message);
                } else{
                    onLoadFailCallback(code,message);
                }
            }
            @Override
            public void onSplashAdLoad(SASplashAdV2 saSplashAd) {
                Log.i(YT_TAG, "onSplashAdLoad");
                if (saSplashAd == null) {
                    onLoadFailCallback(-1,"splash load fail, SASplashAd is null");
                    return;
                }
                Log.i(YT_TAG, "onSplashAdLoad1");
                // Stored before the price check, so isValid is true even when the price is then
                // rejected.
                splashAd = saSplashAd;
                splashAd.setSplashAdInteractionListener(new SASplashAdInteractionListenerV2() {
                    @Override
                    public void onAdShow() {
                        Log.i(YT_TAG, "onAdShow");
                        // Qualified with the outer instance so that this listener's own onAdShow
                        // is not called recursively.
                        YTCustomerSplashAdapter.this.onAdShow();

                    }
                    @Override
                    public void onAdClick() {
                        Log.i(YT_TAG, "onAdClick");
                        onAdClicked();

                    }
                    @Override
                    public void onAdSkip() {
                        Log.i(YT_TAG, "onAdSkip");
                        // Skipping and letting the timer run out are both reported as a single
                        // dismiss.
                        onAdDismiss();
                    }
                    @Override
                    public void onAdTimeOver() {
                        Log.i(YT_TAG, "onAdTimeOver");
                        onAdDismiss();
                    }
                });
                Log.i(YT_TAG, "onSplashAdLoad2:"+saSplashAd.getECPM());
                // Starts at 0, so an eCPM that cannot be converted leaves 0 and is rejected below
                // like a zero price. intValue truncates, so 5.9 becomes 5 and 0.4 becomes 0.
                int intPrice = 0;
                try {
                    intPrice = new BigDecimal(saSplashAd.getECPM()).intValue();
                    Log.i(YT_TAG, "ecpm = " + saSplashAd.getECPM()+" bidPrice:" + intPrice );

                } catch (Exception e) {
                    e.printStackTrace();
                }

                if(intPrice <= 0) {
                    onLoadFailCallback(-1,"splash ad bid ecpm error!");
                } else {
                    onLoadSuccessCallback(intPrice);
                }
            }
            @Override
            public void onTimeOut() {
                // A timeout is reported like any other load failure, as a bid failure during
                // bidding.
                onLoadFailCallback(-1,"create splash SAAllianceAd timeout");
            }

            @Override
            public void onResourceLoad() {
            }
        });
    }

    /**
     * Bid failure during bidding, plain load failure otherwise, with the numeric code passed as a
     * string.
     */
    private void onLoadFailCallback(int code, String message) {
        if(isBidding) {
            onC2SBiddingFail(String.valueOf(code),message);
        } else {
            onAdFailed(String.valueOf(code),message);
        }
    }

    /**
     * The price is only used during bidding. A normal load reports onAdLoad without it.
     */
    private void onLoadSuccessCallback(int bidPrice) {
        if(isBidding) {
            onC2SBiddingSuccess(bidPrice);
        } else{
            onAdLoad();
        }
    }

    @Override
    public void destroy() {
        super.destroy();

        // Destroying the ad and clearing both references makes isValid false and makes later bid
        // notices and showAd do nothing, or fail.
        if (splashAd != null) {
            splashAd.destroy();
            splashAd = null;
        }
        if (saAllianceAd != null) {
            saAllianceAd = null;
        }
    }

    @Override
    public boolean isValid() {
        return splashAd != null;
    }

    @Override
    public void sendLossNotice(AMPSBidResult ampsBidResult) {
        super.sendLossNotice(ampsBidResult);
        // Notices go to the SDK only when a handle exists; false here marks a loss and true in
        // sendWinNotice marks a win.
        if (saAllianceAd != null) {
            BidPriceUtil.notifyAdBid(saAllianceAd,ampsBidResult,false);
        }
    }

    @Override
    public void sendWinNotice(AMPSBidResult ampsBidResult) {
        super.sendWinNotice(ampsBidResult);
        if (saAllianceAd != null) {
            BidPriceUtil.notifyAdBid(saAllianceAd,ampsBidResult,true);
        }

    }

    @Override
    public void showAd(ViewGroup viewGroup) {

        if (saAllianceAd != null && viewGroup != null && context != null) {
            // A FrameLayout container is cleared and used directly. Any other ViewGroup is cleared
            // and gets a new full-size FrameLayout child, which receives the splash.
            if(viewGroup instanceof FrameLayout){
                viewGroup.removeAllViews();
                saAllianceAd.showSplashV2(viewGroup);
            }else{
                FrameLayout splashAdFram = new FrameLayout(context);
                FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                viewGroup.removeAllViews();
                viewGroup.addView(splashAdFram, flp);
                saAllianceAd.showSplashV2(splashAdFram);
            }
        } else {
            onAdShowFailed("-1", "yt splash ad, saAllianceAd or viewGroup is null ");

        }
    }

    @Override public void startBid(Context context, AMPSAdapterModel ampsAdapterModel, AMPSAdBiddingListener ampsAdBiddingListener) {
        super.startBid(context, ampsAdapterModel, ampsAdBiddingListener);
        // The bid flow loads through the same path; the ad stored there is reused by
        // loadNetworkAd.
        initSDK(context, ampsAdapterModel);
    }

    @Override
    public void loadNetworkAd(Context context, AMPSAdapterModel ampsAdapterModel, AMPSSplashAdAdapterListener ampsSplashAdAdapterListener) {
        super.loadNetworkAd(context, ampsAdapterModel, ampsSplashAdAdapterListener);

        //  If it is a bidding request and the ready ad has been obtained, directly return to the callback notification
        if (isBidding && splashAd != null) {
            onAdLoad();
            return;
        }
        initSDK(context, ampsAdapterModel);

    }
}
