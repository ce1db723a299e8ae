/*
 * Connects an interstitial ad from the SAAllianceAdSdkV2 SDK to the mediation layer through
 * CustomInterstitialAdapter. A plain load or a bidding request reads mute and shake flags from
 * localExtra and the app and slot ids from serverExtra, initialises the network through
 * AdNetworkHelper, then requests the ad on a background task via AsyncExecutor. The loaded ad is
 * kept in saInterstitialAd, which isAdReady and destory use, while show drives the SAAllianceAdV2
 * created during loading, so show does nothing until a load has created it. The isBidding flag,
 * set by startBiddingRequest before the load starts, decides whether results and failures go to
 * mBiddingListener or mLoadListener.
 */
package com.seldenix.ssp.adapter.taku.custom;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.seldenix.ssp.multi.ad.api.SAAllianceAdParamsV2;
import com.seldenix.ssp.multi.ad.api.SAAllianceAdSdkV2;
import com.seldenix.ssp.multi.ad.api.SAAllianceAdV2;
import com.seldenix.ssp.multi.ad.api.interstitialv2.SAInterstitialAdInteractionListenerV2;
import com.seldenix.ssp.multi.ad.api.interstitialv2.SAInterstitialAdLoadListenerV2;
import com.seldenix.ssp.multi.ad.api.interstitialv2.SAInterstitialAdV2;
import com.seldenix.ssp.multi.ad.api.interstitialv2.SAInterstitialAdVideoListenerV2;
import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter;

import java.util.Map;
import java.util.UUID;

import network.AdNetworkHelper;
import executor.AsyncExecutor;

public class YTCustomerInterstitialAdapter extends CustomInterstitialAdapter {

    /**
     * Both start as empty strings, so getNetworkPlacementId returns "" until a load has read a
     * slot id.
     */
    private String appId = "";
    private String slotId = "";


    /**
     * Switches reportError and the load success path between the bidding listener and the load
     * listener; nothing in this class resets it to false once set.
     */
    private boolean isBidding = false;
    /**
     * Read from localExtra and written to the load log; the ad request parameters do not receive
     * it.
     */
    private boolean enableShake = true;
    /**
     * Passed to setMute on the request parameters; defaults to muted when localExtra does not
     * override it.
     */
    private boolean videoMute = true;

    /**
     * Set only when the SDK delivers a non-null ad, so its being non-null is what isAdReady
     * reports as ready.
     */
    private SAInterstitialAdV2 saInterstitialAd;
    /**
     * Created anew on each load, and the object that show calls to display the interstitial.
     */
    private SAAllianceAdV2 saAllianceAdV2;

    /**
     * Checks the configuration, initialises the network and starts loading; every failure before
     * the request is sent goes through reportError with code 393217.
     */
    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        // localExtra may be null or lack either key, leaving the defaults; a present value must be
        // a Boolean or the cast fails.
        if (localExtra != null) {
            if (localExtra.containsKey("ENABLE_SHAKE")) {
                enableShake = (boolean) localExtra.get("ENABLE_SHAKE");
            }
            if (localExtra.containsKey("VIDEO_MUTE")) {
                videoMute = (boolean) localExtra.get("VIDEO_MUTE");
            }
        }

        // Only the presence of app_id is checked, not whether its value is empty, before moving on
        // to the slot id.
        if (serverExtra.containsKey("app_id")) {
            appId = (String) serverExtra.get("app_id");
            // slot_id wins when it is non-empty; for example, slot_id "" with unit_id "123" gives
            // slotId "123", and neither key leaves the previous value, initially "".
            if (serverExtra.containsKey("slot_id")) {
                slotId = (String) serverExtra.get("slot_id");
            }
            if (slotId == null || slotId.isEmpty()) {
                if (serverExtra.containsKey("unit_id")) {
                    slotId = (String) serverExtra.get("unit_id");
                }
            }
            // Without a usable slot id the method stops here, so AdNetworkHelper.init is never
            // called.
            if (slotId == null || slotId.isEmpty()) {
                reportError(393217, "广告位id为空，请检查聚合后台下发配置!");
                return;
            }

            // The callback does not read isSuccess, so loading is attempted after init finishes
            // whatever its outcome.
            AdNetworkHelper.init(context, appId, new AdNetworkHelper.InitCallback() {
                @Override
                public void onInitFinished(boolean isSuccess) {
                    // createSAAllianceAdV2 needs an Activity; a null context also fails this
                    // instanceof test and is reported.
                    if (context instanceof Activity) {
                        loadInterstitial((Activity) context);
                    } else {
                        reportError(393217, "context is null or context not instanceof Activity");
                    }
                }
            });

        } else {
            reportError(393217, "应用id或广告位id为空，请检查聚合后台下发配置!");
        }

    }


    /**
     * errorCode reaches only the load listener; in bidding mode only errMsg is sent, as a failed
     * bid with no cache.
     */
    private void reportError(int errorCode, String errMsg) {
        if (isBidding) {
            if (mBiddingListener != null) {
                mBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(errMsg), null);
            }
        } else {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError(String.valueOf(errorCode), errMsg);
            }
        }
    }


    /**
     * Builds the request off the calling thread, creates the SDK ad object and registers the load
     * callbacks that feed the mediation listeners.
     */
    private void loadInterstitial(final Activity activity) {
        AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                SAAllianceAdParamsV2 saAllianceAdParams = new SAAllianceAdParamsV2();

                Log.i("YTAdapter", "----加载优推插屏广告V2, slotId = " + slotId + ", 摇一摇 = " + enableShake + ", 静音 = " + videoMute + "----");

                saAllianceAdParams.setPosId(slotId);
                saAllianceAdParams.setMute(videoMute);
                // Overwrites any previous instance, so show always displays the ad from the most
                // recent load.
                saAllianceAdV2 = SAAllianceAdSdkV2.getSAAllianceAdManager().createSAAllianceAdV2(activity);

                // A null instance ends the load with code 393218 before any request is sent.
                if(saAllianceAdV2==null) {
                    reportError(393218, "create SAAllianceAd fail");
                    return;
                }

                // Built from this load's SDK instance and handed to the mediation layer with a
                // successful bid result.
                CustomBiddingNotice notice = new CustomBiddingNotice(saAllianceAdV2);

                saAllianceAdV2.loadSAInterstitialAdV2(saAllianceAdParams, new SAInterstitialAdLoadListenerV2() {
                    @Override
                    public void onResourceLoad() {
                    }

                    @Override
                    public void onError(int code, String message) {
                        Log.e("YtCustomerInterstitial", "onAdError, error code = " + code + ", error msg = " + message);

                        // An error after an ad is stored counts as a playback failure and goes to
                        // the impression listener, not to the load or bid listener.
                        if (isAdReady()) {
                            //加载完成后的错误
                            if (mImpressListener != null) {
                                mImpressListener.onInterstitialAdVideoError(String.valueOf(code), message);
                            }
                        } else {
                            //加载错误
                            reportError(code, message);
                        }
                    }

                    @Override
                    public void onInterstitialAdLoad(final SAInterstitialAdV2 adData) {
                        if (adData == null) {
                            reportError(393218, "load fail, saInterstitialAd is null");
                            return;
                        }

                        // Stored before the bid or cache callback, so isAdReady is already true
                        // when the mediation layer hears of success.
                        saInterstitialAd = adData;

                        if (isBidding) {

                            // A missing or non-numeric price string leaves eCPM at 0, which the
                            // next check turns into a failed bid.
                            double eCPM = 0;
                            try {
                                eCPM = Double.parseDouble(saInterstitialAd.getECPM());
                            } catch (Exception e) {
                            }

                            // A zero or negative price is reported as a bid failure with code 0,
                            // and the interaction listeners below are then not attached.
                            if (eCPM <= 0) {
                                reportError(0, "bid ecpm error!");
                                return;
                            }

                            ATAdConst.CURRENCY currency = ATAdConst.CURRENCY.RMB;
                            // A random UUID serves as the bid id, so every successful bid gets a
                            // distinct id.
                            String bidId = UUID.randomUUID().toString();

                            if (mBiddingListener != null) {
                                // The SDK price is divided by 100 before bidding, e.g. a getECPM
                                // value of "250" becomes a bid of 2.5 in RMB.
                                mBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(eCPM / 100.0d, bidId, notice, currency), null);
                            }

                        } else {
                            if (mLoadListener != null) {
                                mLoadListener.onAdCacheLoaded();
                            }
                        }


                        // Registered after the load or bid has been reported, and forwards SDK
                        // display events to mImpressListener when one is set.
                        saInterstitialAd.setInterstitialAdInteractionListener(new SAInterstitialAdInteractionListenerV2() {
                            @Override
                            public void onAdShow() {
                                Log.i("YtCustomerInterstitial", "onAdShow");
                                if (mImpressListener != null) {
                                    mImpressListener.onInterstitialAdShow();
                                }
                            }

                            @Override
                            public void onAdDismiss() {
                                Log.i("YtCustomerInterstitial", "onAdDismiss");
                                if (mImpressListener != null) {
                                    mImpressListener.onInterstitialAdClose();
                                }
                            }

                            @Override
                            public void onAdClick() {
                                Log.i("YtCustomerInterstitial", "onAdClick");
                                if (mImpressListener != null) {
                                    mImpressListener.onInterstitialAdClicked();
                                }
                            }

                            // A skipped video is reported as a close, the same as a dismiss.
                            @Override
                            public void onSkippedVideo() {
                                Log.i("YtCustomerInterstitial", "onSkippedVideo");
                                if (mImpressListener != null) {
                                    mImpressListener.onInterstitialAdClose();
                                }
                            }

                            @Override
                            public void onAdError(int code, String message) {
                                Log.e("YtCustomerInterstitial", "onAdError, error code = " + code + ", error msg = " + message);
                                if (mImpressListener != null) {
                                    mImpressListener.onInterstitialAdVideoError(String.valueOf(code), message);
                                }
                            }

                        });


                        saInterstitialAd.setInterstitialAdVideoListener(new SAInterstitialAdVideoListenerV2() {
                            @Override
                            public void onVideoStartPlay() {
                                Log.i("YtCustomerInterstitial", "onVideoStartPlay");
                                if (mImpressListener != null) {
                                    mImpressListener.onInterstitialAdVideoStart();
                                }

                            }

                            @Override
                            public void onVideoComplete() {
                                Log.i("YtCustomerInterstitial", "onVideoComplete");
                                if (mImpressListener != null) {
                                    mImpressListener.onInterstitialAdVideoEnd();
                                }
                            }

                            // Video load and pause events are only logged and are not forwarded.
                            @Override
                            public void onVideoLoad() {
                                Log.i("YtCustomerInterstitial", "onVideoLoad");
                            }

                            @Override
                            public void onVideoError(int code, String message) {
                                Log.e("YtCustomerInterstitial", "onAdError, error code = " + code + ", error msg = " + message);
                                if (mImpressListener != null) {
                                    mImpressListener.onInterstitialAdVideoError(String.valueOf(code), message);
                                }
                            }

                            @Override
                            public void onVideoPause() {
                                Log.i("YtCustomerInterstitial", "onVideoPause");

                            }
                        });
                    }
                });

            }
        });
    }

    /**
     * Releases the loaded ad on a background task and clears it, which also makes isAdReady false;
     * saAllianceAdV2 is left in place.
     */
    @Override
    public void destory() {
        AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (saInterstitialAd != null) {
                    saInterstitialAd.destroy();
                    saInterstitialAd = null;
                }
            }
        });
    }

    @Override
    public Map<String, Object> getNetworkInfoMap() {
        return super.getNetworkInfoMap();
    }

    @Override
    public String getNetworkName() {
        return AdNetworkHelper.getNetworkName();
    }

    @Override
    public String getNetworkPlacementId() {
        return slotId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return AdNetworkHelper.getSdkVersion();
    }

    @Override
    public boolean isAdReady() {
        // Readiness means only that a non-null ad was delivered; a later playback error does not
        // clear it.
        return saInterstitialAd != null;
    }

    @Override
    public void show(final Activity activity) {
        // Posts the display to the main thread; a null Activity or a load that never created the
        // SDK instance makes it a silent no-op.
        AsyncExecutor.executeOnMain(new Runnable() {
            @Override
            public void run() {
                if (saAllianceAdV2 != null && activity != null) {
                    saAllianceAdV2.showInterstitialV2(activity);
                }
            }
        });
    }

    /**
     * The biddingListener argument is not used here; the result arrives later through
     * mBiddingListener, and true is returned before the load finishes.
     */
    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, ATBiddingListener biddingListener) {
        //设置isBidding为true后，所有内部失败直接回调给 mBiddingListener
        isBidding = true;
        //直接调用load广告即可
        loadCustomNetworkAd(context, serverExtra, localExtra);
        return true;
    }
}
