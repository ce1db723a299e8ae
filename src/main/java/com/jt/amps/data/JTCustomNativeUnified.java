/*
 * Adapts one native ad object from the ValnoLix SDK to the AMPS unified native ad entry, so the
 * AMPS layer can read its text, images and app details and render it in its own views. The host
 * first calls bindAdToMediaView or bindAdToRootContainer; both end in realBindAdToRootContainer,
 * which installs the SDK event listener and then asks the SDK to bind the ad to the root
 * container. SDK callbacks are forwarded to the shared mAdapter and mAdEventListener inherited
 * from the base class. The getters return null or fixed values when nativeAdData is null, and
 * pause, resume and destroy pass lifecycle calls through to the SDK object.
 */
package com.jt.amps.data;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jt.amps.JTCustomInitAdapter;
import com.valnolix.ads.core.ValnoLixAssets;
import com.valnolix.ads.core.modle.AdError;
import com.valnolix.ads.core.nativead.ValnoLixNativeAdData;
import com.valnolix.ads.core.nativead.NativeAdEventListener;
import com.valnolix.ads.core.nativead.NativeVideoListener;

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
import xyz.calretra.amps.common.AMPSErrorCode;
import xyz.calretra.amps.tool.AMPSLogUtil;

public class JTCustomNativeUnified extends AMPSBaseTransformEntry {
    /**
     * Every getter, binder and lifecycle method checks this for null first, and isValid reports
     * only its presence.
     */
    private final ValnoLixNativeAdData nativeAdData;


    /**
     * Built once when the class loads, so the network name is read from the init adapter singleton
     * at that point.
     */
    private static final String AMPS_LOG_TAG = JTCustomInitAdapter.getInstance().getNetworkName() + "_NativeUnifiedAd_";

    /**
     * The base class receives null for its third argument, and ecpm is stored again in the
     * inherited field that getECPM returns; isVideoAd is accepted but not read.
     */
    public JTCustomNativeUnified(ValnoLixNativeAdData nativeAdData,boolean isVideoAd, Context context, int ecpm, AMPSUnifiedNativeAdapter adapter) {
        super(context, ecpm, null, adapter);
        this.nativeAdData = nativeAdData;
        this.ecpm = ecpm;
    }


    /**
     * Installs the video listener, then places the SDK media view inside the stub before binding
     * the root container.
     */
    @Override
    public void bindAdToMediaView(Activity activity, final AMPSUnifiedMediaViewStub stub, final AMPSUnifiedVideoListener listener) {
        if (nativeAdData != null) {
            // Only start, completion and error reach the AMPS video listener; pause, resume,
            // loaded and progress are only logged. An SDK error is rewrapped with its code and
            // message.
            nativeAdData.setVideoListener(new NativeVideoListener() {
                @Override
                public void onVideoStart() {
                    AMPSLogUtil.d(AMPS_LOG_TAG, " onVideoStart");
                    if(listener!=null){
                        listener.onVideoStart();
                    }
                }

                @Override
                public void onVideoPause() {
                    AMPSLogUtil.d(AMPS_LOG_TAG, " onVideoPause");
                  }

                @Override
                public void onVideoResume() {
                    AMPSLogUtil.d(AMPS_LOG_TAG, " onVideoResume");
                 }

                @Override
                public void onVideoComplete() {
                    AMPSLogUtil.d(AMPS_LOG_TAG, " onVideoComplete");
                    if(listener!=null){
                        listener.onVideoCompleted();
                    }
                }

                @Override
                public void onVideoError(AdError adError) {
                    AMPSLogUtil.d(AMPS_LOG_TAG, " onVideoError");
                    if(listener!=null){
                        listener.onVideoError(new AMPSUnifiedNativeAdError(adError.getCode(),adError.getMessage()));
                    }
                }

                @Override
                public void onVideoLoaded() {
                    AMPSLogUtil.d(AMPS_LOG_TAG, " onVideoLoaded");
                  }

                @Override
                public void onVideoProgressUpdate(long progress, long totalDuration) {
                    AMPSLogUtil.d(AMPS_LOG_TAG, " onVideoProgressUpdate current:"+progress+" total:"+totalDuration);
                }
            });
        }
        // Each branch ends in realBindAdToRootContainer with the instance fields rootView,
        // clickViews and actionView. When the SDK returns no media view, it returns early without
        // touching the stub.
        if (nativeAdData != null && stub != null) {
            View videoView = nativeAdData.getAdMediaView();
            if (videoView == null) {
                realBindAdToRootContainer(rootView, clickViews, actionView);
                return;
            }
            stub.addView(videoView);
            realBindAdToRootContainer(rootView, clickViews, actionView);
         } else {
            realBindAdToRootContainer(rootView, clickViews, actionView);
         }

    }

    /**
     * realBindAdToRootContainer reads these fields when called from bindAdToMediaView.
     */
    AMPSUnifiedRootContainer rootView;
    List<View> clickViews;
    List<View> actionView;
    /**
     * Returns without doing anything when there is no ad data. Otherwise it binds with the
     * parameters it was given, not the same-named fields.
     */
    @Override
    public void bindAdToRootContainer(Activity activity, AMPSUnifiedRootContainer rootView, List<View> clickViews, List<View> actionView) {
        if (nativeAdData == null) { return; }
        // Action views are registered as clickable views as well
        if (clickViews != null && actionView != null) { clickViews.addAll(actionView); }
        // clickViews now also holds the action views, and the caller's list is changed in place by
        // the merge above.
        realBindAdToRootContainer(rootView,clickViews,actionView);
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating. For example, 15 dp at density
     * 2.75 gives 41.25 + 0.5 = 41.75, which becomes 41.
     */
    private int dip2px(Context mContext, float dp){
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Does nothing unless both the ad data and the root container exist.
     */
    private void realBindAdToRootContainer(AMPSUnifiedRootContainer rootView, List<View> clickViews, List<View> actionView){
        if (nativeAdData != null && rootView != null) {
            // The listener is set before bindAdToView, so it is already in place when binding
            // starts. Exposure and click notify both the adapter and the event listener. Close and
            // show errors notify only the adapter.
            nativeAdData.setNativeAdEventListener(new NativeAdEventListener() {
                @Override
                public void onAdExposed() {
                    AMPSLogUtil.d(AMPS_LOG_TAG, " onAdExposed");
                    if (mAdapter != null) { mAdapter.onAdShow(); }
                    if (mAdEventListener != null) { mAdEventListener.onADExposed(); }
                }

                @Override
                public void onAdClicked() {
                    AMPSLogUtil.d(AMPS_LOG_TAG, " onAdClicked");
                    if (mAdapter != null) { mAdapter.onAdClicked(); }
                    if (mAdEventListener != null) { mAdEventListener.onADClicked(); }
                }

                @Override
                public void onAdClose() {
                    AMPSLogUtil.d(AMPS_LOG_TAG, " onAdClose");
                    if (mAdapter != null) { mAdapter.onAdDismiss(); }
                }

                @Override
                public void onShowError(AdError adError) {
                    AMPSLogUtil.d(AMPS_LOG_TAG, " onShowError code:"+adError.getCode()+" message:"+adError.getMessage());
                    if (mAdapter != null) { mAdapter.onAdShowFailed(String.valueOf(adError.getCode()), adError.getMessage()); }
                }
            });
            // Exceptions from the SDK bind are caught and reported as a render failure. The
            // adapter receives the channel error code, while the event listener receives -1 plus
            // the same message and the exception text.
            try {
                nativeAdData.bindAdToView(rootView.getContext(), rootView, clickViews,null);
            } catch (Exception e) {
                AMPSLogUtil.d(AMPS_LOG_TAG,  " renderFail: " + e.getMessage());
                if (mAdapter != null) {
                    mAdapter.onAdShowFailed(AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_AD_RENDER_FAIL.getErrorCode(),AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_AD_RENDER_FAIL.getErrorMsg()+" "+e.getMessage());
                }
                if (mAdEventListener != null) {
                    mAdEventListener.onADExposeError(-1, AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_AD_RENDER_FAIL.getErrorMsg()+" "+e.getMessage());
                }
            }
        }
    }




    /**
     * Returns unknown without ad data. A material type of 2 maps to video, and any other value
     * maps to text and image.
     */
    @Override
    public AMPSUnifiedPattern getAdPattern() {
        if (nativeAdData == null) {
             return AMPSUnifiedPattern.AD_PATTERN_UNKNOWN;
        }
        // For example, if getAdMaterialType returns 1, the result is AD_PATTERN_TEXT_IMAGE.
        return (nativeAdData.getAdMaterialType() == 2) ? AMPSUnifiedPattern.AD_PATTERN_VIDEO : AMPSUnifiedPattern.AD_PATTERN_TEXT_IMAGE;
    }

    @Override
    public boolean isValid() {
        return nativeAdData != null;
    }

    /**
     * Always false, so the AMPS layer treats this as a self-rendered ad rather than an express
     * one.
     */
    @Override
    public boolean isExpressAd() {
        return false;
    }


    @Override
    public String getAdSource() { return ""; }

    @Override
    public AMPSAppDetail getAppDetail() {

        return null;
    }

    /**
     * Builds a new 15 by 15 dp centered ImageView on each call, filled with a bitmap loaded from
     * the ValnoLix asset path. It uses the base class context, not the root container's.
     */
    @Override
    public View getAdSourceLogo() {
        ImageView adSource = new ImageView(mContext);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dip2px(mContext,15), dip2px(mContext,15));
        lp.gravity = Gravity.CENTER;
        adSource.setImageBitmap(ValnoLixAssets.getAsset2Bitmap(mContext,"valnolix/ic_jt_logo.png"));
        adSource.setLayoutParams(lp);
        return adSource;
    }

    @Override
    public String getTitle() {
        if (nativeAdData == null) {
            return null;
        }
        return nativeAdData.getTitle();
    }

    @Override
    public String getDesc() {
        if (nativeAdData == null) {
            return null;
        }
        return nativeAdData.getDescription();
    }

    @Override
    public String getAppName() {
        return "";
    }

    /**
     * This and the next four app getters return null when either the ad data or its app
     * information is missing.
     */
    @Override
    public String getAppDeveloper() {
        if (nativeAdData != null && nativeAdData.getAppInformation() != null) {
            return nativeAdData.getAppInformation().getPublisher();
         }
        return null;
    }

    @Override
    public String getAppPrivacyPolicy() {
        if (nativeAdData != null && nativeAdData.getAppInformation() != null) {
            return nativeAdData.getAppInformation().getPrivacyAgreement();
         }
        return null;

    }

    @Override
    public String getAppPermissionInfo() {
        if (nativeAdData != null && nativeAdData.getAppInformation() != null) {
            return nativeAdData.getAppInformation().getPermissionLink();
         }
        return null;

    }

    @Override
    public String getAppVersion() {
        if (nativeAdData != null && nativeAdData.getAppInformation() != null) {
            return nativeAdData.getAppInformation().getAppVersion();
         }
        return null;

    }

    @Override
    public String getAppDescription() {
        if (nativeAdData != null && nativeAdData.getAppInformation() != null) {
            return nativeAdData.getAppInformation().getAppDesc();
        }
        return null;
    }

    /**
     * Returns the same logo URL as getIconUrl.
     */
    @Override
    public String getAppIconUrl() {
        if (nativeAdData == null) {
            return null;
        }
        return nativeAdData.getLogoUrl();
    }

    @Override
    public int getECPM() { return ecpm; }

    @Override
    public Map<String, Object> getExtras() {
        return null;
    }

    @Override
    public String getMainImageUrl() {
        if (nativeAdData == null) {
            return null;
        }
        return nativeAdData.getImgUrl();
    }

    @Override
    public String getIconUrl() {
        if (nativeAdData == null) {
            return null;
        }
        return nativeAdData.getLogoUrl();
    }

    @Override
    public String getAppScore() {
        return "";
    }

    @Override
    public String getAppSize() {
        return null;
    }

    /**
     * Returns a fixed label regardless of the ad content.
     */
    @Override
    public String getActionButtonText() { return "查看详情"; }

    @Override
    public List<String> getImagesUrl() {
        if (nativeAdData == null) {
            return null;
        }
        return nativeAdData.getImgUrls();
    }

    /**
     * Runs the base pause first and then the SDK pause; resume below follows the same order.
     */
    @Override
    public void pause() {
        super.pause();
        if (nativeAdData != null) {
            nativeAdData.onPause();
        }
    }

    @Override
    public void resume() {
        super.resume();
        if (nativeAdData != null) {
            nativeAdData.onResume();
        }
    }

    /**
     * Releases the SDK ad object before the base destroy. With no ad data, it returns before
     * super.destroy is reached.
     */
    @Override
    public void destroy() {
        if (nativeAdData == null) {
            return;
        }
        nativeAdData.destroy();
        super.destroy();
    }
}
