/*
 * Adapts the Octopus reward-video SDK to the AMPS reward adapter contract. startBid and
 * loadNetworkAd both store the context and call initSDK. initSDK waits for the shared
 * OCTInitMediation initialisation, then loadRewardVideoAd creates and loads a RewardVideoAd whose
 * listener forwards each SDK event to the matching inherited callback. In bidding mode the cached
 * ad's price becomes the bid, and a later loadNetworkAd reuses that ad instead of loading again.
 */
package xyz.calretra.amps.adapter.oct;

import android.app.Activity;
import android.content.Context;

import com.octopus.ad.RewardItem;
import com.octopus.ad.RewardVideoAd;
import com.octopus.ad.RewardVideoAdListener;

import xyz.calretra.amps.ad.reward.adapter.AMPSRewardAdapter;
import xyz.calretra.amps.ad.reward.adapter.AMPSRewardVideoAdAdapterListener;
import xyz.calretra.amps.base.AMPSBidResult;
import xyz.calretra.amps.common.AMPSError;
import xyz.calretra.amps.common.AMPSErrorCode;
import xyz.calretra.amps.init.inter.IAMPSChannelInitCallBack;
import xyz.calretra.amps.inner.AMPSAdBiddingListener;
import xyz.calretra.amps.model.AMPSAdapterModel;
import xyz.calretra.amps.tool.AMPSLogUtil;

public class OCTRewardVideoAdapter extends AMPSRewardAdapter {

    /**
     * Created anew on each successful initialisation and set back to null by destroy. While it is
     * null, isValid returns false and a bidding loadNetworkAd goes back through initSDK.
     */
    private RewardVideoAd mRewardVideoAd;
    private Context mContext;

    /**
     * A failed initialisation ends the request through onAdFailed with the SDK's code and message,
     * so loading starts only after initialisation succeeds.
     */
    private void initSDK(){
        OCTInitMediation.getInstance().initSDK(mInitAdapterConfig, new IAMPSChannelInitCallBack() {
            @Override
            public void failCallBack(AMPSError error) {
                AMPSLogUtil.d("amps_log_tag", "GMSDK initOCTSDKFail code:" + error.getCode() + " message:" + error.getMessage());
                onAdFailed(error.getCode(), error.getMessage());
            }

            @Override
            public void successCallBack() {
                loadRewardVideoAd();
            }
        });
    }

    private void loadRewardVideoAd(){
        AMPSLogUtil.d("amps_log_tag", " OCTSDK start loadRewardVideoAd spaceId:" + mSpaceId);
        // mContext must already be set by startBid or loadNetworkAd, because it is handed to the
        // SDK here.
        mRewardVideoAd = new RewardVideoAd(mContext, mSpaceId, new RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoaded() {
                AMPSLogUtil.d("amps_log_tag", " OCTSDK onRewardVideoAdLoaded");
                onAdLoad();
            }

            @Override
            public void onRewardVideoCached(boolean isCacheSuccess) {
                AMPSLogUtil.d("amps_log_tag", " OCTSDK onRewardVideoCached");
                // A failed cache is reported as a load failure, so no bid is placed and no cache is reported.
                if (!isCacheSuccess) {
                    onAdFailed("OCTSDK onRewardVideoCached fail", "OCTSDK onRewardVideoCached fail");
                    return;
                }
                // While bidding, the cached ad's price becomes the C2S bid. The null check covers
                // the ad having been destroyed before the cache callback arrives.
                if (isBidding) {
                    if(null == mRewardVideoAd) {
                        onAdFailed("80100", "\u5e7f\u544a\u5df2\u7ecf\u88ab\u9500\u6bc1");
                    }
                    else {
                        onC2SBiddingSuccess(mRewardVideoAd.getPrice());
                    }
                }
                else {
                    // Qualified with the outer class because the listener's own
                    // onRewardVideoCached(boolean) would otherwise hide the adapter method of the
                    // same name.
                    OCTRewardVideoAdapter.this.onRewardVideoCached();
                }
            }

            @Override
            public void onRewardVideoAdFailedToLoad(int errorCode) {
                AMPSLogUtil.d("amps_log_tag", " OCTSDK onRewardVideoAdFailedToLoad code:" + errorCode);
                onAdFailed(String.valueOf(errorCode), String.valueOf(errorCode));
            }

            @Override
            public void onRewardVideoAdShown() {
                AMPSLogUtil.d("amps_log_tag", " OCTSDK onRewardVideoAdShown");
                onAdShow();
            }

            @Override
            public void onRewardVideoAdClicked() {
                AMPSLogUtil.d("amps_log_tag", " OCTSDK onRewardVideoAdClicked");
                onAdClicked();
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                AMPSLogUtil.d("amps_log_tag", " OCTSDK onRewarded ");
                // The rewardItem is not read; the reward is always reported with the fixed
                // arguments true, 0 and null.
                onRewardArrived(true, 0, null);
            }

            @Override
            public void onRewardVideoAdClosed() {
                AMPSLogUtil.d("amps_log_tag", " OCTSDK onRewardVideoAdClosed");
                onAdDismiss();
            }

            @Override
            public void onRewardVideoAdComplete() {
                AMPSLogUtil.d("amps_log_tag", " OCTSDK onRewardVideoAdComplete");
                onVideoComplete();
            }
        });

        // 设置点击是否在应用下载
        mRewardVideoAd.openAdInNativeBrowser(true);
        // 广告加载
        mRewardVideoAd.loadAd();
    }

    @Override
    public void destroy() {
        super.destroy();
        if(mRewardVideoAd != null) {
            mRewardVideoAd.destroy();
            mRewardVideoAd = null;
        }
    }

    @Override
    public boolean isValid() {
        // Without a held ad the adapter reports invalid; otherwise the SDK's own validity check
        // decides.
        if(mRewardVideoAd != null) {
            return mRewardVideoAd.isValid();
        }
        return false;
    }

    @Override
    public void loadNetworkAd(Context context, AMPSAdapterModel adapterModel, AMPSRewardVideoAdAdapterListener adTripartiteRewardVideoAdapterListener) {
        super.loadNetworkAd(context, adapterModel, adTripartiteRewardVideoAdapterListener);
        mContext = context;
        // In bidding mode this reuses the ad fetched during startBid and reports it loaded at
        // once. A fresh load starts only when no ad is held, for example after destroy.
        if(isBidding) {
            if(null == mRewardVideoAd) {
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
        // The bid result's ecpm is passed on with the fixed arguments "1002" and "OTHER". The
        // notice is skipped when no ad is held or no result is given, and the win notice below
        // follows the same rule.
        if(mRewardVideoAd != null && ampsBidResult != null) {
            mRewardVideoAd.sendLossNotice(ampsBidResult.getEcpm(), "1002", "OTHER");
        }
    }

    @Override
    public void sendWinNotice(AMPSBidResult ampsBidResult) {
        super.sendWinNotice(ampsBidResult);
        if(mRewardVideoAd != null && ampsBidResult != null) {
            mRewardVideoAd.sendWinNotice(ampsBidResult.getEcpm());
        }
    }

    @Override
    public void showAd(Activity activity) {
        // A missing ad or a missing activity is reported with the container-null channel error, so
        // a failed show is signalled rather than ignored.
        if(mRewardVideoAd != null && activity != null) {
            mRewardVideoAd.show(activity);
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
