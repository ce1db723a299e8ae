/*
 * Adapts the Octopus splash SDK to the AMPS splash adapter contract. startBid or loadNetworkAd
 * stores the context and calls initSDK, whose success callback creates and loads a SplashAd whose
 * listener forwards events to the inherited callbacks. Here the bid price is taken when the ad
 * loads, not when it caches. mSplashAd is shared by loading, showing, bid notices, validity checks
 * and destroy, and a held ad lets a bidding loadNetworkAd report success without loading again.
 */
package xyz.calretra.amps.adapter.oct;

import android.content.Context;
import android.view.ViewGroup;

import com.octopus.ad.SplashAd;
import com.octopus.ad.SplashAdListener;

import xyz.calretra.amps.ad.splash.adapter.AMPSSplashAdAdapterListener;
import xyz.calretra.amps.ad.splash.adapter.AMPSSplashAdapter;
import xyz.calretra.amps.base.AMPSBidResult;
import xyz.calretra.amps.common.AMPSError;
import xyz.calretra.amps.common.AMPSErrorCode;
import xyz.calretra.amps.init.inter.IAMPSChannelInitCallBack;
import xyz.calretra.amps.inner.AMPSAdBiddingListener;
import xyz.calretra.amps.model.AMPSAdapterModel;
import xyz.calretra.amps.tool.AMPSLogUtil;

public class OCTSplashAdapter extends AMPSSplashAdapter {

    private SplashAd mSplashAd;
    private Context mContext;

    /**
     * Loading waits for OCTInitMediation; a failed initialisation ends the request through
     * onAdFailed with the SDK's code and message.
     */
    private void initSDK(){
        OCTInitMediation.getInstance().initSDK(mInitAdapterConfig, new IAMPSChannelInitCallBack() {
            @Override
            public void failCallBack(AMPSError error) {
                AMPSLogUtil.d("amps_log_tag", " initOCTSDKFail code:" + error.getCode() + " message:" + error.getMessage());
                onAdFailed(error.getCode(), error.getMessage());
            }

            @Override
            public void successCallBack() {
                loadSplashAd();
            }
        });
    }

    private void loadSplashAd(){
        AMPSLogUtil.d("amps_log_tag", " OCTSDK start loadSplashAd  spaceId:" + mSpaceId);
        mSplashAd = new SplashAd(mContext, mSpaceId, new SplashAdListener() {
            @Override
            public void onAdClicked() {
                AMPSLogUtil.d("amps_log_tag", " OCTSDK onAdClicked");
                // Qualified because the listener's own onAdClicked would otherwise be called,
                // recursing without end.
                OCTSplashAdapter.this.onAdClicked();
            }

            @Override
            public void onAdClosed() {
                AMPSLogUtil.d("amps_log_tag", " OCTSDK onAdClosed");
                onAdDismiss();
            }

            @Override
            public void onAdLoaded() {
                AMPSLogUtil.d("amps_log_tag", " OCTSDK onAdLoaded");
                // The load event drives both modes. While bidding it reports the ad's price as the
                // C2S bid, guarding against the ad having been destroyed first; otherwise it
                // reports the ad loaded directly.
                if (isBidding) {
                    if(null == mSplashAd) {
                        onAdFailed("80100", "\u5e7f\u544a\u5df2\u7ecf\u88ab\u9500\u6bc1");
                    }
                    else {
                        onC2SBiddingSuccess(mSplashAd.getPrice());
                    }
                }
                else {
                    onAdLoad();
                }
            }

            @Override
            public void onAdShown() {
                AMPSLogUtil.d("amps_log_tag", " OCTSDK onAdShown");
                onAdShow();
            }


            @Override
            public void onAdCacheLoaded(boolean isSuccess) {
                AMPSLogUtil.d("amps_log_tag", " OCTSDK onAdCacheLoaded");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                AMPSLogUtil.d("amps_log_tag", " OCTSDK onAdFailedToLoad code:" + errorCode);
                onAdFailed(String.valueOf(errorCode), String.valueOf(errorCode));
            }

            @Override
            public void onAdTick(long millisUntilFinished) {

            }

        });
        // The browser setting is applied before loadAd starts the request.
        mSplashAd.openAdInNativeBrowser(true);
        mSplashAd.loadAd();
    }

    @Override
    public void destroy() {
        super.destroy();
        if(mSplashAd != null) {
            mSplashAd.destroy();
            mSplashAd = null;
        }
    }

    @Override
    public boolean isValid() {
        if(mSplashAd != null) {
            return mSplashAd.isValid();
        }
        return false;
    }

    @Override
    public void loadNetworkAd(Context context, AMPSAdapterModel adapterModel, AMPSSplashAdAdapterListener adTripartiteSplashAdapterListener) {
        super.loadNetworkAd(context, adapterModel, adTripartiteSplashAdapterListener);
        mContext = context;
        // A bidding load reuses the ad fetched during startBid; a fresh load happens only when
        // none is held, as after destroy.
        if(isBidding) {
            if(null == mSplashAd) {
                initSDK();
            }
            else {
                onAdLoad();
            }
        }
        else {
            initSDK();
        }
    }

    @Override
    public void sendLossNotice(AMPSBidResult ampsBidResult) {
        super.sendLossNotice(ampsBidResult);
        // The loss is reported with the result's ecpm and the fixed arguments "1002" and "OTHER".
        // A missing ad or result skips the notice, and the win notice follows the same rule.
        if(mSplashAd != null && ampsBidResult != null) {
            mSplashAd.sendLossNotice(ampsBidResult.getEcpm(), "1002", "OTHER");
        }
    }

    @Override
    public void sendWinNotice(AMPSBidResult ampsBidResult) {
        super.sendWinNotice(ampsBidResult);
        if(mSplashAd != null && ampsBidResult != null) {
            mSplashAd.sendWinNotice(ampsBidResult.getEcpm());
        }
    }

    @Override
    public void showAd(ViewGroup container) {
        // A null ad or a null container gives the container-null show failure instead of throwing.
        if(mSplashAd != null && container != null) {
            mSplashAd.showAd(container);
        }
        else {
            AMPSErrorCode.ChannelErrorEnum channelErrorEnum = AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_AD_CONTAINER_NULL;
            onAdShowFailed(channelErrorEnum.getErrorCode(), channelErrorEnum.getErrorMsg());
        }
    }

    @Override
    public void startBid(Context context, AMPSAdapterModel bidAdapterModel, AMPSAdBiddingListener adapterListener) {
        super.startBid(context, bidAdapterModel, adapterListener);
        mContext = context;
        initSDK();
    }
}
