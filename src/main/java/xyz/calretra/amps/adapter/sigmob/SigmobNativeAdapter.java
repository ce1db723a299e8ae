/*
 * Adapts a Sigmob unified native ad request to the AMPS native adapter contract. startBid or
 * loadNetworkAd calls initSDK, which initializes the shared SigmobInitMediation singleton and
 * requests adCount ads through mNativeAd. The load callback stores the returned data list and
 * reports either a bid price taken from the first item or a plain load; getNativeListInfo later
 * wraps each stored item in a SigmobNativeAd for the caller. In bidding mode loadNetworkAd reuses
 * the earlier load, and win or loss notices go back to the SDK through maps from the mediation
 * helper.
 */
package xyz.calretra.amps.adapter.sigmob;

import android.content.Context;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.natives.WindNativeAdData;
import com.sigmob.windad.natives.WindNativeAdRequest;
import com.sigmob.windad.natives.WindNativeUnifiedAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import xyz.calretra.amps.ad.nativead.adapter.AMPSNativeAdAdapterListener;
import xyz.calretra.amps.ad.nativead.adapter.AMPSNativeAdapter;
import xyz.calretra.amps.ad.nativead.inter.AMPSNativeAdExpressInfo;
import xyz.calretra.amps.adapter.sigmob.data.SigmobNativeAd;
import xyz.calretra.amps.base.AMPSBidResult;
import xyz.calretra.amps.inner.AMPSAdBiddingListener;
import xyz.calretra.amps.model.AMPSAdapterModel;
import xyz.calretra.amps.tool.AMPSLogUtil;

public class SigmobNativeAdapter extends AMPSNativeAdapter {
    /**
     * SDK loader that also receives bid notices; being non-null is all isValid checks.
     */
    private WindNativeUnifiedAd mNativeAd;
    /**
     * Ad data from the last successful load, read by getNativeListInfo; null until a load
     * succeeds.
     */
    private List<WindNativeAdData> mAdDataList;

    public SigmobNativeAdapter() {
    }

    private void initSDK() {
        SigmobInitMediation.getInstance().initSDK(mInitAdapterConfig, null);
        loadNativeAd();
    }

    @Override
    public void destroy() {
        super.destroy();
        // Destroying and nulling the loader makes isValid false; mAdDataList keeps its last value.
        if (mNativeAd != null) {
            mNativeAd.destroy();
            mNativeAd = null;
        }
    }

    private void loadNativeAd() {
        AMPSLogUtil.d("amps_log_tag", "SigmobSDK start loadNativeAd spaceId:" + mSpaceId);
        // Only the space id is set on the request; the other two arguments are null.
        WindNativeAdRequest windFeedAdRequest = new WindNativeAdRequest(mSpaceId, null, null);
        mNativeAd = new WindNativeUnifiedAd(windFeedAdRequest);

        mNativeAd.setNativeAdLoadListener(new WindNativeUnifiedAd.WindNativeAdLoadListener() {
            @Override
            public void onAdLoad(List<WindNativeAdData> list, String placementId) {
                AMPSLogUtil.d("amps_log_tag", "SigmobSDK loadNativeAd onAdLoaded");
                // Stored before pricing so getNativeListInfo can use it for both a bid result and
                // a plain load.
                mAdDataList = list;
                // Only the first item sets the bid price: eCPM "80" gives 80 and a negative value
                // becomes 0. An empty list makes get(0) throw, and a null or non-numeric eCPM
                // string makes parseInt throw; both are caught and leave 0, as does a null first
                // item.
                int ecpm = 0;
                try {
                    if (mNativeAd != null && list != null) {
                        WindNativeAdData windNativeAdData = list.get(0);
                        if (windNativeAdData != null) {
                            String adEcpm = windNativeAdData.getEcpm();
                            ecpm = Integer.parseInt(adEcpm);
                        }
                    }
                    if (ecpm < 0) {
                        ecpm = 0;
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                if (isBidding) {
                    onC2SBiddingSuccess(ecpm);
                } else {
                    // Qualified with the outer class because the listener's own onAdLoad(List,
                    // String) hides every outer method of that name, including the no-argument
                    // base method.
                    SigmobNativeAdapter.this.onAdLoad();
                }
            }

            @Override
            public void onAdError(WindAdError windAdError, String placementId) {
                int code = 0;
                String message = null;
                // A null error is reported as code "0" with a null message.
                if (windAdError != null) {
                    code = windAdError.getErrorCode();
                    message = windAdError.getMessage();
                }
                AMPSLogUtil.d("amps_log_tag", "SigmobSDK loadNativeAd onAdError code:" + code + ";message:" + message);
                onAdFailed(String.valueOf(code), message);
            }
        });
        // adCount, a base-class field, sets how many ads one load requests.
        mNativeAd.loadAd(adCount);
    }

    @Override
    public List<AMPSNativeAdExpressInfo> getNativeListInfo() {
        List<AMPSNativeAdExpressInfo> mAdList = new ArrayList<>();
        int expressType = 0;
        // Express type is 1 only when the template types include 1; a null or empty list, or one
        // without 1, leaves 0.
        if (templateTypes != null && templateTypes.size() > 0 && templateTypes.contains(1)) {
            expressType = 1;
        }
        if (mAdDataList != null && mAdDataList.size() > 0) {
            for (WindNativeAdData feedAd : mAdDataList) {
                // Each item starts at the base-class mAdEcpm, and in bidding mode its own parsed
                // eCPM replaces that; a parse failure keeps mAdEcpm. With mAdEcpm 50 and item eCPM
                // "90", a bidding item gets 90 and a non-bidding one 50.
                int ecpm = mAdEcpm;
                if (isBidding && feedAd != null) {
                    try {
                        String adEcpm = feedAd.getEcpm();
                        ecpm = Integer.parseInt(adEcpm);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                mAdList.add(new SigmobNativeAd(feedAd, mContext, this, expressType, expressViewWidth, expressViewHeight, ecpm));
            }
        }
        // Empty rather than null when nothing has loaded.
        return mAdList;
    }

    @Override
    public void startBid(final Context activity, final AMPSAdapterModel mediationAdapterModel, final AMPSAdBiddingListener biddingResultListener) {
        super.startBid(activity, mediationAdapterModel, biddingResultListener);
        initSDK();
    }

    @Override
    public void loadNetworkAd(final Context activity, final AMPSAdapterModel mediationAdapterModel, final AMPSNativeAdAdapterListener nativeAdAdapterListener) {
        super.loadNetworkAd(activity, mediationAdapterModel, nativeAdAdapterListener);
        // A bidding adapter that already loaded during startBid only reports the load; otherwise a
        // fresh init and load runs.
        if (isBidding && mNativeAd != null) {
            onAdLoad();
        } else {
            initSDK();
        }
    }

    @Override
    public boolean isValid() {
        return mNativeAd != null;
    }

    @Override
    public void sendLossNotice(AMPSBidResult biddingNotice) {
        try {
            // With no loader or no bid result nothing is sent; a null helper map also ends the
            // call, and exceptions are printed rather than thrown.
            if (mNativeAd == null || biddingNotice == null) {
                return;
            }
            Map<String, Object> lossMap = SigmobInitMediation.getInstance().getLossInfo(biddingNotice);
            if (lossMap == null) {
                return;
            }
            mNativeAd.sendLossNotificationWithInfo(lossMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sendWinNotice(AMPSBidResult biddingNotice) {
        try {
            // Same guards as sendLossNotice, using the win map.
            if (mNativeAd == null || biddingNotice == null) {
                return;
            }
            Map<String, Object> winMap = SigmobInitMediation.getInstance().getWinInfo(biddingNotice);
            if (winMap == null) {
                return;
            }
            mNativeAd.sendWinNotificationWithInfo(winMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
