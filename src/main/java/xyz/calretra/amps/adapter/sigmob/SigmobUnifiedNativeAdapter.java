/*
 * Adapts the Sigmob native unified ad SDK to the AMPS unified native ad contract. Loading starts
 * from startBid or loadNetworkAd; both reach initSDK, which initializes the shared Sigmob
 * mediation and then builds a WindNativeUnifiedAd for mSpaceId and requests adCount ads. On
 * success the returned list goes to the base class's convertAdapterResponse, and
 * convertEntryFromAdapterResponse supplies the SigmobTransformEntry wrapper for each
 * WindNativeAdData. The ad-level eCPM is then parsed and reported as a bid result when bidding, or
 * as a finished load otherwise. After a bid, a later loadNetworkAd reuses the already loaded
 * mNativeAd instead of requesting again.
 */
package xyz.calretra.amps.adapter.sigmob;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sigmob.sdk.base.models.SigImage;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.natives.AdAppInfo;
import com.sigmob.windad.natives.NativeADEventListener;
import com.sigmob.windad.natives.WindNativeAdData;
import com.sigmob.windad.natives.WindNativeAdRequest;
import com.sigmob.windad.natives.WindNativeUnifiedAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import xyz.calretra.amps.ad.unified.AMPSUnifiedNativeAdError;
import xyz.calretra.amps.ad.unified.adapter.AMPSUnifiedNativeAdAdapterListener;
import xyz.calretra.amps.ad.unified.adapter.AMPSUnifiedNativeAdapter;
import xyz.calretra.amps.ad.unified.inter.AMPSAppDetail;
import xyz.calretra.amps.ad.unified.inter.AMPSBaseTransformEntry;
import xyz.calretra.amps.ad.unified.inter.AMPSUnifiedNativeItem;
import xyz.calretra.amps.ad.unified.inter.AMPSUnifiedOptimizeController;
import xyz.calretra.amps.ad.unified.inter.AMPSUnifiedPattern;
import xyz.calretra.amps.ad.unified.inter.AMPSUnifiedVideoListener;
import xyz.calretra.amps.ad.unified.view.AMPSUnifiedMediaViewStub;
import xyz.calretra.amps.ad.unified.view.AMPSUnifiedRootContainer;
import xyz.calretra.amps.base.AMPSBidResult;
import xyz.calretra.amps.inner.AMPSAdBiddingListener;
import xyz.calretra.amps.model.AMPSAdapterModel;
import xyz.calretra.amps.tool.AMPSLogUtil;

/**
 * Typed to WindNativeAdData, so each Sigmob item in a load result becomes one unified native
 * entry.
 */
public class SigmobUnifiedNativeAdapter extends AMPSUnifiedNativeAdapter<WindNativeAdData> {
    /**
     * The one Sigmob loader for this adapter, created on each load and cleared in destroy. Its
     * being non-null is all that isValid checks, and it is what lets loadNetworkAd skip a second
     * request after a bid.
     */
    private WindNativeUnifiedAd mNativeAd;

    /**
     * No callback is passed to the mediation init, so the ad request is issued as soon as initSDK
     * returns.
     */
    private void initSDK() {
        SigmobInitMediation.getInstance().initSDK(mInitAdapterConfig, null);
        loadNativeUnifiedAd();
    }

    private void loadNativeUnifiedAd() {
        AMPSLogUtil.d("amps_log_tag", "SigmobSDK start loadNativeUnifiedAd spaceId:"+mSpaceId);
        // The request carries only the space id; the two other arguments are null.
        WindNativeAdRequest windNativeAdRequest = new WindNativeAdRequest(mSpaceId, null, null);
        // Assigned before the listener is set and the load starts, because onAdLoad reads the
        // ad-level eCPM back from this field.
        mNativeAd = new WindNativeUnifiedAd(windNativeAdRequest);
        mNativeAd.setNativeAdLoadListener(new WindNativeUnifiedAd.WindNativeAdLoadListener() {
            @Override
            public void onAdError(WindAdError windAdError, String placementId) {
                // An error callback without an error object is reported as code 0 with a null
                // message.
                int code = 0;
                String message = null;
                if (windAdError != null) {
                    code = windAdError.getErrorCode();
                    message = windAdError.getMessage();
                }
                AMPSLogUtil.d("amps_log_tag", "SigmobSDK loadNativeUnifiedAd onAdError code:" + code + ";" + "message:" + message);
                // onAdFailed takes the code as text, so 40001 becomes "40001".
                onAdFailed(String.valueOf(code), message);

            }

            @Override
            public void onAdLoad(List<WindNativeAdData> list, String placementId) {
                AMPSLogUtil.d("amps_log_tag", "SigmobSDK loadNativeUnifiedAd onAdLoaded");
                // The entries are built before the price is read and before success is reported,
                // so they already exist when the bid result or load is announced.
                convertAdapterResponse(list);
                // negative or unparsable prices fall back to 0
                int ecpm  = 0;
                try {
                    int price = 0;
                    if (mNativeAd != null){
                        // getEcpm returns text. "120" gives 120, "-5" gives 0 through the check
                        // below, and "abc" throws and is caught, leaving 0. A null loader also
                        // leaves 0.
                        price = Integer.parseInt(mNativeAd.getEcpm());
                    }
                    ecpm  = price >= 0 ? price : ecpm;
                }catch(Throwable e){
                    e.printStackTrace();
                }

                // When bidding, only the price is reported here and the load is not completed; the
                // later loadNetworkAd call finishes it through onAdLoad.
                if (isBidding) {
                    onC2SBiddingSuccess(ecpm);
                } else {
                    SigmobUnifiedNativeAdapter.this.onAdLoad();
                }
            }
        });
        // adCount comes from the base class and sets how many items Sigmob is asked for.
        mNativeAd.loadAd(adCount);
    }

    @Override
    public void destroy() {
        // The base cleanup runs first. Clearing the field then makes isValid return false and
        // forces the next loadNetworkAd to issue a fresh request.
        super.destroy();
        if (mNativeAd!=null) {
            mNativeAd.destroy();
            mNativeAd=null;
        }
    }

    @Override
    public void sendLossNotice(AMPSBidResult ampsBidResult) {
        // Any exception is printed and swallowed, so a failed loss report never reaches the
        // caller.
        try {
            if (mNativeAd == null || ampsBidResult==null) {
                return;
            }

            // The mediation singleton turns the AMPS bid result into the map Sigmob takes. A null
            // map means nothing is sent.
            Map<String, Object> lossInfo = SigmobInitMediation.getInstance().getLossInfo(ampsBidResult);
            if (lossInfo == null) {
                return;
            }
            mNativeAd.sendLossNotificationWithInfo(lossInfo);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void sendWinNotice(AMPSBidResult ampsBidResult) {
        // Mirrors sendLossNotice: it does nothing without a loader, a result or a win map, and it
        // swallows exceptions.
        try {
            if (mNativeAd == null ||  ampsBidResult==null) {
                return;
            }
            Map<String, Object> winInfo = SigmobInitMediation.getInstance().getWinInfo(ampsBidResult);
            if (winInfo == null) {
                return;
            }
            mNativeAd.sendWinNotificationWithInfo(winInfo);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void startBid(Context context, AMPSAdapterModel adapterModel, AMPSAdBiddingListener biddingListener) {
        // The base call runs first because initSDK then reads base fields such as mSpaceId and
        // adCount.
        super.startBid(context, adapterModel, biddingListener);
        initSDK();
    }

    @Override
    protected AMPSUnifiedNativeItem convertEntryFromAdapterResponse(WindNativeAdData windNativeAdData) {
        // Starts from the configured mAdEcpm. Only in bidding mode is each item's own eCPM parsed:
        // "300" gives 300, while "" throws NumberFormatException and keeps mAdEcpm. Unlike the
        // ad-level price in onAdLoad, a negative value passes through unchanged.
        int price = mAdEcpm;
        try {
            if (isBidding){
                price = Integer.parseInt(windNativeAdData.getEcpm());
            }
        }catch (NumberFormatException e){
            e.printStackTrace();
        }
        return new SigmobTransformEntry(windNativeAdData, mContext, price, SigmobUnifiedNativeAdapter.this);
    }

    @Override
    public void loadNetworkAd(Context context, AMPSAdapterModel adapterModel, AMPSUnifiedNativeAdAdapterListener adAdapterListener) {
        super.loadNetworkAd(context, adapterModel, adAdapterListener);

        // This is the second phase of a bid, and the ad is already loaded, so the load is only
        // reported. If destroy cleared the loader, a fresh request is made instead.
        if (isBidding && mNativeAd != null) {
            onAdLoad();
            return;
        }

        initSDK();
    }

    @Override
    public boolean isValid() {
        // True as soon as a loader exists, even before or without any returned item.
        return mNativeAd != null;
    }

    /**
     * Wraps one WindNativeAdData for the unified API. Each accessor returns null, 0 or nothing
     * when the wrapped data is null. The entry serves as its own app detail and optimize
     * controller.
     */
    private static class SigmobTransformEntry extends AMPSBaseTransformEntry {
        private WindNativeAdData mSrc;

        private SigmobTransformEntry(WindNativeAdData nativeAd, Context context, int ecpm, AMPSUnifiedNativeAdapter adapter) {
            super(context, ecpm, null, adapter);
            this.mSrc = nativeAd;
        }

        @Override
        public boolean isValid() {
            return mSrc != null;
        }

        @Override
        public void destroy() {
            if (mSrc != null) {
                // The Sigmob data is destroyed before the base cleanup runs.
                mSrc.destroy();
            }
            super.destroy();
        }

        @Override
        public String getActionButtonText() {
            if (mSrc == null) {
                return null;
            }
            return mSrc.getCTAText();
        }

        @Override
        public AMPSUnifiedPattern getAdPattern() {
            if (mSrc == null) {
                return null;
            }
            // Sigmob codes map as 1 to video, 2 to text-image and 3 to three images; any other
            // value, such as 0, gives AD_PATTERN_UNKNOWN. Code 1 is the same value
            // bindAdToMediaView requires.
            int patternType = mSrc.getAdPatternType();
            if (patternType == 2) {
                return AMPSUnifiedPattern.AD_PATTERN_TEXT_IMAGE;
            } else if (patternType == 1) {
                return AMPSUnifiedPattern.AD_PATTERN_VIDEO;
            } else if (patternType == 3) {
                return AMPSUnifiedPattern.AD_PATTERN_3_IMAGES;
            }
            return AMPSUnifiedPattern.AD_PATTERN_UNKNOWN;
        }

        @Override
        public void bindAdToMediaView(Activity activity, AMPSUnifiedMediaViewStub adMediaViewStub, final AMPSUnifiedVideoListener videoListener) {
            if (mSrc == null) {
                return;
            }
            if (adMediaViewStub == null) {
                return;
            }
            int type = mSrc.getAdPatternType();
            // Only video ads bind media. For other patterns the stub is left untouched and the
            // video listener never fires.
            if (type != 1) {
                return;
            }
            // Each Sigmob media callback is logged and forwarded to the AMPS video listener when
            // one is given. onVideoLoad is reported as onVideoReady.
            mSrc.bindMediaViewWithoutAppInfo(adMediaViewStub, new WindNativeAdData.NativeADMediaListener() {
                @Override
                public void onVideoStart() {
                    AMPSLogUtil.d("amps_log_tag", "SigmobSDK loadNativeUnifiedAd onVideoStart");
                    if (videoListener != null) {
                        videoListener.onVideoStart();
                    }
                }

                @Override
                public void onVideoPause() {
                    AMPSLogUtil.d("amps_log_tag", "SigmobSDK loadNativeUnifiedAd onVideoPause");
                    if (videoListener != null) {
                        videoListener.onVideoPause();
                    }
                }

                @Override
                public void onVideoResume() {
                    AMPSLogUtil.d("amps_log_tag", "SigmobSDK loadNativeUnifiedAd onVideoResume");
                    if (videoListener != null) {
                        videoListener.onVideoResume();
                    }
                }

                @Override
                public void onVideoCompleted() {
                    AMPSLogUtil.d("amps_log_tag", "SigmobSDK loadNativeUnifiedAd onVideoCompleted");
                    if (videoListener != null) {
                        videoListener.onVideoCompleted();
                    }
                }

                @Override
                public void onVideoError(WindAdError windAdError) {
                    AMPSLogUtil.d("amps_log_tag", "SigmobSDK loadNativeUnifiedAd onVideoError");
                    // As with load errors, a missing error object becomes code 0 with a null
                    // message.
                    int code = 0;
                    String message = null;
                    if (windAdError != null) {
                        code = windAdError.getErrorCode();
                        message = windAdError.getMessage();
                    }
                    if (videoListener != null) {
                        AMPSUnifiedNativeAdError error = new AMPSUnifiedNativeAdError(code, message);
                        videoListener.onVideoError(error);
                    }
                }

                @Override
                public void onVideoLoad() {
                    AMPSLogUtil.d("amps_log_tag", "SigmobSDK loadNativeUnifiedAd onVideoLoad");
                    if (videoListener != null) {
                        videoListener.onVideoReady();
                    }
                }
            });
        }

        @Override
        public View getAdSourceLogo() {
            if (mSrc == null || mContext == null) {
                return null;
            }
            // Uses Sigmob's logo bitmap when there is one. Otherwise it builds a small "Sigmob"
            // text badge: white text on translucent black at 8sp, with padding given in raw
            // pixels.
            Bitmap bitmap = mSrc.getAdLogo();
            if (bitmap == null) {
                TextView logoTv = new TextView(mContext);
                logoTv.setText("Sigmob");
                logoTv.setTextColor(Color.parseColor("#FFFFFF"));
                logoTv.setPadding(5, 4, 5, 4);
                logoTv.setBackgroundColor(Color.parseColor("#33000000"));
                logoTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
                logoTv.setGravity(Gravity.CENTER);
                return logoTv;
            }
            ImageView imageView = new ImageView(mContext);
            imageView.setImageBitmap(bitmap);
            return imageView;
        }

        @Override
        public View getOptimizeShakeView(int requestWidth, int requestHeight) {
            if (mSrc != null) {
                // The requested size is passed straight to Sigmob's widget view; the result is
                // null when there is no source data.
                return mSrc.getWidgetView(requestWidth, requestHeight);
            }
            return null;
        }

        @Override
        public void bindAdToRootContainer(Activity activity, AMPSUnifiedRootContainer unifiedRootContainer, List<View> clickViews, List<View> creativeViews) {
            if (mSrc == null) {
                return;
            }

            // Exposure and click go both to the owning adapter and to the entry's event listener.
            // Detail show and dismiss are ignored. An error goes to the adapter as a show failure
            // with a text code, and to the listener as an expose error with an int code.
            mSrc.bindViewForInteraction(unifiedRootContainer, clickViews, creativeViews, null, new NativeADEventListener() {
                @Override
                public void onAdExposed() {
                    AMPSLogUtil.d("amps_log_tag", "SigmobSDK loadNativeUnifiedAd onAdExposed");
                    if (mAdapter != null) {
                        mAdapter.onAdShow();
                    }
                    if (mAdEventListener != null) {
                        mAdEventListener.onADExposed();
                    }
                }

                @Override
                public void onAdClicked() {
                    AMPSLogUtil.d("amps_log_tag", "SigmobSDK loadNativeUnifiedAd onAdClicked");
                    if (mAdapter != null) {
                        mAdapter.onAdClicked();
                    }
                    if (mAdEventListener != null) {
                        mAdEventListener.onADClicked();
                    }
                }

                @Override
                public void onAdDetailShow() {

                }

                @Override
                public void onAdDetailDismiss() {

                }

                @Override
                public void onAdError(WindAdError windAdError) {
                    AMPSLogUtil.d("amps_log_tag", "SigmobSDK loadNativeUnifiedAd onAdError");
                    int code = 0;
                    String message = null;
                    if (windAdError != null) {
                        code = windAdError.getErrorCode();
                        message = windAdError.getMessage();
                    }
                    if (mAdapter != null) {
                        mAdapter.onAdShowFailed("" + code, message);
                    }
                    if (mAdEventListener != null) {
                        mAdEventListener.onADExposeError(code, message);
                    }
                }
            });
        }

        @Override
        public String getAppDescription() {
            if (mSrc == null) {
                return null;
            }
            // A non-empty description URL wins. A null or empty one falls back to the inline
            // description text.
            AdAppInfo adAppInfo = mSrc.getAdAppInfo();
            if (adAppInfo != null) {
                String url = adAppInfo.getDescriptionUrl();
                if (!TextUtils.isEmpty(url)) {
                    return url;
                } else  {
                    return adAppInfo.getDescription();
                }
            }
            return null;
        }

        @Override
        public String getAppDeveloper() {
            if (mSrc == null) {
                return null;
            }
            AdAppInfo adAppInfo = mSrc.getAdAppInfo();
            if (adAppInfo != null) {
                // Null when the ad carries no app info.
                return adAppInfo.getAuthorName();
            }
            return null;
        }

        @Override
        public String getAppIconUrl() {
            if (mSrc == null) {
                return null;
            }
            // Returns the same icon URL as getIconUrl.
            return mSrc.getIconUrl();
        }

        @Override
        public String getAppName() {
            if (mSrc == null) {
                return null;
            }
            AdAppInfo adAppInfo = mSrc.getAdAppInfo();
            if (adAppInfo != null) {
                return adAppInfo.getAppName();
            }
            return null;
        }

        @Override
        public String getAppPermissionInfo() {
            if (mSrc == null) {
                return null;
            }

            AdAppInfo adAppInfo = mSrc.getAdAppInfo();
            if (adAppInfo != null) {
                // Same rule as the description: a non-empty permissions URL is preferred over the
                // inline permissions text.
                String permissionUrl = adAppInfo.getPermissionsUrl();
                if (!TextUtils.isEmpty(permissionUrl)) {
                    return permissionUrl;
                } else {
                    return adAppInfo.getPermissions();
                }
            }
            return null;
        }

        @Override
        public String getAppPrivacyPolicy() {
            if (mSrc == null) {
                return null;
            }
            AdAppInfo adAppInfo = mSrc.getAdAppInfo();
            if (adAppInfo != null) {
                // A non-empty privacy URL is preferred; otherwise the inline agreement text is
                // returned.
                String policyUrl = adAppInfo.getPrivacyAgreementUrl();
                if (!TextUtils.isEmpty(policyUrl)) {
                    return policyUrl;
                } else {
                    return adAppInfo.getPrivacyAgreement();
                }
            }
            return null;
        }

        @Override
        public String getAppSize() {
            if (mSrc == null) {
                return null;
            }
            AdAppInfo adAppInfo = mSrc.getAdAppInfo();
            if (adAppInfo != null) {
                // The numeric size is turned into its decimal text, so 1048576 becomes "1048576",
                // in whatever unit Sigmob reports.
                return adAppInfo.getAppSize() + "";
            }
            return null;
        }

        @Override
        public String getAppVersion() {
            if (mSrc == null) {
                return null;
            }
            AdAppInfo adAppInfo = mSrc.getAdAppInfo();
            if (adAppInfo != null) {
                return adAppInfo.getVersionName();
            }
            return null;
        }

        @Override
        public String getDesc() {
            if (mSrc == null) {
                return null;
            }
            return mSrc.getDesc();
        }

        @Override
        public String getIconUrl() {
            if (mSrc == null) {
                return null;
            }
            return mSrc.getIconUrl();
        }

        @Override
        public int getImageHeight() {
            if (mSrc == null) {
                return 0;
            }
            // Only the first image is measured, and an empty or missing list gives 0.
            // getImageWidth follows the same rule.
            List<SigImage> imageList = mSrc.getImageList();
            if (imageList != null && !imageList.isEmpty()) {
                SigImage image = imageList.get(0);
                return image.getHeight();
            }
            return 0;
        }

        @Override
        public int getImageWidth() {
            if (mSrc == null) {
                return 0;
            }
            List<SigImage> imageList = mSrc.getImageList();
            if (imageList != null && !imageList.isEmpty()) {
                SigImage image = imageList.get(0);
                return image.getWidth();
            }
            return 0;
        }

        @Override
        public List<String> getImagesUrl() {
            if (mSrc == null) {
                return null;
            }
            List<SigImage> imageList = mSrc.getImageList();
            // Stays null rather than empty when there are no images. Otherwise URLs are copied in
            // list order, including any null URL.
            List<String> urlList = null;
            if (imageList != null && imageList.size() > 0) {
                urlList = new ArrayList<>();
                for (SigImage image : imageList) {
                    String url = image.getImageUrl();
                    urlList.add(url);
                }
            }
            return urlList;
        }

        @Override
        public String getMainImageUrl() {
            if (mSrc == null) {
                return null;
            }
            List<SigImage> imageList = mSrc.getImageList();
            if (imageList != null && imageList.size() > 0) {
                // The main image is the first in the list, the same one getImageHeight and
                // getImageWidth measure.
                return imageList.get(0).getImageUrl();
            }
            return null;
        }

        @Override
        public String getTitle() {
            if (mSrc == null) {
                return null;
            }
            return mSrc.getTitle();
        }

        @Override
        public void pause() {
            if (mSrc != null) {
                // Pause and resume are passed straight to Sigmob's video control, whatever the ad
                // pattern.
                mSrc.pauseVideo();
            }
        }

        @Override
        public void resume() {
            if (mSrc != null) {
                mSrc.resumeVideo();
            }
        }

        @Override
        public AMPSUnifiedOptimizeController getOptimizeController() {
            // This compiles only because the entry is itself an AMPSUnifiedOptimizeController
            // through AMPSBaseTransformEntry, so getOptimizeShakeView above fills that role.
            return this;
        }

        @Override
        public AMPSAppDetail getAppDetail() {
            // The entry's getApp accessors above serve as the app detail, which is why it returns
            // itself.
            return this;
        }
    }
}
