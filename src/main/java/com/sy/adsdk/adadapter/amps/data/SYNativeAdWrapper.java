/*
 * Adapts one SYNativeAd into the AMPS unified native-ad entry, so the AMPS layer can read the ad's
 * creative and app-compliance fields and render it. The constructor stores the ad.
 * bindAdToMediaView puts the ad's video view into the stub and relays video callbacks.
 * bindAdToRootContainer reports a media-load event, hooks download callbacks for download ads, and
 * registers the container so show and click events reach the inherited adapter and event listener.
 * The getters read from the wrapped ad or its compliance info and mostly return null when either
 * is missing, while most methods catch Throwable so errors from the wrapped SDK do not reach the
 * caller.
 */
package com.sy.adsdk.adadapter.amps.data;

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

import com.sy.adsdk.SYUnstableOuterApi;
import com.sy.adsdk.adadapter.amps.FGAMPSLogs;
import com.sy.adsdk.api.ad.SYAdComplianceInfo;
import com.sy.adsdk.api.ad.SYDownloadListener;
import com.sy.adsdk.api.ad.SYImage;
import com.sy.adsdk.api.ad.SYNativeAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xyz.calretra.amps.ad.unified.AMPSUnifiedNativeAdError;
import xyz.calretra.amps.ad.unified.adapter.AMPSUnifiedNativeAdapter;
import xyz.calretra.amps.ad.unified.inter.AMPSAppDetail;
import xyz.calretra.amps.ad.unified.inter.AMPSBaseTransformEntry;
import xyz.calretra.amps.ad.unified.inter.AMPSUnifiedPattern;
import xyz.calretra.amps.ad.unified.inter.AMPSUnifiedVideoListener;
import xyz.calretra.amps.ad.unified.view.AMPSUnifiedMediaViewStub;
import xyz.calretra.amps.ad.unified.view.AMPSUnifiedRootContainer;

public class SYNativeAdWrapper extends AMPSBaseTransformEntry {
    /**
     * The wrapped ad that every getter and binding reads from; each method null-checks it instead
     * of assuming the constructor got a real ad.
     */
    private SYNativeAd mNativeAd;

    /**
     * Context, source and adapter go to the base entry with a null third argument; the ad itself
     * is kept only here.
     */
    public SYNativeAdWrapper(Context context, int adSource, SYNativeAd nativeAd, AMPSUnifiedNativeAdapter adapter) {
        super(context, adSource, null, adapter);
        this.mNativeAd = nativeAd;
    }

    @Override
    public void bindAdToMediaView(Activity activity, AMPSUnifiedMediaViewStub mediaViewStub, final AMPSUnifiedVideoListener listener) {
        try {
            // Without an ad or a stub to hold its video there is nothing to bind, so the method
            // returns quietly.
            if (mNativeAd == null || mediaViewStub == null) {
                return;
            }
            FGAMPSLogs.d("FGAdSDK loadNativeAd bindAdToMediaView");
            // A null video view means the ad has no playable video; the method then returns before
            // installing the listener or touching the stub.
            View videoView = mNativeAd.getVideoView(activity);
            if (videoView == null) {
                return;
            }
            // Each SY video callback maps to one AMPS listener call; a null AMPS listener makes
            // every callback a no-op rather than an error.
            mNativeAd.setVideoListener(new SYNativeAd.AdVideoListener() {
                @Override
                public void onVideoStart() {
                    if (listener != null) {
                        listener.onVideoStart();
                    }
                }

                @Override
                public void onVideoPause() {
                    if (listener != null) {
                        listener.onVideoPause();
                    }
                }

                @Override
                public void onVideoComplete() {
                    if (listener != null) {
                        listener.onVideoCompleted();
                    }
                }

                @Override
                public void onVideoError() {
                    if (listener != null) {
                        // The SY error callback carries no detail, so a fixed error with code 0
                        // and an empty message is reported.
                        listener.onVideoError(new AMPSUnifiedNativeAdError(0, ""));
                    }
                }
            });
            mediaViewStub.addView(videoView);
        } catch (Throwable ignore) {
        }
    }

    @Override
    public void bindAdToRootContainer(Activity activity, AMPSUnifiedRootContainer container, List<View> clickableViews, List<View> creativeViews) {
        try {
            Map<String, Object> params = new HashMap<>();
            // The flag is computed from the inherited context being null, not from the container
            // argument, and goes to onMediaLoad together with the ad.
            params.put("containerempty", mContext == null);
            SYUnstableOuterApi.onMediaLoad(mNativeAd, params);
        } catch (Throwable e) {
            // A media-load failure is logged and binding continues; only if the logging call
            // itself throws does the method return without registering anything.
            try {
                FGAMPSLogs.e(e);
            } catch (Throwable ignore) {
                return;
            }
        }
        try {
            if (mNativeAd == null) {
                return;
            }
            FGAMPSLogs.d("FGAdSDK loadNativeAd bindAdToRootContainer");
            // Download callbacks are installed only for download-type ads, so the inherited
            // download listener hears nothing for other ads.
            if (mNativeAd.isDownloadApp()) {
                mNativeAd.setDownloadListener(new SYDownloadListener() {
                    @Override
                    public void onDownloadStart() {
                        if (mDownloadListener != null) {
                            // Download start is reported as progress 0.
                            mDownloadListener.onDownloadProgressUpdate(0);
                        }
                    }

                    @Override
                    public void onDownloadUpdate(long sum, long written) {
                    }

                    @Override
                    public void onDownloadPaused() {
                        if (mDownloadListener != null) {
                            // Pause is reported with a fixed progress of 0, since no progress is
                            // tracked.
                            mDownloadListener.onDownloadPaused(0);
                        }
                    }

                    @Override
                    public void onInstalled() {
                        if (mDownloadListener != null) {
                            mDownloadListener.onInstalled();
                        }
                    }

                    @Override
                    public void onDownloadFailed() {
                        if (mDownloadListener != null) {
                            mDownloadListener.onDownloadFailed();
                        }
                    }

                    @Override
                    public void onDownloadCompleted() {
                        if (mDownloadListener != null) {
                            mDownloadListener.onDownloadFinished();
                        }
                    }
                });
            }
            // Only the container and the clickable views are registered with the SY ad; show and
            // click events come back through the listener below.
            mNativeAd.registerViewForInteraction(container, clickableViews, new SYNativeAd.AdInteractionListener() {
                @Override
                public void onAdShow(SYNativeAd nativeAd) {
                    FGAMPSLogs.d("FGAdSDK loadNativeAd onAdShow");
                    // Exposure goes to the adapter first, then to the event listener; either may
                    // be null and is then skipped.
                    if (mAdapter != null) {
                        mAdapter.onAdShow();
                    }
                    if (mAdEventListener != null) {
                        mAdEventListener.onADExposed();
                    }
                }

                @Override
                public void onAdClicked(SYNativeAd nativeAd) {
                    FGAMPSLogs.d("FGAdSDK loadNativeAd onAdClicked");
                    // Clicks follow the same order as exposure: adapter, then event listener.
                    if (mAdapter != null) {
                        mAdapter.onAdClicked();
                    }
                    if (mAdEventListener != null) {
                        mAdEventListener.onADClicked();
                    }
                }
            });
        } catch (Throwable th) {
        }
    }

    @Override
    public void destroy() {
        // Base cleanup runs only after the wrapped ad is destroyed without throwing; when the ad
        // is null, neither step runs.
        try {
            if (mNativeAd == null) {
                return;
            }
            mNativeAd.destroy();
            super.destroy();
        } catch (Throwable t) {
        }
    }

    @Override
    public String getActionButtonText() {
        try {
            if (null == mNativeAd) {
                return null;
            }
            return mNativeAd.getButtonText();
        } catch (Throwable t) {
            FGAMPSLogs.e(t);
        }
        return null;
    }

    @Override
    public AMPSUnifiedPattern getAdPattern() {
        if (mNativeAd == null) {
            return null;
        }
        // SY template types map to AMPS patterns: for example, 3 gives text-image, 5 gives three
        // images, 100 gives video, and an unlisted value such as 7 gives unknown.
        int templateType = mNativeAd.getTemplateType();
        switch (templateType) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 6:
                return AMPSUnifiedPattern.AD_PATTERN_TEXT_IMAGE;
            case 100:
                return AMPSUnifiedPattern.AD_PATTERN_VIDEO;
            case 5:
                return AMPSUnifiedPattern.AD_PATTERN_3_IMAGES;
            default:
                return AMPSUnifiedPattern.AD_PATTERN_UNKNOWN;
        }
    }

    @Override
    public View getAdSourceLogo() {
        try {
            // Both the ad and the inherited context are needed, since the context builds the
            // returned view.
            if (mNativeAd == null || mContext == null) {
                return null;
            }
            Bitmap logo = mNativeAd.getAdLogo();
            if (logo != null) {
                // A logo bitmap from the ad is wrapped in a plain ImageView with no size or layout
                // set.
                ImageView image = new ImageView(mContext);
                image.setImageBitmap(logo);
                return image;
            }
            // No logo bitmap: fall back to a text label
            TextView textView = new TextView(mContext);
            textView.setText("广告");
            // The fallback label is white text on a mostly transparent black (alpha 0x33), 10sp
            // and centred, with small fixed pixel padding.
            textView.setTextColor(Color.parseColor("#FFFFFF"));
            textView.setPadding(5, 4, 5, 4);
            textView.setBackgroundColor(Color.parseColor("#33000000"));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            textView.setGravity(Gravity.CENTER);
            return textView;
        } catch (Throwable t) {
            FGAMPSLogs.e(t);
            return null;
        }
    }

    @Override
    public String getAppDescription() {
        try {
            if (null == mNativeAd) {
                return null;
            }
            SYAdComplianceInfo complianceInfo = mNativeAd.getComplianceInfo();
            if (null == complianceInfo) {
                return null;
            }
            return complianceInfo.getDescUrl();
        } catch (Throwable t) {
            FGAMPSLogs.e(t);
        }
        return null;
    }

    @Override
    public String getAppDeveloper() {
        try {
            if (null == mNativeAd) {
                return null;
            }
            SYAdComplianceInfo complianceInfo = mNativeAd.getComplianceInfo();
            if (null == complianceInfo) {
                return null;
            }
            return complianceInfo.getDeveloper();
        } catch (Throwable t) {
            FGAMPSLogs.e(t);
        }
        return null;
    }

    @Override
    public String getAppIconUrl() {
        // Same lookup as getIconUrl, but without a catch, so an exception from the ad propagates.
        if (null == mNativeAd) {
            return null;
        }
        return mNativeAd.getAdIcon();
    }

    @Override
    public String getAppName() {
        try {
            if (null == mNativeAd) {
                return null;
            }
            SYAdComplianceInfo complianceInfo = mNativeAd.getComplianceInfo();
            if (null == complianceInfo) {
                return null;
            }
            return complianceInfo.getAppName();
        } catch (Throwable t) {
            FGAMPSLogs.e(t);
        }
        return null;
    }

    @Override
    public String getAppPermissionInfo() {
        try {
            if (null == mNativeAd) {
                return null;
            }
            SYAdComplianceInfo complianceInfo = mNativeAd.getComplianceInfo();
            if (null == complianceInfo) {
                return null;
            }
            // Only a non-empty permission URL is returned; an empty or null URL, or an exception,
            // yields "", while a missing ad or missing compliance info yields null.
            if (!TextUtils.isEmpty(complianceInfo.getPermissionUrl())) {
                return complianceInfo.getPermissionUrl();
            }
        } catch (Throwable t) {
            FGAMPSLogs.e(t);
        }
        return "";
    }

    @Override
    public String getAppPrivacyPolicy() {
        try {
            if (null == mNativeAd) {
                return null;
            }
            SYAdComplianceInfo complianceInfo = mNativeAd.getComplianceInfo();
            if (null == complianceInfo) {
                return null;
            }
            return complianceInfo.getPrivacyUrl();
        } catch (Throwable t) {
            FGAMPSLogs.e(t);
        }
        return null;
    }

    @Override
    public String getAppScore() {
        return "";
    }

    @Override
    public String getAppSize() {
        return "";
    }

    @Override
    public String getAppVersion() {
        try {
            if (null == mNativeAd) {
                return null;
            }
            SYAdComplianceInfo complianceInfo = mNativeAd.getComplianceInfo();
            if (null == complianceInfo) {
                return null;
            }
            return complianceInfo.getAppVersion();
        } catch (Throwable t) {
            FGAMPSLogs.e(t);
        }
        return null;
    }

    @Override
    public AMPSAppDetail getAppDetail() {
        // The wrapper serves as its own app detail, so the compliance getters above answer AMPS
        // app-detail queries.
        return this;
    }

    @Override
    public Map<String, Object> getExtras() {
        return null;
    }

    @Override
    public String getDesc() {
        try {
            if (null == mNativeAd) {
                return null;
            }
            return mNativeAd.getDescription();
        } catch (Throwable t) {
            FGAMPSLogs.e(t);
        }
        return null;
    }

    @Override
    public String getIconUrl() {
        try {
            if (null == mNativeAd) {
                return null;
            }
            return mNativeAd.getAdIcon();
        } catch (Throwable t) {
            FGAMPSLogs.e(t);
        }
        return null;
    }

    @Override
    public List<String> getImagesUrl() {
        try {
            if (null == mNativeAd) {
                return null;
            }
            // A null or empty list returns null rather than an empty list.
            List<SYImage> images = mNativeAd.getImageList();
            if (null == images || images.isEmpty()) {
                return null;
            }
            List<String> list = new ArrayList<>();
            for (SYImage image : images) {
                // Null entries are skipped, so [a, null, b] yields [url of a, url of b]; each URL
                // is added as returned, even if null.
                if (null == image) {
                    continue;
                }
                list.add(image.getUrl());
            }
            return list;
        } catch (Throwable t) {
            FGAMPSLogs.e(t);
        }
        return null;
    }

    @Override
    public String getMainImageUrl() {
        if (null == mNativeAd) {
            return null;
        }
        try {
            List<SYImage> images = mNativeAd.getImageList();
            if (null == images || images.isEmpty()) {
                return null;
            }
            // Only the first image counts; if that entry is null, the resulting
            // NullPointerException is caught and null is returned.
            return images.get(0).getUrl();
        } catch (Exception ignore) {
        }
        return null;
    }

    @Override
    public String getTitle() {
        try {
            if (null == mNativeAd) {
                return null;
            }
            return mNativeAd.getTitle();
        } catch (Throwable t) {
            FGAMPSLogs.e(t);
        }
        return null;
    }

    @Override
    public boolean isValid() {
        try {
            // The ad is valid only when it exists and reports itself valid; a throw from that
            // check counts as invalid.
            return mNativeAd != null && mNativeAd.isValid();
        } catch (Throwable t) {
            FGAMPSLogs.e(t);
        }
        return false;
    }
}
