/*
 * Connects one banner ad slot of the AMPS mediation layer to the Octopus SDK. Either loadNetworkAd
 * or startBid stores the context and asks the shared OCTInitMediation to initialize. On success,
 * loadBannerAd builds a BannerAd. When the ad loads, its onAdLoaded sets the ad width, captures
 * the ad's view through showBannerAd, and then reports either a bid price or a plain load. Later,
 * showAd attaches that captured view to a container. The win notice, loss notice, isValid and
 * destroy all act on the same mBannerAd.
 */
package xyz.calretra.amps.adapter.oct;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.octopus.ad.BannerAd;
import com.octopus.ad.BannerAdListener;
import com.octopus.ad.NativeAdResponse;
import com.octopus.ad.internal.nativead.NativeAdEventListener;
import com.octopus.ad.internal.utilities.ViewUtil;

import xyz.calretra.amps.ad.banner.adapter.AMPSBannerAdAdapterListener;
import xyz.calretra.amps.ad.banner.adapter.AMPSBannerAdapter;
import xyz.calretra.amps.base.AMPSBidResult;
import xyz.calretra.amps.common.AMPSError;
import xyz.calretra.amps.common.AMPSErrorCode;
import xyz.calretra.amps.init.inter.IAMPSChannelInitCallBack;
import xyz.calretra.amps.inner.AMPSAdBiddingListener;
import xyz.calretra.amps.model.AMPSAdapterModel;
import xyz.calretra.amps.tool.AMPSLogUtil;

public class OCTBannerAdapter extends AMPSBannerAdapter {

    /**
     * Context from the latest loadNetworkAd or startBid call; it is used to build the BannerAd and
     * to read the screen width.
     */
    private Context mContext;
    private BannerAd mBannerAd;
    /**
     * View taken from the loaded response; it stays null until onAdLoaded has run, and while it is
     * null showAd reports a show failure.
     */
    private View mBannerView;

    /**
     * A failed init goes through onAdFailed, so the mediation layer handles it like any load
     * failure; a successful init always starts a new load.
     */
    private void initSDK() {
        OCTInitMediation.getInstance().initSDK(mInitAdapterConfig, new IAMPSChannelInitCallBack() {
            @Override
            public void successCallBack() {
                loadBannerAd();
            }

            @Override
            public void failCallBack(AMPSError error) {
                AMPSLogUtil.d("amps_log_tag", "GMSDK initOCTSDKFail code:" + error.getCode() + " message:" + error.getMessage());
                onAdFailed(error.getCode(), error.getMessage());
            }
        });
    }

    private void loadBannerAd() {

        AMPSLogUtil.d("amps_log_tag", " OCTSDK start loadBannerAd spaceId:" + mSpaceId);
        // mBannerAd is assigned here before loadAd is called below, so the listener's bidding
        // branch normally finds it set.
        mBannerAd = new BannerAd(mContext, mSpaceId, new BannerAdListener() {
            @Override
            public void onAdLoaded(NativeAdResponse nativeAdResponse) {

                AMPSLogUtil.d("amps_log_tag", " OCTSDK onAdLoaded");

                // Falls back to the screen width when expressViewWidth is zero or negative; for
                // example, 0 on a screen 1080 px wide gives 1080, while 320 is kept as 320.
                nativeAdResponse.setAdWidth(expressViewWidth <= 0 ? ViewUtil.getScreenWidth(mContext) : expressViewWidth);
                // The view is captured before the result is reported, so a showAd call made in
                // reaction to onAdLoad or the bid result already finds mBannerView set.
                showBannerAd(nativeAdResponse);

                // In bidding mode the price is reported through onC2SBiddingSuccess instead of
                // onAdLoad; mBannerAd is null here if destroy ran after the load started.
                if (isBidding) {
                    if (mBannerAd == null) {
                        OCTBannerAdapter.this.onAdFailed("80100", "\u5e7f\u544a\u5df2\u7ecf\u88ab\u9500\u6bc1");
                    } else {
                        onC2SBiddingSuccess(mBannerAd.getPrice());
                    }
                } else {
                    onAdLoad();
                }
            }

            @Override
            public void onAdFailed(int errorCode) {
                AMPSLogUtil.d("amps_log_tag", " OCTSDK onAdFailedToLoad code:" + errorCode);
                // The SDK supplies only an int, so its string form serves as both the code and the
                // message.
                OCTBannerAdapter.this.onAdFailed(String.valueOf(errorCode), String.valueOf(errorCode));
            }
        });

        // Set before loadAd so the setting applies to this load.
        mBannerAd.openAdInNativeBrowser(true);
        mBannerAd.loadAd();
    }

    @Override
    public void loadNetworkAd(Context context, AMPSAdapterModel adObject, AMPSBannerAdAdapterListener adAdapterListener) {
        super.loadNetworkAd(context,adObject,adAdapterListener);
        mContext = context;

        // In bidding mode, an ad already loaded by startBid is reported as loaded without a
        // reload; in every other case the init-then-load path runs again.
        if(isBidding){
            if(mBannerAd != null){
                onAdLoad();
            } else{
                initSDK();
            }
        } else{
            initSDK();
        }
    }

    @Override
    public void startBid(Context context, AMPSAdapterModel adObject, AMPSAdBiddingListener adAdapterListener) {
        super.startBid(context, adObject, adAdapterListener);
        mContext = context;

        // The bid uses the same init-then-load path, and its outcome arrives through
        // onC2SBiddingSuccess in onAdLoaded.
        initSDK();
    }

    @Override
    public void showAd(ViewGroup adContainer) {
        // A missing view (no ad loaded yet) and a null container both lead to the container-null
        // error.
        if (mBannerView != null && adContainer != null) {
            adContainer.addView(mBannerView);
        } else {
            AMPSErrorCode.ChannelErrorEnum adFail = AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_AD_CONTAINER_NULL;
            onAdShowFailed(adFail.getErrorCode(), adFail.getErrorMsg());
        }
    }

    @Override
    public void destroy() {
        super.destroy();

        if (mBannerAd != null) {
            mBannerAd.destroy();
        }
        // Clearing the field makes isValid return false and makes later win and loss notices do
        // nothing.
        mBannerAd = null;
    }

    @Override
    public boolean isValid() {
        if (mBannerAd != null) {
            return mBannerAd.isValid();
        }
        return false;
    }

    @Override
    public void sendWinNotice(AMPSBidResult bidResult) {
        super.sendWinNotice(bidResult);
        if (mBannerAd != null && bidResult != null) {
            mBannerAd.sendWinNotice(bidResult.getEcpm());
        }
    }

    @Override
    public void sendLossNotice(AMPSBidResult bidResult) {
        super.sendLossNotice(bidResult);

        if (mBannerAd != null && bidResult != null) {
            // Sends the bid result's ecpm together with the fixed reason values shown.
            mBannerAd.sendLossNotice(bidResult.getEcpm(), "1002", "OTHER");
        }

    }

    /**
     * Maps the response's click, exposure, close and render-failure events onto the base adapter
     * callbacks, then keeps its view for showAd; a null response leaves mBannerView unchanged.
     */
    public void showBannerAd(NativeAdResponse nativeAdResponse) {
        if(nativeAdResponse == null) {
            return;
        }

        nativeAdResponse.setNativeAdEventListener(new NativeAdEventListener() {
            @Override
            public void onAdClick() {
                AMPSLogUtil.d("amps_log_tag", " OCTSDK onAdClick");
                onAdClicked();
            }

            @Override
            public void onADExposed() {
                AMPSLogUtil.d("amps_log_tag", " OCTSDK onAdShown");
                onAdShow();
            }

            @Override
            public void onAdClose() {
                AMPSLogUtil.d("amps_log_tag", " OCTSDK onAdClosed");
                onAdDismiss();
            }

            @Override
            public void onAdRenderFailed(int errorCode) {
                AMPSLogUtil.d("amps_log_tag", " OCTSDK onAdRenderFailed");
                onAdShowFailed(String.valueOf(errorCode), String.valueOf(errorCode));
            }
        });
        mBannerView = nativeAdResponse.getNativeView();
    }

}
