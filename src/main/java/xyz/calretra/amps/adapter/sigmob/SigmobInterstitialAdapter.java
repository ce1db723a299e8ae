/*
 * Adapts a Sigmob new-interstitial ad to the AMPS interstitial adapter contract. Both startBid and
 * loadNetworkAd reach initSDK, which initializes the shared SigmobInitMediation singleton and then
 * builds and loads a WindNewInterstitialAd kept in mInterstitialAd. The SDK listener forwards
 * events to base-class methods: a load success reports a parsed eCPM either through
 * onC2SBiddingSuccess in bidding mode or through onAdLoad otherwise, and show, close, click and
 * failures map to the matching base methods. In bidding mode loadNetworkAd reuses the ad already
 * loaded during startBid, and win or loss results are passed back to the SDK as maps built by the
 * mediation helper.
 */
package xyz.calretra.amps.adapter.sigmob;

import android.app.Activity;
import android.content.Context;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.newInterstitial.WindNewInterstitialAd;
import com.sigmob.windad.newInterstitial.WindNewInterstitialAdListener;
import com.sigmob.windad.newInterstitial.WindNewInterstitialAdRequest;

import java.util.Map;

import xyz.calretra.amps.ad.interstitial.adapter.AMPSInterstitialAdAdapterListener;
import xyz.calretra.amps.ad.interstitial.adapter.AMPSInterstitialAdapter;
import xyz.calretra.amps.base.AMPSBidResult;
import xyz.calretra.amps.common.AMPSErrorCode;
import xyz.calretra.amps.inner.AMPSAdBiddingListener;
import xyz.calretra.amps.model.AMPSAdapterModel;
import xyz.calretra.amps.tool.AMPSLogUtil;

public class SigmobInterstitialAdapter extends AMPSInterstitialAdapter {
    /**
     * The one SDK ad object used by loading, showing, bid notices and destroy; it is null before
     * the first load and after destroy, which is all isValid checks.
     */
    private WindNewInterstitialAd mInterstitialAd;

    public SigmobInterstitialAdapter() {
    }

    /**
     * Shared by the bid path and the plain load path; loading starts directly after the init call
     * returns.
     */
    private void initSDK() {
        SigmobInitMediation.getInstance().initSDK(mInitAdapterConfig, null);
        loadInterstitialAd();
    }

    private void loadInterstitialAd() {
        AMPSLogUtil.d("amps_log_tag", "SigmobSDK start loadInterstitialAd spaceId:" + mSpaceId);
        // The request carries only the space id from the base class; the other two arguments are
        // null.
        WindNewInterstitialAdRequest windNewInterstitialAdRequest = new WindNewInterstitialAdRequest(mSpaceId, null, null);
        // Each load replaces the field with a new ad object, so later show, notice and destroy
        // calls act on the most recent request.
        mInterstitialAd = new WindNewInterstitialAd(windNewInterstitialAdRequest);

        mInterstitialAd.setWindNewInterstitialAdListener(new WindNewInterstitialAdListener() {
            // Preload results are ignored; only load success or load error moves the adapter
            // forward.
            @Override
            public void onInterstitialAdPreLoadSuccess(String placementId) {
            }

            @Override
            public void onInterstitialAdPreLoadFail(String placementId) {
            }

            @Override
            public void onInterstitialAdLoadSuccess(String placementId) {
                AMPSLogUtil.d("amps_log_tag", "SigmobSDK loadInterstitialAd onInterstitialAdLoadSuccess");
                // The eCPM string becomes a non-negative int: "150" gives 150, "-3" is clamped to
                // 0, and a null or non-numeric string makes parseInt throw, which the catch
                // absorbs, leaving 0. The field is read here, not a captured local, so if destroy
                // has already nulled it the price also stays 0.
                int ecpm = 0;
                try {
                    if (mInterstitialAd != null) {
                        String adEcpm = mInterstitialAd.getEcpm();
                        ecpm = Integer.parseInt(adEcpm);
                    }
                    if (ecpm < 0) {
                        ecpm = 0;
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                // In bidding mode the price goes to the bid path and the loaded ad is kept for a
                // later loadNetworkAd; otherwise the load is reported at once.
                if (isBidding) {
                    onC2SBiddingSuccess(ecpm);
                } else {
                    onAdLoad();
                }
            }

            @Override
            public void onInterstitialAdLoadError(WindAdError windAdError, String placementId) {
                int code = 0;
                String message = null;
                // A null error is reported as code "0" with a null message.
                if (windAdError != null) {
                    code = windAdError.getErrorCode();
                    message = windAdError.getMessage();
                }
                AMPSLogUtil.d("amps_log_tag", "SigmobSDK loadInterstitialAd onInterstitialAdLoadError code:" + code + ";message:" + message);
                onAdFailed(String.valueOf(code), message);
            }

            @Override
            public void onInterstitialAdShow(String placementId) {
                AMPSLogUtil.d("amps_log_tag", "SigmobSDK loadInterstitialAd onInterstitialAdShow");
                onAdShow();
            }

            @Override
            public void onInterstitialAdShowError(WindAdError windAdError, String placementId) {
                int code = 0;
                String message = null;
                if (windAdError != null) {
                    code = windAdError.getErrorCode();
                    message = windAdError.getMessage();
                }
                AMPSLogUtil.d("amps_log_tag", "SigmobSDK loadInterstitialAd onInterstitialAdShowError code:" + code + ";message:" + message);
                // Show failures use onAdShowFailed, so they stay separate from load failures
                // reported through onAdFailed.
                onAdShowFailed(String.valueOf(code), message);
            }

            /**
             * 用户关闭广告时的回调
             */
            @Override
            public void onInterstitialAdClosed(String placementId) {
                AMPSLogUtil.d("amps_log_tag", "SigmobSDK loadInterstitialAd onInterstitialAdClosed");
                onAdDismiss();
            }

            /**
             * 广告点击回调
             */
            @Override
            public void onInterstitialAdClicked(String placementId) {
                AMPSLogUtil.d("amps_log_tag", "SigmobSDK loadInterstitialAd onInterstitialAdClicked");
                onAdClicked();
            }
        });

        mInterstitialAd.loadAd();
    }

    @Override
    public void destroy() {
        // The base class is torn down first. An exception from the SDK destroy is printed instead
        // of thrown, but it then skips the nulling step.
        super.destroy();
        try {
            if (mInterstitialAd != null) {
                mInterstitialAd.destroy();
            }
            mInterstitialAd = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void startBid(final Context activity, final AMPSAdapterModel mediationAdapterModel, final AMPSAdBiddingListener biddingResultListener) {
        super.startBid(activity, mediationAdapterModel, biddingResultListener);
        initSDK();
    }

    @Override
    public void loadNetworkAd(final Context activity, final AMPSAdapterModel mediationAdapterModel, final AMPSInterstitialAdAdapterListener interstitialAdAdapterListener) {
        super.loadNetworkAd(activity, mediationAdapterModel, interstitialAdAdapterListener);
        // A bidding adapter that already loaded during startBid only reports the load; a
        // non-bidding one, or one with no ad object yet, runs a fresh init and load.
        if (isBidding && mInterstitialAd != null) {
            onAdLoad();
        } else {
            initSDK();
        }
    }

    @Override
    public boolean isValid() {
        // True as soon as an ad object exists, even while its load is pending or after it failed.
        return mInterstitialAd != null;
    }

    @Override
    public void sendLossNotice(AMPSBidResult biddingNotice) {
        try {
            // With no ad or no bid result there is nothing to report; a null map from the helper
            // also ends the call quietly, and any exception is printed rather than thrown.
            if (mInterstitialAd == null || biddingNotice == null) {
                return;
            }
            Map<String, Object> lossMap = SigmobInitMediation.getInstance().getLossInfo(biddingNotice);
            if (lossMap == null) {
                return;
            }
            mInterstitialAd.sendLossNotificationWithInfo(lossMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sendWinNotice(AMPSBidResult biddingNotice) {
        try {
            // Same guards as sendLossNotice, using the win map.
            if (mInterstitialAd == null || biddingNotice == null) {
                return;
            }
            Map<String, Object> winMap = SigmobInitMediation.getInstance().getWinInfo(biddingNotice);
            if (winMap == null) {
                return;
            }
            mInterstitialAd.sendWinNotificationWithInfo(winMap);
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
        if (mInterstitialAd != null && activity != null) {
            // An ad object that is not ready fails the show with the ad-is-null error instead of
            // calling show.
            if (!mInterstitialAd.isReady()) {
                AMPSErrorCode.ChannelErrorEnum channelErrorEnum = AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_AD_IS_NULL;
                onAdShowFailed(channelErrorEnum.getErrorCode(), channelErrorEnum.getErrorMsg());
                return;
            }
            // A parse failure of the eCPM string is printed and the ad is still shown, just
            // without setBidEcpm.
            if (isBidding) {
                try {
                    mInterstitialAd.setBidEcpm(Integer.parseInt(mInterstitialAd.getEcpm()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            mInterstitialAd.show(null);
        } else {
            AMPSErrorCode.ChannelErrorEnum channelErrorEnum = AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_AD_CONTAINER_NULL;
            onAdShowFailed(channelErrorEnum.getErrorCode(), channelErrorEnum.getErrorMsg());
        }
    }
}
