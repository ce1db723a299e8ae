/*
 * Loads ads from the SDK's recycler ad loader for the platform's express native slot and hands
 * them out as MsBzExpressAd objects. Both entry points, startBid for client-side bidding and
 * loadNetworkAd for a normal load, wait for MsBzInitManager to initialise the SDK before loadAd
 * runs. onAdReady keeps the returned list in adDatas, which then feeds getNativeListInfo and
 * isValid and lets loadNetworkAd reuse a bidding load without a second request.
 */
package com.garlerio.ookcam.amps.ms.recycler;

import android.content.Context;
import android.text.TextUtils;

import com.meishu.sdk.core.ad.MsAdSlot;
import com.meishu.sdk.core.ad.recycler.RecyclerAdData;
import com.meishu.sdk.core.ad.recycler.RecyclerAdEventListener;
import com.meishu.sdk.core.ad.recycler.RecyclerMixAdLoader;
import com.meishu.sdk.core.utils.AdErrorInfo;
import com.garlerio.ookcam.amps.ms.MsBzInitManager;

import java.util.ArrayList;
import java.util.List;

import xyz.calretra.amps.ad.nativead.adapter.AMPSNativeAdAdapterListener;
import xyz.calretra.amps.ad.nativead.adapter.AMPSNativeAdapter;
import xyz.calretra.amps.ad.nativead.inter.AMPSNativeAdExpressInfo;
import xyz.calretra.amps.common.AMPSError;
import xyz.calretra.amps.init.inter.IAMPSChannelInitCallBack;
import xyz.calretra.amps.inner.AMPSAdBiddingListener;
import xyz.calretra.amps.model.AMPSAdapterModel;

public class MsBzExpressAdapter extends AMPSNativeAdapter {
    /**
     * Written only by onAdReady and null until then; an onAdError leaves any earlier value in
     * place.
     */
    private List<RecyclerAdData> adDatas;
    private RecyclerMixAdLoader recyclerMixAdLoader;

    private void loadAd(Context context, AMPSAdapterModel ampsAdapterModel) {
        String spaceId = ampsAdapterModel.getSpaceId();
        // A missing space ID ends the load here with neither a success nor a failure callback.
        if (TextUtils.isEmpty(spaceId)) return;

        MsAdSlot meishuAdSlot = new MsAdSlot.Builder()
                .setPid(spaceId).build();

        recyclerMixAdLoader = new RecyclerMixAdLoader(context, meishuAdSlot, new RecyclerAdEventListener() {
            @Override
            public void onAdReady(List<RecyclerAdData> list) {
                // The list is stored even when it is null or empty; then the load is reported as
                // failed.
                adDatas = list;
                if (adDatas != null && adDatas.size() > 0) {
                    try {
                        // Only the first item's eCPM becomes the bid. If the first item reports
                        // "80", the bid is 80 whatever the other items report, and an unparsable
                        // value bids 0.
                        RecyclerAdData recyclerAdData = adDatas.get(0);
                        int ecpm = 0;
                        if (recyclerAdData.getData() != null && recyclerAdData.getData() != null) {
                            try {
                                ecpm = Integer.parseInt(recyclerAdData.getData().getEcpm());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        if (isBidding){
                            onC2SBiddingSuccess(ecpm);
                        }else {
                            onAdLoad();
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                } else {
                    onAdFailed("", "empty ad list");
                }
            }

            @Override
            public void onAdError(AdErrorInfo adErrorInfo) {
                // The SDK's numeric error code is passed on in string form.
                onAdFailed(String.valueOf(adErrorInfo.getCode()), adErrorInfo.getMessage());
            }
        });
        recyclerMixAdLoader.loadAd();
    }

    @Override
    public List<AMPSNativeAdExpressInfo> getNativeListInfo() {
        // Builds new wrappers on every call, one per stored item, each sharing this adapter's
        // context and callbacks; with no stored ads the result is an empty list, not null.
        List<AMPSNativeAdExpressInfo> list = new ArrayList<>();
        if (adDatas != null && adDatas.size() > 0) {
            for (RecyclerAdData adData : adDatas) {
                list.add(new MsBzExpressAd(mContext, adData, this));
            }
        }
        return list;
    }

    /**
     * True once onAdReady has stored a list, even an empty one.
     */
    @Override
    public boolean isValid() {
        return adDatas != null;
    }

    @Override
    public void startBid(Context context, AMPSAdapterModel ampsAdapterModel, AMPSAdBiddingListener ampsAdBiddingListener) {
        super.startBid(context, ampsAdapterModel, ampsAdBiddingListener);

        // The load waits for SDK init. If init fails, the failure is reported to the platform.
        MsBzInitManager.getInstance().initSDK(ampsAdapterModel.getAmpsInitAdapterConfig(), new IAMPSChannelInitCallBack() {
            @Override
            public void successCallBack() {
                loadAd(context, ampsAdapterModel);
            }

            @Override
            public void failCallBack(AMPSError ampsError) {
                onAdFailed("", String.valueOf(ampsError));
            }
        });
    }

    @Override
    public void loadNetworkAd(Context context, AMPSAdapterModel ampsAdapterModel, AMPSNativeAdAdapterListener listener) {
        super.loadNetworkAd(context, ampsAdapterModel, listener);

        // After a successful bid the stored ads are reused: onAdLoad is reported at once and no
        // new request is made. When not bidding, or when nothing was stored, init and load run
        // again.
        if (isBidding && adDatas != null){
            onAdLoad();
            return;
        }

        MsBzInitManager.getInstance().initSDK(ampsAdapterModel.getAmpsInitAdapterConfig(), new IAMPSChannelInitCallBack() {
            @Override
            public void successCallBack() {
                loadAd(context, ampsAdapterModel);
            }

            @Override
            public void failCallBack(AMPSError ampsError) {
                onAdFailed("", String.valueOf(ampsError));
            }
        });
    }
}
