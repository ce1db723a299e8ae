/*
 * Connects the Sigmob splash SDK to the AMPS splash adapter framework. Both startBid and
 * loadNetworkAd run initSDK, which initialises the shared Sigmob mediation and then builds and
 * loads a WindSplashAD. The ad's listener forwards load, load-failure, show, click, close and
 * show-error events to the base adapter callbacks. The single mSplashAd field is shared by
 * isValid, showAd, the win and loss notices and destroy, and destroy clears it. In bidding mode, a
 * later loadNetworkAd reuses the ad already loaded during the bid instead of requesting a new one.
 */
package xyz.calretra.amps.adapter.sigmob;

import android.content.Context;
import android.view.ViewGroup;

import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.Splash.WindSplashAdRequest;
import com.sigmob.windad.WindAdError;

import java.util.Map;

import xyz.calretra.amps.ad.splash.adapter.AMPSSplashAdAdapterListener;
import xyz.calretra.amps.ad.splash.adapter.AMPSSplashAdapter;
import xyz.calretra.amps.base.AMPSBaseAdapter;
import xyz.calretra.amps.base.AMPSBidResult;
import xyz.calretra.amps.common.AMPSErrorCode;
import xyz.calretra.amps.inner.AMPSAdBiddingListener;
import xyz.calretra.amps.model.AMPSAdapterModel;
import xyz.calretra.amps.tool.AMPSLogUtil;

public class SigmobSplashAdapter extends AMPSSplashAdapter {

    /**
     * Null before the first load and after destroy, so every method that uses it checks for null
     * first.
     */
    private WindSplashAD mSplashAd;

    private void initSDK(){
        // The init call gets a null callback and loadSplashAd runs straight after it, so the load
        // does not wait for any init completion notice.
        SigmobInitMediation.getInstance().initSDK(mInitAdapterConfig, null);
        // 请求广告
        loadSplashAd();
    }


    private void loadSplashAd() {
        AMPSLogUtil.d("amps_log_tag", "SigmobSDK start loadSplashAd spaceId:" + mSpaceId);
        // Captures the outer adapter so the anonymous listener can read isBidding and report
        // results through it.
        AMPSBaseAdapter adapter = SigmobSplashAdapter.this;
        WindSplashAdRequest splashAdRequest = new WindSplashAdRequest(mSpaceId,  null, null);
        // The adapter's mTimeout becomes the SDK fetch delay for this request.
        splashAdRequest.setFetchDelay(mTimeout);
        // 创建广告开屏广告对象
        mSplashAd = new WindSplashAD(splashAdRequest, new WindSplashADListener() {
            @Override
            public void onSplashAdLoadSuccess(String placementId) {
                AMPSLogUtil.d("amps_log_tag", "SigmobSDK loadSplashAd onSplashAdLoadSuccess ");
                // The price defaults to 0. A value that cannot be parsed, such as a non-numeric
                // string, throws inside the try and leaves 0, and a negative value is clamped. For
                // example, "-5" gives 0 and "120" gives 120.
                int ecpm = 0;
                try {
                    if(mSplashAd != null){
                        ecpm = Integer.parseInt(mSplashAd.getEcpm());
                        if(ecpm < 0){
                            ecpm = 0;
                        }
                    }

                } catch (Throwable throwable){
                    throwable.printStackTrace();
                }
                // In bidding mode the parsed price is reported as the bid result; otherwise the
                // load is reported as a plain success.
                if (adapter.isBidding) {
                    adapter.onC2SBiddingSuccess(ecpm);
                }else{
                    adapter.onAdLoad();
                }
            }

            @Override
            public void onSplashAdLoadFail(WindAdError error, String placementId) {
                // A null error gives code 0 and a null message, and the code is passed on as the
                // string "0".
                int code = 0;
                String message = null;
                if(error != null){
                    code = error.getErrorCode();
                    message = error.getMessage();
                }
                AMPSLogUtil.d("amps_log_tag", "SigmobSDK loadSplashAd onAdFailedToLoad code:"  + code + ";message:" + message);
               SigmobSplashAdapter.this.onAdFailed(String.valueOf(code), message);
            }

            @Override
            public void onSplashAdShow(String placementId) {
                AMPSLogUtil.d("amps_log_tag", "SigmobSDK loadSplashAd onSplashAdShow ");
                SigmobSplashAdapter.this.onAdShow();
            }

            @Override
            public void onSplashAdClick(String placementId) {
                AMPSLogUtil.d("amps_log_tag", "SigmobSDK loadSplashAd onSplashAdClick ");
                SigmobSplashAdapter.this.onAdClicked();
            }

            @Override
            public void onSplashAdClose(String placementId) {
                AMPSLogUtil.d("amps_log_tag", "SigmobSDK loadSplashAd onSplashAdClose ");
                SigmobSplashAdapter.this.onAdDismiss();
            }

            // Skip events are not forwarded; dismissal reaches the framework through
            // onSplashAdClose.
            @Override
            public void onSplashAdSkip(String placementId) {

            }

            @Override
            public void onSplashAdShowError(WindAdError error, String placementId) {
                int code = 0;
                String message = null;
                if(error != null){
                    code = error.getErrorCode();
                    message = error.getMessage();
                }
                AMPSLogUtil.d("amps_log_tag", "SigmobSDK loadSplashAd onSplashAdShowError code:"  + code + ";message:" + message);
                SigmobSplashAdapter.this.onAdShowFailed(String.valueOf(code), message);
            }
        });
        // The currency is set only for bidding and must be set before loadAd starts the request.
        if(isBidding){
            mSplashAd.setCurrency("CNY");
        }
        mSplashAd.loadAd();
    }

    @Override
    public void destroy() {
        if(mSplashAd != null){
            mSplashAd.destroy();
        }
        // Clearing the field makes isValid return false and makes later notices and shows skip the
        // SDK.
        mSplashAd = null;
        super.destroy();
    }

    @Override
    public boolean isValid() {
        if(mSplashAd == null){
            return false;
        }
        return mSplashAd.isReady();
    }

    @Override
    public void sendLossNotice(AMPSBidResult ampsBidResult) {
        try {
            // Returns silently when there is no ad or no result. Any exception from the mediation
            // or the SDK is printed and swallowed.
            if(mSplashAd == null || ampsBidResult == null){
                return;
            }
            // The mediation singleton converts the bid result into the SDK's notice map; a null
            // map means no notice is sent.
            Map<String, Object> lossInfo = SigmobInitMediation.getInstance().getLossInfo(ampsBidResult);
            if(lossInfo == null){
                return;
            }

            mSplashAd.sendLossNotificationWithInfo(lossInfo);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void sendWinNotice(AMPSBidResult ampsBidResult) {
        try {
            if(mSplashAd == null || ampsBidResult == null){
                return;
            }
            Map<String, Object> winInfo = SigmobInitMediation.getInstance().getWinInfo(ampsBidResult);
            if(winInfo == null){
                return;
            }

            mSplashAd.sendWinNotificationWithInfo(winInfo);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void showAd(ViewGroup container) {
        if (mSplashAd != null && container != null) {
            // An ad that exists but is not ready is reported with the ad-is-null error rather than
            // the container error.
            if(!mSplashAd.isReady()){
                AMPSErrorCode.ChannelErrorEnum channelErrorEnum = AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_AD_IS_NULL;
                onAdShowFailed(channelErrorEnum.getErrorCode(), channelErrorEnum.getErrorMsg());
                return;
            }
            // Before showing a bidding ad, its own reported price is fed back as the bid price; an
            // unparsable price sends 0.
            if(isBidding) {
                int bidEcpm = 0;
                try {
                    bidEcpm = Integer.parseInt(mSplashAd.getEcpm());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                mSplashAd.setBidEcpm(bidEcpm);
            }
            mSplashAd.show(container);
        } else {
            // Reached when either the ad or the container is null, and both cases use the
            // container-null error.
            AMPSErrorCode.ChannelErrorEnum channelErrorEnum = AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_AD_CONTAINER_NULL;
            onAdShowFailed(channelErrorEnum.getErrorCode(), channelErrorEnum.getErrorMsg());
        }

    }

    @Override
    public void startBid(Context context, AMPSAdapterModel model, AMPSAdBiddingListener ampsAdBiddingListener) {
        // The base call runs first, so initSDK sees any state it sets up from the model.
        super.startBid(context, model, ampsAdBiddingListener);
        initSDK();
    }

    @Override
    public void loadNetworkAd(Context context, AMPSAdapterModel model, AMPSSplashAdAdapterListener adAdapterListener) {
        super.loadNetworkAd(context, model, adAdapterListener);
        // When a bid has already loaded the ad, success is reported immediately and no second
        // request is made.
        if (isBidding && mSplashAd != null) {
            onAdLoad();
            return;
        }

        initSDK();
    }

}
