/*
 * Connects one interstitial ad slot of the AMPS mediation layer to the Octopus SDK. Either
 * loadNetworkAd or startBid stores the context and runs the shared OCTInitMediation init. On
 * success, loadInterstitialAd creates an InterstitialAd whose single listener reports both load
 * results and display events (shown, clicked, closed) to the base adapter. In bidding mode, a
 * successful load reports the SDK price instead of a plain load. showAd, isValid, the win and loss
 * notices and destroy all work on the same mInterstitialAd.
 */
package xyz.calretra.amps.adapter.oct;

import android.app.Activity;
import android.content.Context;

import com.octopus.ad.InterstitialAd;
import com.octopus.ad.InterstitialAdListener;

import xyz.calretra.amps.ad.interstitial.adapter.AMPSInterstitialAdAdapterListener;
import xyz.calretra.amps.ad.interstitial.adapter.AMPSInterstitialAdapter;
import xyz.calretra.amps.base.AMPSBidResult;
import xyz.calretra.amps.common.AMPSError;
import xyz.calretra.amps.common.AMPSErrorCode;
import xyz.calretra.amps.init.inter.IAMPSChannelInitCallBack;
import xyz.calretra.amps.inner.AMPSAdBiddingListener;
import xyz.calretra.amps.model.AMPSAdapterModel;
import xyz.calretra.amps.tool.AMPSLogUtil;

public class OCTInterstitialAdapter extends AMPSInterstitialAdapter {

    /**
     * Context from the latest loadNetworkAd or startBid call; it is used to construct the
     * InterstitialAd.
     */
    private Context mContext;
    /**
     * Created by loadInterstitialAd and set to null by destroy; while it is null, isValid returns
     * false and showAd reports a failure.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * A failed init is reported as a load failure; a successful init always creates and loads a
     * new ad.
     */
    private void initSDK() {
        OCTInitMediation.getInstance().initSDK(mInitAdapterConfig, new IAMPSChannelInitCallBack() {
            @Override
            public void successCallBack() {
                loadInterstitialAd();
            }

            @Override
            public void failCallBack(AMPSError error) {
                AMPSLogUtil.d("amps_log_tag", "GMSDK initOCTSDKFail code:" + error.getCode() + " message:" + error.getMessage());
                onAdFailed(error.getCode(), error.getMessage());
            }
        });
    }

    private void loadInterstitialAd() {

        AMPSLogUtil.d("amps_log_tag", " OCTSDK start loadInterstitialAd spaceId:" + mSpaceId);
        // mInterstitialAd is assigned before loadAd runs, so onAdLoaded normally finds it set when
        // it reads the price.
        mInterstitialAd = new InterstitialAd(mContext, mSpaceId, new InterstitialAdListener() {
            @Override
            public void onAdLoaded() {

                AMPSLogUtil.d("amps_log_tag", " OCTSDK onAdLoaded");

                // In bidding mode the price goes to onC2SBiddingSuccess instead of onAdLoad;
                // mInterstitialAd is null here only if destroy ran after the load started.
                if (isBidding) {
                    if (mInterstitialAd == null) {
                        onAdFailed("80100", "\u5e7f\u544a\u5df2\u7ecf\u88ab\u9500\u6bc1");
                    } else {
                        onC2SBiddingSuccess(mInterstitialAd.getPrice());
                    }
                } else {
                    onAdLoad();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                AMPSLogUtil.d("amps_log_tag", " OCTSDK onAdFailedToLoad code:" + errorCode);
                // The SDK gives only an int, so its string form is used as both the code and the
                // message.
                onAdFailed(String.valueOf(errorCode), String.valueOf(errorCode));
            }

            // The cache result is only logged and has no effect on what is reported as loaded.
            @Override
            public void onAdCacheLoaded(boolean isSuccess) {
                AMPSLogUtil.d("amps_log_tag", " OCTSDK onAdCacheLoaded");
            }

            @Override
            public void onAdShown() {
                AMPSLogUtil.d("amps_log_tag", " OCTSDK onAdShown");
                onAdShow();
            }

            @Override
            public void onAdClicked() {
                AMPSLogUtil.d("amps_log_tag", " OCTSDK onAdClicked");
                // The qualified call is needed because this listener method has the same name as
                // the adapter's own callback.
                OCTInterstitialAdapter.this.onAdClicked();
            }

            @Override
            public void onAdClosed() {
                AMPSLogUtil.d("amps_log_tag", " OCTSDK onAdClosed");
                onAdDismiss();
            }
        });

        mInterstitialAd.openAdInNativeBrowser(true);
        mInterstitialAd.loadAd();
    }

    @Override
    public void loadNetworkAd(Context context, AMPSAdapterModel adObject, AMPSInterstitialAdAdapterListener adAdapterListener) {
        super.loadNetworkAd(context, adObject, adAdapterListener);
        mContext = context;
        // In bidding mode, an ad already loaded by startBid is reported as loaded without a
        // reload; in every other case the init-then-load path runs again.
        if (isBidding) {
            if (mInterstitialAd != null) {
                onAdLoad();
            } else {
                initSDK();
            }
        } else {
            initSDK();
        }
    }

    @Override
    public void startBid(Context context, AMPSAdapterModel adObject, AMPSAdBiddingListener adAdapterListener) {
        super.startBid(context, adObject, adAdapterListener);
        mContext = context;

        // The bid reuses the init-then-load path, and its result arrives through
        // onC2SBiddingSuccess.
        initSDK();
    }

    @Override
    public void showAd(Activity context) {
        // A missing ad and a null activity both lead to the container-null error.
        if (mInterstitialAd != null && context != null) {
            mInterstitialAd.show(context);
        } else {
            AMPSErrorCode.ChannelErrorEnum adFail = AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_AD_CONTAINER_NULL;
            onAdShowFailed(adFail.getErrorCode(), adFail.getErrorMsg());
        }
    }

    @Override
    public boolean isValid() {
        if (mInterstitialAd != null) {
            return mInterstitialAd.isValid();
        }
        return false;
    }

    @Override
    public void sendWinNotice(AMPSBidResult bidResult) {
        super.sendWinNotice(bidResult);

        if (mInterstitialAd != null && bidResult != null) {
            mInterstitialAd.sendWinNotice(bidResult.getEcpm());
        }
    }

    @Override
    public void sendLossNotice(AMPSBidResult bidResult) {
        super.sendLossNotice(bidResult);

        if (mInterstitialAd != null && bidResult != null) {
            // Sends the bid result's ecpm together with the fixed reason values shown.
            mInterstitialAd.sendLossNotice(bidResult.getEcpm(), "1002", "OTHER");
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // Destroys the ad and clears the field, which makes isValid return false and makes later
        // notices do nothing.
        if (mInterstitialAd != null) {
            mInterstitialAd.destroy();
            mInterstitialAd = null;
        }
    }
}
