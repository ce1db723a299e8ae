/*
 * Connects one native ad slot of the AMPS mediation layer to the Octopus SDK. Either loadNetworkAd
 * or startBid stores the context and runs the shared OCTInitMediation init. On success,
 * loadNativeAd creates a NativeAd whose onAdLoaded keeps the response, sets its width, and reports
 * either a bid price or a plain load. getNativeListInfo then wraps that saved response in an
 * OCTNativeAd for the caller. isValid, the win and loss notices and destroy act on mNativeAd.
 */
package xyz.calretra.amps.adapter.oct;

import android.content.Context;

import com.octopus.ad.NativeAd;
import com.octopus.ad.NativeAdListener;
import com.octopus.ad.NativeAdResponse;
import com.octopus.ad.internal.utilities.ViewUtil;

import java.util.ArrayList;
import java.util.List;

import xyz.calretra.amps.ad.nativead.adapter.AMPSNativeAdAdapterListener;
import xyz.calretra.amps.ad.nativead.adapter.AMPSNativeAdapter;
import xyz.calretra.amps.ad.nativead.inter.AMPSNativeAdExpressInfo;
import xyz.calretra.amps.adapter.oct.data.OCTNativeAd;
import xyz.calretra.amps.base.AMPSBidResult;
import xyz.calretra.amps.common.AMPSError;
import xyz.calretra.amps.init.inter.IAMPSChannelInitCallBack;
import xyz.calretra.amps.inner.AMPSAdBiddingListener;
import xyz.calretra.amps.model.AMPSAdapterModel;
import xyz.calretra.amps.tool.AMPSLogUtil;

public class OCTNativeAdapter extends AMPSNativeAdapter {

    private Context mContext;
    /**
     * Created by loadNativeAd and set to null by destroy; it supplies the bid price, the validity
     * check and the win and loss notices.
     */
    private NativeAd mNativeAd;

    /**
     * Response from the latest successful load; it is null until onAdLoaded has run.
     */
    private NativeAdResponse mResponse;

    /**
     * A failed init is reported as a load failure; a successful init always starts a new native
     * load.
     */
    private void initSDK() {
        OCTInitMediation.getInstance().initSDK(mInitAdapterConfig, new IAMPSChannelInitCallBack() {
            @Override
            public void successCallBack() {
                loadNativeAd();
            }

            @Override
            public void failCallBack(AMPSError error) {
                AMPSLogUtil.d("amps_log_tag", "GMSDK initOCTSDKFail code:" + error.getCode() + " message:" + error.getMessage());
                onAdFailed(error.getCode(), error.getMessage());
            }
        });
    }

    private void loadNativeAd() {

        AMPSLogUtil.d("amps_log_tag", " OCTSDK start loadNativeAd  spaceId:" + mSpaceId);
        mNativeAd = new NativeAd(mContext, mSpaceId, new NativeAdListener() {
            @Override
            public void onAdFailed(int errorCode) {
                AMPSLogUtil.d("amps_log_tag", " OCTSDK onAdFailedToLoad code:" + errorCode);
                OCTNativeAdapter.this.onAdFailed(String.valueOf(errorCode), String.valueOf(errorCode));
            }

            @Override
            public void onAdLoaded(NativeAdResponse nativeAdResponse) {

                AMPSLogUtil.d("amps_log_tag", " OCTSDK onAdLoaded");

                mResponse = nativeAdResponse;
                // Falls back to the screen width when expressViewWidth is zero or negative; for
                // example, -1 gives the screen width, while 300 is kept as 300.
                nativeAdResponse.setAdWidth(expressViewWidth <= 0 ? ViewUtil.getScreenWidth(mContext) : expressViewWidth);

                // In bidding mode the SDK price goes to onC2SBiddingSuccess instead of onAdLoad;
                // mNativeAd is null here if destroy ran after the load started.
                if (isBidding) {
                    if (mNativeAd == null) {
                        OCTNativeAdapter.this.onAdFailed("80100", "\u5e7f\u544a\u5df2\u7ecf\u88ab\u9500\u6bc1");
                    } else {
                        onC2SBiddingSuccess(mNativeAd.getPrice());
                    }
                } else {
                    onAdLoad();
                }

            }

        });

        mNativeAd.openAdInNativeBrowser(true);
        mNativeAd.loadAd();
    }

    @Override
    public void loadNetworkAd(Context context, final AMPSAdapterModel adObject, AMPSNativeAdAdapterListener adAdapterListener) {
        super.loadNetworkAd(context, adObject, adAdapterListener);

        mContext = context;

        // In bidding mode, an ad already loaded by startBid is reported as loaded without a
        // reload; in every other case a new load starts.
        if(isBidding){
            if(mNativeAd != null){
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

        super.startBid(context,adObject,adAdapterListener);
        mContext = context;

        initSDK();
    }

    @Override
    public List<AMPSNativeAdExpressInfo> getNativeListInfo() {
        // Always returns a list with exactly one element, wrapping mResponse and this adapter; the
        // wrapped response is null if no load has completed.
        List<AMPSNativeAdExpressInfo> list = new ArrayList<>();
        OCTNativeAd ntAd = new OCTNativeAd(mResponse, this);
        list.add(ntAd);
        return list;
    }

    @Override
    public void destroy() {
        super.destroy();

        if (mNativeAd != null) {
            mNativeAd.destroy();
        }
        // Clearing the field makes isValid return false and makes later win and loss notices do
        // nothing.
        mNativeAd = null;
    }

    @Override
    public boolean isValid() {
        if (mNativeAd != null) {
            return mNativeAd.isValid();
        }
        return false;
    }

    @Override
    public void sendWinNotice(AMPSBidResult bidResult) {
        super.sendWinNotice(bidResult);

        if (mNativeAd != null && bidResult != null) {
            mNativeAd.sendWinNotice(bidResult.getEcpm());
        }
    }

    @Override
    public void sendLossNotice(AMPSBidResult bidResult) {
        super.sendLossNotice(bidResult);

        if (mNativeAd != null && bidResult != null) {
            // Sends the bid result's ecpm together with the fixed reason values shown.
            mNativeAd.sendLossNotice(bidResult.getEcpm(), "1002", "OTHER");
        }
    }
}
