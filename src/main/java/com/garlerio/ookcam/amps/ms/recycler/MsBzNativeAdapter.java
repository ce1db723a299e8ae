/*
 * Adapts the SDK's recycler ads to the platform's unified native ad model, which exposes each ad
 * as fields plus view-binding calls. startBid or loadNetworkAd waits for MsBzInitManager to
 * initialise the SDK, and then loadAd requests ads. onAdReady keeps the list in adDatas, passes it
 * to convertAdapterResponse and reports either a client-side bid or a plain load. Each item is
 * wrapped in MsTransformEntry, which reads titles, images, app details and eCPM from the SDK item.
 * It also binds the host's root container and media stub back to that item, so that clicks and
 * exposures reach this adapter.
 */
package com.garlerio.ookcam.amps.ms.recycler;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.meishu.sdk.core.ad.MsAdSlot;
import com.meishu.sdk.core.ad.recycler.RecyclerAdData;
import com.meishu.sdk.core.ad.recycler.RecyclerAdEventListener;
import com.meishu.sdk.core.ad.recycler.RecyclerAdMediaListener;
import com.meishu.sdk.core.ad.recycler.RecyclerMixAdLoader;
import com.meishu.sdk.core.ad.recycler.RecylcerAdInteractionListener;
import com.meishu.sdk.core.utils.AdErrorInfo;
import com.garlerio.ookcam.amps.ms.MsBzInitManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import xyz.calretra.amps.ad.nativead.adapter.AMPSNativeAdExpressListener;
import xyz.calretra.amps.ad.unified.AMPSUnifiedNativeAdError;
import xyz.calretra.amps.ad.unified.adapter.AMPSUnifiedNativeAdAdapterListener;
import xyz.calretra.amps.ad.unified.adapter.AMPSUnifiedNativeAdapter;
import xyz.calretra.amps.ad.unified.inter.AMPSAppDetail;
import xyz.calretra.amps.ad.unified.inter.AMPSUnifiedAdEventListener;
import xyz.calretra.amps.ad.unified.inter.AMPSUnifiedDownloadListener;
import xyz.calretra.amps.ad.unified.inter.AMPSUnifiedNativeItem;
import xyz.calretra.amps.ad.unified.inter.AMPSUnifiedNegativeFeedbackListener;
import xyz.calretra.amps.ad.unified.inter.AMPSUnifiedOptimizeController;
import xyz.calretra.amps.ad.unified.inter.AMPSUnifiedPattern;
import xyz.calretra.amps.ad.unified.inter.AMPSUnifiedVideoListener;
import xyz.calretra.amps.ad.unified.view.AMPSUnifiedMediaViewStub;
import xyz.calretra.amps.ad.unified.view.AMPSUnifiedRootContainer;
import xyz.calretra.amps.ad.unified.view.AMPSUnifiedView;
import xyz.calretra.amps.common.AMPSError;
import xyz.calretra.amps.init.inter.IAMPSChannelInitCallBack;
import xyz.calretra.amps.inner.AMPSAdBiddingListener;
import xyz.calretra.amps.model.AMPSAdapterModel;

public class MsBzNativeAdapter extends AMPSUnifiedNativeAdapter<RecyclerAdData> {

    private RecyclerMixAdLoader recyclerMixAdLoader;
    /**
     * Set only by onAdReady, even to a null or empty list; an onAdError leaves the earlier value.
     */
    private List<RecyclerAdData> adDatas;
    private static final String TAG = "MsBzNativeAdapter";

    /**
     * Exposes one SDK item through the unified item interface. Most getters wrap the SDK call in
     * try/catch and fall back to null, 0 or an empty string, so an exception from an SDK getter
     * does not reach the host; getAdPattern and getECPM read adData outside such a guard.
     */
    private class MsTransformEntry implements AMPSUnifiedNativeItem {
        private final RecyclerAdData adData;

        public MsTransformEntry(RecyclerAdData adData) {
            this.adData = adData;
        }

        /**
         * Checks only that an SDK item was supplied, not what it contains.
         */
        @Override
        public boolean isValid() {
            if (adData != null) {
                return true;
            }
            return false;
        }

        /**
         * Maps the SDK's pattern type codes: 1, 11 and 12 give text-image, 2 gives video and 13
         * gives three images; any other code, for example 5, gives unknown.
         */
        @Override
        public AMPSUnifiedPattern getAdPattern() {

            int adType = adData.getAdPatternType();
            switch (adType) {
                case 1:
                case 12:
                case 11:
                    return AMPSUnifiedPattern.AD_PATTERN_TEXT_IMAGE;
                case 2:
                    return AMPSUnifiedPattern.AD_PATTERN_VIDEO;
                case 13:
                    return AMPSUnifiedPattern.AD_PATTERN_3_IMAGES;
            }
            return AMPSUnifiedPattern.AD_PATTERN_UNKNOWN;

        }

        /**
         * No ad source is supplied: the name and logo URL are empty strings and the logo view is
         * null.
         */
        @Override
        public String getAdSource() {
            return "";
        }

        @Override
        public View getAdSourceLogo() {
            return null;
        }

        @Override
        public String getAdSourceLogoUrl() {
            return "";
        }

        /**
         * Returns null if the SDK getter throws, including the NullPointerException raised when
         * adData is null; the other text getters below follow the same rule.
         */
        @Override
        public String getActionButtonText() {

            try {
                return adData.getActionText();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public AMPSAppDetail getAppDetail() {

            // A new detail object is made on every call, and it reads the SDK item only when each
            // getter runs. Price, score and download count have no SDK source and are always empty
            // strings; the other fields are null when their SDK getter throws.
            return new AMPSAppDetail() {

                @Override
                public String getAppDescription() {

                    try {
                        return adData.getAppIntro();
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                    return null;
                }

                @Override
                public String getAppDeveloper() {

                    try {
                        return adData.getDeveloper();
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                    return null;
                }

                @Override
                public String getAppIconUrl() {

                    try {
                        return adData.getIconUrl();
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                    return null;
                }

                @Override
                public String getAppName() {

                    try {
                        return adData.getAppName();
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                    return null;
                }

                @Override
                public String getAppPackageName() {

                    try {
                        return adData.getPackageName();
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                    return null;
                }

                @Override
                public String getAppPermissionInfo() {

                    try {
                        return adData.getAppPremissionUrl();
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                    return null;
                }

                @Override
                public String getAppPrice() {
                    return "";
                }

                @Override
                public String getAppPrivacyPolicy() {

                    try {
                        return adData.getPrivacyAgreement();
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                    return null;
                }

                @Override
                public String getAppScore() {
                    return "";
                }

                @Override
                public String getAppSize() {

                    try {
                        return adData.getAppSize();
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                    return null;
                }

                @Override
                public String getAppVersion() {

                    try {
                        return adData.getAppVersion();
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                    return null;
                }

                @Override
                public String getDownloadCountDesc() {
                    return "";
                }
            };
        }

        @Override
        public String getDesc() {

            try {
                return adData.getDesc();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Parses the eCPM as in the express ad: "120" gives 120, and a non-integer string or null
         * gives 0. A null adData throws instead, because the first check sits outside the try.
         */
        @Override
        public int getECPM() {
            if (adData.getData() != null && adData.getData() != null) {
                try {
                    return Integer.parseInt(adData.getData().getEcpm());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return 0;
        }

        /**
         * Always an immutable empty map.
         */
        @Override
        public Map<String, Object> getExtras() {
            return Collections.emptyMap();
        }

        @Override
        public String getIconUrl() {

            try {
                return adData.getIconUrl();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * The SDK item's own height, or 0 if the SDK getter throws.
         */
        @Override
        public int getImageHeight() {

            try {
                return adData.getHeight();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;

        }


        @Override
        public int getImageWidth() {

            try {
                return adData.getWidth();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        }

        /**
         * A null or empty URL array gives null, not an empty list; otherwise the result is a
         * fixed-size list view over the SDK's array.
         */
        @Override
        public List<String> getImagesUrl() {

            try {
                String[] imgUrls = adData.getImgUrls();

                if (imgUrls != null && imgUrls.length > 0)
                    return Arrays.asList(imgUrls);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * First image URL. A null array (NullPointerException) or an empty one
         * (ArrayIndexOutOfBoundsException) is caught and gives null.
         */
        @Override
        public String getMainImageUrl() {

            try {
                return adData.getImgUrls()[0];
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;

        }

        /**
         * No prebuilt image views are offered, only the image URLs above.
         */
        @Override
        public AMPSUnifiedView getMainImageView() {
            return null;
        }

        @Override
        public List<AMPSUnifiedView> getMainImageViews() {
            return Collections.emptyList();
        }

        @Override
        public View getNativeExpressAdView() {
            return null;
        }

        @Override
        public AMPSUnifiedOptimizeController getOptimizeController() {
            return null;
        }

        @Override
        public String getTitle() {
            try {
                return adData.getTitle();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * For video items (pattern type 2), the first entry of the image URL array is returned as
         * the video URL. Any other pattern, or a null or empty array, gives an empty string rather
         * than null.
         */
        @Override
        public String getVideoUrl() {

            try {
                int adType = adData.getAdPatternType();
                if (adType == 2) {
                    String[] imgUrls = adData.getImgUrls();
                    if (imgUrls != null && imgUrls.length > 0)
                        return imgUrls[0];
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        /**
         * Both flags are false, matching the null express view and the empty render().
         */
        @Override
        public boolean isExpressAd() {
            return false;
        }

        @Override
        public boolean isViewObject() {
            return false;
        }

        /**
         * Lifecycle calls go straight to the SDK item, and any exception is printed and swallowed.
         */
        @Override
        public void destroy() {
            try {
                adData.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void pause() {
            try {
                adData.pauseVideo();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void resume() {
            try {
                adData.resumeVideo();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Binds the SDK's media output into the host's stub. A null stub binds nothing, so no
         * video callbacks arrive in that case. The host's video listener may be null, and every
         * forward checks it.
         */
        @Override
        public void bindAdToMediaView(Activity activity, AMPSUnifiedMediaViewStub ampsUnifiedMediaView, AMPSUnifiedVideoListener ampsUnifiedVideoListener) {
            if (ampsUnifiedMediaView != null) {

                try {
                    adData.bindMediaView(ampsUnifiedMediaView, new RecyclerAdMediaListener() {
                        @Override
                        public void onVideoPause() {
                            if (ampsUnifiedVideoListener != null)
                                ampsUnifiedVideoListener.onVideoPause();
                        }

                        @Override
                        public void onVideoStart() {
                            if (ampsUnifiedVideoListener != null)
                                ampsUnifiedVideoListener.onVideoStart();
                        }

                        @Override
                        public void onVideoResume() {
                            if (ampsUnifiedVideoListener != null)
                                ampsUnifiedVideoListener.onVideoResume();
                        }

                        // The SDK callback carries no value, so the platform's onVideoLoaded
                        // always receives 0.
                        @Override
                        public void onVideoLoaded() {
                            if (ampsUnifiedVideoListener != null)
                                ampsUnifiedVideoListener.onVideoLoaded(0);
                        }

                        @Override
                        public void onVideoError() {
                            // SDK video errors carry no detail, so each one becomes a fixed error
                            // with code -1 and message "video err".
                            if (ampsUnifiedVideoListener != null)
                                ampsUnifiedVideoListener.onVideoError(new AMPSUnifiedNativeAdError(-1, "video err"));
                        }

                        @Override
                        public void onVideoCompleted() {
                            if (ampsUnifiedVideoListener != null)
                                ampsUnifiedVideoListener.onVideoCompleted();
                        }
                    });
                } catch (Throwable e) {
                    // The catch takes Throwable, so even an Error raised while binding is only
                    // printed.
                    e.printStackTrace();
                }
            }
        }

        /**
         * Hands the host's root container and viewList to the SDK. Clicks and exposures go to
         * onAdClicked and onAdShow on the enclosing MsBzNativeAdapter, while closes and render
         * failures are ignored. A null adData binds nothing.
         */
        @Override
        public void bindAdToRootContainer(Activity activity, AMPSUnifiedRootContainer ampsUnifiedRootView, List<View> viewList, List<View> creativeViews) {

            if (adData != null)
                adData.bindAdToView(activity, ampsUnifiedRootView, viewList, new RecylcerAdInteractionListener() {

                    @Override
                    public void onAdClicked() {

                        // The qualified this calls the enclosing adapter's method, not one on this
                        // item.
                        MsBzNativeAdapter.this.onAdClicked();
                    }

                    @Override
                    public void onAdClosed() {

                    }

                    @Override
                    public void onAdRenderFailed() {

                    }

                    @Override
                    public void onAdExposure() {

                        MsBzNativeAdapter.this.onAdShow();
                    }
                });
        }

        @Override
        public void render() {

        }

        @Override
        public void setDownloadListener(AMPSUnifiedDownloadListener ampsUnifiedDownloadListener) {

        }

        @Override
        public void setNativeAdEventListener(AMPSUnifiedAdEventListener ampsUnifiedAdEventListener) {

        }

        @Override
        public void setNativeAdExpressListener(AMPSNativeAdExpressListener ampsNativeAdExpressListener) {

        }

        @Override
        public void setNegativeFeedbackListener(AMPSUnifiedNegativeFeedbackListener ampsUnifiedNegativeFeedbackListener) {

        }
    }

    /**
     * Follows the same flow as the express adapter's loader, except that the list is converted
     * before success is reported.
     */
    private void loadAd(Context context, AMPSAdapterModel ampsAdapterModel) {
        String spaceId = ampsAdapterModel.getSpaceId();
        // An empty space ID ends the load here without any success or failure callback.
        if (TextUtils.isEmpty(spaceId)) return;

        MsAdSlot meishuAdSlot = new MsAdSlot.Builder()
                .setPid(spaceId).build();

        recyclerMixAdLoader = new RecyclerMixAdLoader(context, meishuAdSlot, new RecyclerAdEventListener() {
            @Override
            public void onAdReady(List<RecyclerAdData> list) {
                // The list is stored even if null or empty. In that case a failure is reported.
                adDatas = list;
                if (adDatas != null && adDatas.size() > 0) {
                    try {
                        // Only the first item's eCPM becomes the bid: a first item reporting "80"
                        // bids 80 whatever the others report, and an unparsable value bids 0.
                        RecyclerAdData recyclerAdData = adDatas.get(0);
                        int ecpm = 0;
                        if (recyclerAdData.getData() != null && recyclerAdData.getData() != null) {
                            try {
                                ecpm = Integer.parseInt(recyclerAdData.getData().getEcpm());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Conversion finishes before onC2SBiddingSuccess or onAdLoad is called. If
                        // anything in this block throws, the exception is printed and neither of
                        // those calls is made.
                        convertAdapterResponse(adDatas);
                        Log.e("amps_log_tag","onAdReady: "+ecpm);
                        if (isBidding){
                            onC2SBiddingSuccess(ecpm);
                        }else {
                            onAdLoad();
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                } else {
                    // A null or empty list is reported as a failure with code "-1", although
                    // adDatas still holds it.
                    onAdFailed("-1", "no ad");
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

    /**
     * Wraps one SDK item; a null item still yields a wrapper, whose isValid returns false.
     */
    @Override
    protected AMPSUnifiedNativeItem convertEntryFromAdapterResponse(RecyclerAdData data) {

        return new MsTransformEntry(data);
    }

    /**
     * True once onAdReady has stored any list, even an empty one; the converted items are not
     * consulted.
     */
    @Override
    public boolean isValid() {
        return adDatas != null;
    }

    /**
     * The bid does not load directly. loadAd runs only from the init success callback, and an init
     * failure is reported with code -1 and the error's string form.
     */
    @Override
    public void startBid(Context context, AMPSAdapterModel ampsAdapterModel, AMPSAdBiddingListener ampsAdBiddingListener) {
        super.startBid(context, ampsAdapterModel, ampsAdBiddingListener);

        // The load starts only after SDK init succeeds. An init failure is reported as a failure.
        MsBzInitManager.getInstance().initSDK(ampsAdapterModel.getAmpsInitAdapterConfig(), new IAMPSChannelInitCallBack() {
            @Override
            public void successCallBack() {
                loadAd(context, ampsAdapterModel);
            }

            @Override
            public void failCallBack(AMPSError ampsError) {
                onAdFailed("-1", "sdk init failed: " + ampsError);
            }
        });
    }

    @Override
    public void loadNetworkAd(Context context, AMPSAdapterModel ampsAdapterModel, AMPSUnifiedNativeAdAdapterListener listener) {
        super.loadNetworkAd(context, ampsAdapterModel, listener);

        // A finished bid is reused: with stored ads, onAdLoad is reported at once without a second
        // request. Otherwise, for example after a bid whose load failed with an error and stored
        // nothing, init and load run again.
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
                onAdFailed("-1", "sdk init failed: " + ampsError);
            }
        });
    }
}
