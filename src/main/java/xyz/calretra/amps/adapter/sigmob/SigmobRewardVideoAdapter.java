/*
 * Adapts a Sigmob rewarded video ad to the AMPS reward adapter contract. startBid or loadNetworkAd
 * calls initSDK, which initializes the shared SigmobInitMediation singleton and then builds and
 * loads a WindRewardVideoAd for the space and user id held by the base class. The SDK listener
 * forwards events to base methods: load success reports a parsed eCPM as a bid price or as a plain
 * load, play start counts as the show, play end as video completion, and the reward flag goes on
 * through onRewardArrived. In bidding mode loadNetworkAd reuses the ad loaded during startBid,
 * showAd sets the bid price before showing, and win or loss notices go back through the mediation
 * helper.
 */
package xyz.calretra.amps.adapter.sigmob;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.rewardVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardVideo.WindRewardInfo;
import com.sigmob.windad.rewardVideo.WindRewardVideoAd;
import com.sigmob.windad.rewardVideo.WindRewardVideoAdListener;

import java.util.HashMap;
import java.util.Map;

import xyz.calretra.amps.ad.reward.adapter.AMPSRewardAdapter;
import xyz.calretra.amps.ad.reward.adapter.AMPSRewardVideoAdAdapterListener;
import xyz.calretra.amps.base.AMPSBidResult;
import xyz.calretra.amps.common.AMPSErrorCode;
import xyz.calretra.amps.inner.AMPSAdBiddingListener;
import xyz.calretra.amps.model.AMPSAdapterModel;
import xyz.calretra.amps.tool.AMPSLogUtil;

public class SigmobRewardVideoAdapter extends AMPSRewardAdapter {
    /**
     * The one SDK ad object used by loading, showing, bid notices and destroy; null before the
     * first load and after destroy.
     */
    private WindRewardVideoAd mRewardedVideoAd;

    public SigmobRewardVideoAdapter() {
    }

    /**
     * Shared by the bid path and the plain load path; loading starts directly after the init call
     * returns.
     */
    private void initSDK() {
        SigmobInitMediation.getInstance().initSDK(mInitAdapterConfig, null);
        loadRewardVideoAd();
    }

    private void loadRewardVideoAd() {
        AMPSLogUtil.d("amps_log_tag", "SigmobSDK start loadRewardVideoAd spaceId:" + mSpaceId);

        // A non-empty user id goes both into the request's second argument and into the options
        // map under "user_id"; with a null or empty id the map stays empty, and that same id is
        // still passed as the second argument.
        Map<String, Object> options = new HashMap<>();
        if (!TextUtils.isEmpty(mUserId)) {
            options.put("user_id", mUserId);
        }
        WindRewardAdRequest request = new WindRewardAdRequest(mSpaceId, mUserId, options);
        mRewardedVideoAd = new WindRewardVideoAd(request); //初始化请求对象

        mRewardedVideoAd.setWindRewardVideoAdListener(new WindRewardVideoAdListener() {
            // Preload results are ignored; only load success or load error moves the adapter
            // forward.
            @Override
            public void onRewardAdPreLoadSuccess(String placementId) {
            }

            @Override
            public void onRewardAdPreLoadFail(String placementId) {
            }

            @Override
            public void onRewardAdLoadSuccess(String placementId) {
                AMPSLogUtil.d("amps_log_tag", "SigmobSDK loadRewardVideoAd onRewardAdLoadSuccess ");
                // The eCPM string becomes a non-negative int: "200" gives 200, "-1" is clamped to
                // 0, and a null or non-numeric string makes parseInt throw, which is caught and
                // leaves 0. If destroy has already nulled the field, the price also stays 0.
                int ecpm = 0;
                try {
                    if (mRewardedVideoAd != null) {
                        String adEcpm = mRewardedVideoAd.getEcpm();
                        ecpm = Integer.parseInt(adEcpm);
                    }
                    if (ecpm < 0) {
                        ecpm = 0;
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                // In bidding mode the price goes to the bid path and the ad is kept for
                // loadNetworkAd; otherwise the load is reported at once.
                if (isBidding) {
                    onC2SBiddingSuccess(ecpm);
                } else {
                    onAdLoad();
                }
            }

            @Override
            public void onRewardAdLoadError(WindAdError error, String placementId) {
                int code = 0;
                String message = null;
                // A null error is reported as code "0" with a null message.
                if (error != null) {
                    code = error.getErrorCode();
                    message = error.getMessage();
                }
                AMPSLogUtil.d("amps_log_tag", "SigmobSDK loadRewardVideoAd onRewardAdLoadError code:" + code + ";message:" + message);
                onAdFailed(String.valueOf(code), message);
            }

            @Override
            public void onRewardAdPlayStart(String placementId) {
                AMPSLogUtil.d("amps_log_tag", "SigmobSDK loadRewardVideoAd onRewardAdPlayStart");
                // The start of playback is what the base class is told is the show, since this
                // listener has no separate show callback.
                onAdShow();
            }

            @Override
            public void onRewardAdPlayEnd(String placementId) {
                AMPSLogUtil.d("amps_log_tag", "SigmobSDK loadRewardVideoAd onRewardAdPlayEnd");
                // The end of playback is reported as the video completing.
                onVideoComplete();
            }

            @Override
            public void onRewardAdPlayError(WindAdError error, String placementId) {
                int code = 0;
                String message = null;
                if (error != null) {
                    code = error.getErrorCode();
                    message = error.getMessage();
                }
                AMPSLogUtil.d("amps_log_tag", "SigmobSDK loadRewardVideoAd onRewardAdPlayError code:" + code + ";message:" + message);
                // Play errors only signal onVideoError; the code and message reach the log and
                // nowhere else.
                onVideoError();
            }

            @Override
            public void onRewardAdClosed(String placementId) {
                AMPSLogUtil.d("amps_log_tag", "SigmobSDK loadRewardVideoAd onRewardAdClosed ");
                onAdDismiss();
            }

            @Override
            public void onRewardAdRewarded(WindRewardInfo info, String placementId) {
                AMPSLogUtil.d("amps_log_tag", "SigmobSDK loadRewardVideoAd onRewardAdRewarded");
                // Only the SDK's reward flag is forwarded; the other two arguments are fixed at 0
                // and null.
                onRewardArrived(info.isReward(), 0, null);
            }

            /**
             * 用户点击激励广告时的回调函数
             */
            @Override
            public void onRewardAdClicked(String placementId) {
                AMPSLogUtil.d("amps_log_tag", "SigmobSDK loadRewardVideoAd onRewardAdClicked ");
                onAdClicked();
            }
        });
        mRewardedVideoAd.loadAd();
    }

    @Override
    public void destroy() {
        // The SDK ad is released and the field nulled before the base class tears down, so isValid
        // is false from here on.
        if (mRewardedVideoAd != null) {
            mRewardedVideoAd.destroy();
        }
        mRewardedVideoAd = null;
        super.destroy();
    }

    @Override
    public void startBid(final Context activity, final AMPSAdapterModel mediationAdapterModel, final AMPSAdBiddingListener biddingResultListener) {
        super.startBid(activity, mediationAdapterModel, biddingResultListener);
        initSDK();
    }

    @Override
    public void loadNetworkAd(final Context activity, final AMPSAdapterModel mediationAdapterModel, final AMPSRewardVideoAdAdapterListener rewardVideoAdAdapterListener) {
        super.loadNetworkAd(activity, mediationAdapterModel, rewardVideoAdAdapterListener);
        // A bidding adapter that already loaded during startBid only reports the load; a
        // non-bidding one, or one with no ad object, runs a fresh init and load.
        if (isBidding && mRewardedVideoAd != null) {
            onAdLoad();
        } else {
            initSDK();
        }
    }

    @Override
    public void sendLossNotice(AMPSBidResult biddingNotice) {
        try {
            // With no ad or no bid result nothing is sent; a null helper map also ends the call,
            // and exceptions are printed rather than thrown.
            if (mRewardedVideoAd == null || biddingNotice == null) {
                return;
            }
            Map<String, Object> lossMap = SigmobInitMediation.getInstance().getLossInfo(biddingNotice);
            if (lossMap == null) {
                return;
            }
            mRewardedVideoAd.sendLossNotificationWithInfo(lossMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sendWinNotice(AMPSBidResult biddingNotice) {
        try {
            // Same guards as sendLossNotice, using the win map.
            if (mRewardedVideoAd == null || biddingNotice == null) {
                return;
            }
            Map<String, Object> winMap = SigmobInitMediation.getInstance().getWinInfo(biddingNotice);
            if (winMap == null) {
                return;
            }
            mRewardedVideoAd.sendWinNotificationWithInfo(winMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 竞价广告展示前设置竞价价格
     */
    @Override
    public void showAd(final Activity activity) {
        // Both the ad object and the activity must be present, or the container-null error is
        // reported; the activity is only null-checked and is not passed to show.
        if (mRewardedVideoAd != null && activity != null) {
            // An ad object that is not ready fails the show with the ad-is-null error instead of
            // calling show.
            if (!mRewardedVideoAd.isReady()) {
                AMPSErrorCode.ChannelErrorEnum channelErrorEnum = AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_AD_IS_NULL;
                onAdShowFailed(channelErrorEnum.getErrorCode(), channelErrorEnum.getErrorMsg());
                return;
            }
            // A null or non-numeric eCPM string raises NumberFormatException, which is printed,
            // and the show goes on without setBidEcpm.
            if (isBidding) {
                try {
                    mRewardedVideoAd.setBidEcpm(Integer.parseInt(mRewardedVideoAd.getEcpm()));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            mRewardedVideoAd.show(null);
        } else {
            AMPSErrorCode.ChannelErrorEnum channelErrorEnum = AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_AD_CONTAINER_NULL;
            onAdShowFailed(channelErrorEnum.getErrorCode(), channelErrorEnum.getErrorMsg());
        }
    }

    @Override
    public boolean isValid() {
        // True as soon as an ad object exists, even while its load is pending or after it failed.
        return mRewardedVideoAd != null;
    }
}
