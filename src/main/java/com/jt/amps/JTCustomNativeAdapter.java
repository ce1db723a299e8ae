/*
 * Loads one ValnoLix native ad and hands it to the AMPS unified native layer, with C2S bidding
 * support. Both startBid and loadNetworkAd go through initSDK, which calls loadUnifiedNativeAd
 * once the channel SDK has initialised. The SDK listener then stores the returned list, converts
 * it for the middle layer and reports either a C2S bid price or a plain load. For C2S sources,
 * loadNetworkAd reuses the list fetched during startBid instead of requesting again. Bid notices
 * and isValid read the stored list, which destroy releases.
 */
package com.jt.amps;

import android.content.Context;
import android.util.Log;

import com.jt.amps.data.JTCustomNativeUnified;
import com.valnolix.ads.core.ValnoLixAdSlot;
import com.valnolix.ads.core.modle.AdError;
import com.valnolix.ads.core.modle.IValnoLixBiddingAdData;
import com.valnolix.ads.core.nativead.ValnoLixNativeAd;
import com.valnolix.ads.core.nativead.ValnoLixNativeAdData;
import com.valnolix.ads.core.nativead.ValnoLixNativeAdLoadListener;

import java.util.List;

import xyz.calretra.amps.ad.unified.adapter.AMPSUnifiedNativeAdAdapterListener;
import xyz.calretra.amps.ad.unified.adapter.AMPSUnifiedNativeAdapter;
import xyz.calretra.amps.ad.unified.inter.AMPSUnifiedNativeItem;
import xyz.calretra.amps.base.AMPSBidResult;
import xyz.calretra.amps.common.AMPSError;
import xyz.calretra.amps.common.AMPSErrorCode;
import xyz.calretra.amps.init.inter.IAMPSChannelInitCallBack;
import xyz.calretra.amps.inner.AMPSAdBiddingListener;
import xyz.calretra.amps.model.AMPSAdapterModel;

/**
 * Adapter that loads a single ValnoLix native ad and hands it to the AMPS unified native layer. For
 * C2S sources the ad is fetched during startBid and reused by loadNetworkAd.
 */
public class JTCustomNativeAdapter extends AMPSUnifiedNativeAdapter<ValnoLixNativeAdData> {

    /**
     * Loader built on each load request and kept so that destroy can release it.
     */
    private ValnoLixNativeAd valnoLixNativeAd;

    /**
     * Ads from the last successful load, of which only index 0 gets bid notices. It is null before
     * a load succeeds and after destroy.
     */
    private List<ValnoLixNativeAdData> valnoLixNativeAdDataList;

    /**
     * Built once when the class is initialised, so first use of this class touches the init
     * adapter singleton.
     */
    private static final String AMPS_LOG_TAG = JTCustomInitAdapter.getInstance().getNetworkName() + "_UnifiedNative_";

    @Override
    public boolean isValid() {
        // 广告数据是否有效，为空表示无效
        return valnoLixNativeAdDataList != null && !valnoLixNativeAdDataList.isEmpty();
    }

    @Override
    public void sendLossNotice(AMPSBidResult bidResult) {
        // Does nothing when no ad has loaded or no bid result is given.
        if (valnoLixNativeAdDataList != null && !valnoLixNativeAdDataList.isEmpty() && bidResult != null) {
            Log.d(AMPS_LOG_TAG, "  sendLossNotice w:" + bidResult.getWinPrice());
            // Passes on the winner's price and channel name, always tagged as a price-filter loss.
            valnoLixNativeAdDataList.get(0).notifyLoss(bidResult.getWinPrice(), IValnoLixBiddingAdData.LOSS_REASON.PRICE_FILTER, bidResult.getChannelName());
        }
    }

    @Override
    public void sendWinNotice(AMPSBidResult bidResult) {
        if (valnoLixNativeAdDataList != null && !valnoLixNativeAdDataList.isEmpty() && bidResult != null) {
            Log.d(AMPS_LOG_TAG, "  sendWinNotice w:" + bidResult.getWinPrice());
            valnoLixNativeAdDataList.get(0).notifyWin(bidResult.getWinPrice());
        }
    }

    @Override
    protected AMPSUnifiedNativeItem convertEntryFromAdapterResponse(ValnoLixNativeAdData adapterInfo) {
        // Non-C2S sources keep the configured mAdEcpm. For C2S the ad's own price is used; if its
        // string form is not a plain integer, for example "12.5", parseInt throws, the exception
        // is swallowed and mAdEcpm stays.
        int ecpm = mAdEcpm;
        if (isC2SAdSource()){
            try {
                ecpm = Integer.parseInt(String.valueOf(adapterInfo.getEcpm()));
            } catch (Exception e) {

            }
        }
        return new JTCustomNativeUnified(adapterInfo, isVolumeOn, mContext, ecpm, this);
    }

    @Override
    public void destroy() {
        // Base cleanup runs first. The loader is then destroyed and the list is emptied and
        // dropped, so isValid turns false and later notices do nothing.
        super.destroy();
        // 清理并销毁广告
        if (valnoLixNativeAd != null) {
            valnoLixNativeAd.destroy();
            valnoLixNativeAd = null;
        }
        if (valnoLixNativeAdDataList != null) {
            valnoLixNativeAdDataList.clear();
            valnoLixNativeAdDataList = null;
        }
    }

    @Override
    public void startBid(Context context, AMPSAdapterModel adapterModel, AMPSAdBiddingListener adBiddingListener) {
        super.startBid(context, adapterModel, adBiddingListener);
        // Each bid starts a fresh init and load, and the price comes back through
        // onC2SBiddingSuccess.
        initSDK();
    }

    @Override
    public void loadNetworkAd(Context context, AMPSAdapterModel adapterModel, AMPSUnifiedNativeAdAdapterListener adapterListener) {
        super.loadNetworkAd(context, adapterModel, adapterListener);
        // A C2S ad already fetched in startBid is reported loaded straight away. Any other case,
        // including a C2S bid load that returned nothing, makes a new request.
        if (isC2SAdSource() && valnoLixNativeAdDataList != null && !valnoLixNativeAdDataList.isEmpty()) {
            onAdLoad();
        } else {
            initSDK();
        }
    }

    private void initSDK() {
        // Loading starts only after the channel reports init success. An init failure is forwarded
        // as a load failure with the channel's code and message.
        JTCustomInitAdapter.getInstance().initSDK(mInitAdapterConfig, new IAMPSChannelInitCallBack() {
            @Override
            public void successCallBack() {
                loadUnifiedNativeAd();
            }

            @Override
            public void failCallBack(AMPSError error) {
                Log.d(AMPS_LOG_TAG, " failCallBack code:" + error.getCode() + " message:" + error.getMessage());
                onAdFailed(error.getCode(), error.getMessage());
            }
        });
    }

    private void loadUnifiedNativeAd() {
        Log.d(AMPS_LOG_TAG, " start spaceId:" + mSpaceId);

        // Requests at most one ad, and a negative height such as -2 is clamped to 0 before it
        // reaches the slot.
        ValnoLixAdSlot nativeAdSlot = new ValnoLixAdSlot.Builder().setSlotId(mSpaceId)
                .setAdType(1)
                .setWidth(expressViewWidth)
                .setHeight(Math.max(expressViewHeight, 0))
                .setMaxAdNum(1)
                .build();

        valnoLixNativeAd = new ValnoLixNativeAd(mContext, nativeAdSlot, new ValnoLixNativeAdLoadListener() {
            @Override
            public void onAdLoadFail(AdError adError) {
                String code = String.valueOf(adError.getCode());
                String message = adError.getMessage();
                Log.d(AMPS_LOG_TAG, " onAdLoadFail code:" + code + " message:" + message + " spaceId:" + mSpaceId);
                onAdFailed(code, message);
            }

            @Override
            public void onAdLoadSuccess(List<ValnoLixNativeAdData> list) {
                Log.d(AMPS_LOG_TAG, " onAdLoadSuccess spaceId:" + mSpaceId);
                // A null or empty list is treated as no ad and reported with the AMPS ad-is-null
                // error.
                if (list != null && !list.isEmpty()) {
                    valnoLixNativeAdDataList = list;
                    // 转换中间层需要的AdapterResponse
                    convertAdapterResponse(valnoLixNativeAdDataList);

                    // C2S reports the bid price and leaves the load callback to loadNetworkAd; an
                    // unparsable price is sent as 0.
                    if (isC2SAdSource()) {
                        int ecpm = 0;
                        try {
                            ecpm = Integer.parseInt(String.valueOf(list.get(0).getEcpm()));
                            Log.d(AMPS_LOG_TAG, " onAdLoadSuccess bidding ECPM: " + ecpm);
                        } catch (Exception e) {
                        }
                        onC2SBiddingSuccess(ecpm);
                    } else {
                        onAdLoad();
                    }
                } else {
                    onAdFailed(AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_AD_IS_NULL.getErrorCode(),
                            AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_AD_IS_NULL.getErrorMsg());
                }
            }
        });
        valnoLixNativeAd.loadAd();
    }
}
