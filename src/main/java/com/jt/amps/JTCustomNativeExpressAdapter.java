/*
 * Loads a ValnoLix native express ad and offers it to the AMPS native layer as a list of express
 * infos, with C2S bidding support. startBid and loadNetworkAd both reach initSDK, whose success
 * callback runs loadNativeAd. The SDK listener keeps the first returned ad in nativeAdData and
 * reports either a bid price or a load. When bidding and a loader already exists, loadNetworkAd
 * reports loaded without a new request. getNativeListInfo, the bid notices and destroy all work on
 * the stored first ad.
 */
package com.jt.amps;

import android.content.Context;
import android.util.Log;

import com.jt.amps.data.JTCustomNativeExpressInfo;
import com.valnolix.ads.core.ValnoLixAdSlot;
import com.valnolix.ads.core.modle.AdError;
import com.valnolix.ads.core.modle.IValnoLixBiddingAdData;
import com.valnolix.ads.core.nativeex.ValnoLixNativeExpressAd;
import com.valnolix.ads.core.nativeex.ValnoLixNativeExpressAdLoadListener;
import com.valnolix.ads.core.nativeex.NativeExpressAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import xyz.calretra.amps.ad.nativead.adapter.AMPSNativeAdAdapterListener;
import xyz.calretra.amps.ad.nativead.adapter.AMPSNativeAdapter;
import xyz.calretra.amps.ad.nativead.inter.AMPSNativeAdExpressInfo;
import xyz.calretra.amps.base.AMPSBidResult;
import xyz.calretra.amps.common.AMPSError;
import xyz.calretra.amps.common.AMPSErrorCode;
import xyz.calretra.amps.init.inter.IAMPSChannelInitCallBack;
import xyz.calretra.amps.inner.AMPSAdBiddingListener;
import xyz.calretra.amps.model.AMPSAdapterModel;
import xyz.calretra.amps.tool.AMPSLogUtil;

/**
 * Adapter for ValnoLix native express ads. Only the first returned ad is kept, and it feeds both
 * display and C2S bid notices.
 */
public class JTCustomNativeExpressAdapter extends AMPSNativeAdapter {

    /**
     * First ad from the last successful load; it is the source of the express info and the target
     * of bid notices.
     */
    private NativeExpressAd nativeAdData;

    /**
     * Loader for the last request. Whether it is set is what isValid and the bidding shortcut in
     * loadNetworkAd check.
     */
    private ValnoLixNativeExpressAd nativeExpressAd;

    private static final String AMPS_LOG_TAG = JTCustomInitAdapter.getInstance().getNetworkName() + "_NativeExpress_";

    @Override
    public void destroy() {
        super.destroy();
        // 销毁业务广告对象
        if (nativeExpressAd != null) {
            nativeExpressAd = null;
        }
        // 销毁业务广告对象
        if (nativeAdData != null) {
            // Only the loaded ad gets a destroy call; the loader reference above is just dropped.
            nativeAdData.destroy();
            nativeAdData = null;
        }
    }

    @Override
    public Map<String, Object> getMediaExtraInfo() {
        return null;
    }

    @Override
    public List<AMPSNativeAdExpressInfo> getNativeListInfo() {
        // Builds a new list with at most one entry, or an empty list when no ad has loaded. Each
        // entry carries mAdEcpm as its price.
        List<AMPSNativeAdExpressInfo> nativeAdExpressInfoList = new ArrayList<>();
        if (nativeAdData != null) {
            nativeAdExpressInfoList.add(new JTCustomNativeExpressInfo(nativeAdData, mAdEcpm, this));
        }
        return nativeAdExpressInfoList;
    }

    @Override
    public boolean isValid() {
        // 广告数据是否有效，为空表示无效
        return nativeExpressAd != null;
    }

    @Override
    public void sendLossNotice(AMPSBidResult bidResult) {
        // The base class is notified first; ValnoLix then gets an empty channel name with the loss.
        super.sendLossNotice(bidResult);
        if (nativeAdData != null && bidResult != null) {
            nativeAdData.notifyLoss(bidResult.getWinPrice(), IValnoLixBiddingAdData.LOSS_REASON.PRICE_FILTER, "");
        }
    }

    @Override
    public void sendWinNotice(AMPSBidResult bidResult) {
        super.sendWinNotice(bidResult);
        // The base notice goes first, then ValnoLix gets the winning price. This is skipped when
        // there is no ad or no result.
        if (nativeAdData != null && bidResult != null) {
            nativeAdData.notifyWin(bidResult.getWinPrice());
        }
    }

    @Override
    public void startBid(Context context, AMPSAdapterModel adapterModel, AMPSAdBiddingListener adBiddingListener) {
        super.startBid(context, adapterModel, adBiddingListener);
        // Each bid starts a fresh init and load, and the price arrives through
        // onC2SBiddingSuccess.
        initSDK();
    }

    @Override
    public void loadNetworkAd(Context context, AMPSAdapterModel adapterModel, AMPSNativeAdAdapterListener adapterListener) {
        super.loadNetworkAd(context, adapterModel, adapterListener);

        // A bid-round load whose loader already exists is reported loaded without asking the SDK
        // again. Otherwise a new init and load begins.
        if (isBidding && nativeExpressAd != null) {
            // C2S Bidding加载成功回调
            onAdLoad();
        } else {
            initSDK();
        }
    }

    private void initSDK() {
        // The express ad is requested only after channel init succeeds. An init failure is passed
        // on as a load failure with the channel's code and message.
        JTCustomInitAdapter.getInstance().initSDK(mInitAdapterConfig, new IAMPSChannelInitCallBack() {
            @Override
            public void successCallBack() {
                loadNativeAd();
            }

            @Override
            public void failCallBack(AMPSError error) {
                AMPSLogUtil.d(AMPS_LOG_TAG, "GMSDK loadNativeAd onSplashLoadFail code:" + error.getCode() + " message:" + error.getMessage());
                onAdFailed(error.getCode(), error.getMessage());
            }
        });
    }

    private void loadNativeAd() {
        AMPSLogUtil.d(AMPS_LOG_TAG, " JTSDK start loadNativeExpressAd  spaceId:" + mSpaceId);

        // A non-positive height, for example -1, is sent as 0 in the accepted size, while the
        // width is passed as given.
        if (expressViewHeightDp <= 0){
            expressViewHeightDp = 0;
        }
        // The fetch time is given as 5 * 1000, that is 5000.
        ValnoLixAdSlot nativeAdSlot = new ValnoLixAdSlot.Builder().setSlotId(mSpaceId)
                .setAdType(1)
                .setExpressViewAcceptedSize(expressViewWidthDp, expressViewHeightDp)
                .setFetchTime(5 * 1000)
                .build();

        nativeExpressAd = new ValnoLixNativeExpressAd(mContext, nativeAdSlot, new ValnoLixNativeExpressAdLoadListener() {
            @Override
            public void onAdLoadFail(AdError adError) {
                // Starts from the AMPS ad-is-null error and uses the SDK's code and message only
                // when an AdError is supplied.
                String errorCode = AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_AD_IS_NULL.getErrorCode();
                String errorMsg = AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_AD_IS_NULL.getErrorMsg();
                if (adError != null) {
                    errorCode = "" + adError.getCode();
                    errorMsg = adError.getMessage();
                }
                AMPSLogUtil.d(AMPS_LOG_TAG, " JTSDK loadNativeAd onError code:" + errorCode + " message:" + errorMsg);
                onAdFailed(errorCode, errorMsg);
            }

            @Override
            public void onAdLoadSuccess(List<NativeExpressAd> list) {
                AMPSLogUtil.d(AMPS_LOG_TAG, " JTSDK loadNativeAd onNativeExpressAdLoad");
                // A null or empty list counts as a failed load.
                if (list == null || list.isEmpty()) {
                    onAdFailed(AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_AD_IS_NULL.getErrorCode(), AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_AD_IS_NULL.getErrorMsg());
                    return;
                }

                // Only the first ad is kept; any others in the list are ignored.
                NativeExpressAd jMAdBean = list.get(0);
                if (jMAdBean == null) {
                    return;
                }
                nativeAdData = jMAdBean;
                // The cast drops any fraction, so an ecpm of 12.9 would be reported as 12. When
                // bidding, this value is sent as the bid price; otherwise the ad is simply
                // reported loaded.
                int ecpm = (int) nativeAdData.getEcpm();
                if (isBidding) {
                    Log.d(AMPS_LOG_TAG, " JTSDK onAdLoadSuccess bidding ECPM: " + ecpm);
                    onC2SBiddingSuccess(ecpm);
                } else {
                    onAdLoad();
                }
            }
        });
        nativeExpressAd.loadAd();
    }
}
