/*
 * Adapts a mixed native ad from the YdSDK library to the NativeFeedAd contract for self-rendered
 * feed ads. loadAd requests the ad and keeps both the NativeAd and its NativeMaterial. Only
 * non-express ads are reported as loaded, and readiness rests on the material being present. The
 * material getters read that stored material and give empty strings, zero, null or UNKNOW before a
 * load. registerInteractionView wraps the caller's view in the SDK's ad view, routes click,
 * impression and video events to the caller's listeners and prepares the ad, using the clickable
 * flag and video listener that were set beforehand.
 */
package com.seldenix.ssp.multi.ad.core.custom.funlink;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.seldenix.ssp.multi.ad.api.SDKKeepV2;
import com.seldenix.ssp.multi.ad.api.nv2.SANativeFeedAdDataMV2;
import com.seldenix.ssp.multi.ad.api.nv2.SASceneMV2;
import com.seldenix.ssp.multi.ad.event.AdnTypeEnumV2;
import com.seldenix.ssp.multi.ad.event.CurrencyEnumV2;
import com.seldenix.ssp.multi.ad.event.LoseReasonEnumV2;
import com.seldenix.ssp.multi.ad.event.MaterialTypeV2;
import com.seldenix.ssp.multi.ad.event.ReactionTypeV2;
import com.fl.saas.api.AdParams;
import com.fl.saas.api.mixNative.NativeAd;
import com.fl.saas.api.mixNative.NativeAdView;
import com.fl.saas.api.mixNative.NativeEventListener;
import com.fl.saas.api.mixNative.NativeLoadListener;
import com.fl.saas.api.mixNative.NativeMaterial;
import com.fl.saas.api.mixNative.NativePrepareInfo;
import com.fl.saas.config.exception.YdError;
import com.fl.saas.ydsdk.api.YdSDK;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import ad.adapter2.NativeFeedAd;

import app.core.util.SdkLogger;

import app.sdklog.LogReporter;
import app.sdklog.SdkLog;

import partner.AdPartner;

@SDKKeepV2
public class FunLinkNativeSelfRenderAdAdapter extends NativeFeedAd {
    /**
     * Set by the load callback and cleared by destroy; getEcpm and registerInteractionView both
     * read it, so they need a completed load.
     */
    public NativeAd nativeAd;
    /**
     * Must be set before loadAd, because the non-Activity check reports through it at once and the
     * SDK callbacks read it when they fire.
     */
    public LoadListener loadListener;
    /**
     * Source for every material getter below; each getter checks it for null and returns an empty
     * value instead.
     */
    public NativeMaterial nativeMaterial;  // 通过判断nativeMaterial不为null判断广告是否准备好
    /**
     * Read only inside registerInteractionView, so setAdContainerClickable must run before that
     * call for the whole container to become clickable.
     */
    public boolean adContainerClickable;
    /**
     * Read at event time by the listener installed in registerInteractionView, so a video listener
     * registered after that call still gets later start and end events.
     */
    public SANativeFeedAdDataMV2.VideoListener videoListener;

    @Override
    public void loadAd(Context context, SASceneMV2 scene) {
        // The SDK request needs an Activity; any other Context, including null, fails right away
        // with code 4359 and no request is made.
        if (!(context instanceof Activity)) {
            if (loadListener != null) {
                loadListener.onLoadFailure(4359, "Context not Activity");
            }
            return;
        }
        AdParams.Builder builder = new AdParams.Builder(getAdnInfo().getPartnerPosId())
                .setExpressWidth(scene.getExpressViewWidth());
        // A positive scene height is passed as a fixed express height; zero or a negative value
        // lets the SDK size the height itself.
        if (scene.getExpressViewHeight() > 0) {
            builder.setExpressHeight(scene.getExpressViewHeight());
        } else {
            builder.setExpressAutoHeight();
        }
        YdSDK.loadMixNative(context, builder.build(), new NativeLoadListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                FunLinkNativeSelfRenderAdAdapter.this.nativeAd = nativeAd;
                if (FunLinkNativeSelfRenderAdAdapter.this.nativeAd != null) {
                    // The material is taken from the ad as soon as it arrives; isReady and all
                    // material getters read this field.
                    nativeMaterial = FunLinkNativeSelfRenderAdAdapter.this.nativeAd.getAdMaterial();
                    // Express (template) ads are not drawn by this self-render adapter, since
                    // registerInteractionView returns early for them, so they are reported as a
                    // failure with code 8454 instead of a success.
                    if (FunLinkNativeSelfRenderAdAdapter.this.nativeAd.isNativeExpress()) {
                        //模版渲染
                        if (loadListener != null)
                            loadListener.onLoadFailure(8454, "渲染类型不匹配");
                    } else {
                        //自渲染
                        if (loadListener != null)
                            loadListener.onLoadSuccess();
                    }
                }
            }

            @Override
            public void onAdFailed(YdError ydError) {
                // Load errors are logged and passed on with the SDK's own code and message.
                SdkLogger.logDebug(this, "Load onAdFailed :" + ydError.toString());
                if (loadListener != null)
                    loadListener.onLoadFailure(ydError.getCode(), ydError.getMsg());
            }
        });
    }
    /******************************************** 广告基础信息 *******************************************/
    @Override
    public String getMaterialVersionName() {
        // The app-info getters need both the material and its app info; without either they return
        // an empty string, and a null value inside the app info is returned as it is.
        return nativeMaterial != null && nativeMaterial.getAdAppInfo() != null ? nativeMaterial.getAdAppInfo().getAppVersion() : "";
    }

    @Override
    public String getMaterialPermissionUrl() {
        return nativeMaterial != null && nativeMaterial.getAdAppInfo() != null ? nativeMaterial.getAdAppInfo().getAppPermissionUrl() : "";
    }

    @Override
    public String getMaterialPrivacyUrl() {
        return nativeMaterial != null && nativeMaterial.getAdAppInfo() != null ? nativeMaterial.getAdAppInfo().getAppPrivacyUrl() : "";
    }

    @Override
    public String getMaterialApkName() {
        return nativeMaterial != null && nativeMaterial.getAdAppInfo() != null ? nativeMaterial.getAdAppInfo().getAppName() : "";
    }

    @Override
    public String getMaterialAppIntro() {
        return nativeMaterial != null && nativeMaterial.getAdAppInfo() != null ? nativeMaterial.getAdAppInfo().getFunctionUrl() : "";
    }

    @Override
    public String getMaterialAppPublisher() {
        return nativeMaterial != null && nativeMaterial.getAdAppInfo() != null ? nativeMaterial.getAdAppInfo().getPublisher() : "";
    }

    @Override
    public String getMaterialDesc() {
        return nativeMaterial != null ? nativeMaterial.getDescription() : "";
    }

    @Override
    public String getMaterialIconUrl() {
        return nativeMaterial != null ? nativeMaterial.getIconUrl() : "";
    }

    @Override
    public List<String> getMaterialImgUrl() {
        if (nativeMaterial != null) {
            // A non-empty image list wins; otherwise a non-empty main image URL becomes a one-item
            // list. With neither, or before a load, the result is an empty list. For example, an
            // empty list plus main image "a" gives ["a"].
            if (nativeMaterial.getImageUrlList() != null && !nativeMaterial.getImageUrlList().isEmpty()) {
                return nativeMaterial.getImageUrlList();
            }
            if (!TextUtils.isEmpty(nativeMaterial.getMainImageUrl())) {
                return Collections.singletonList(nativeMaterial.getMainImageUrl());
            }
        }
        return Collections.emptyList();
    }

    @Override
    public String getMaterialVideoUrl() {
        return nativeMaterial != null ? nativeMaterial.getVideoUrl() : "";
    }

    @Override
    public long getVideoDuration() {
        // The SDK duration is cast to long, dropping any fraction; before a load the result is 0.
        return nativeMaterial != null ? (long) nativeMaterial.getVideoDuration() : 0;
    }

    @Override
    public String getMaterialTittle() {
        return nativeMaterial != null ? nativeMaterial.getTitle() : "";
    }

    @Override
    public int getMaterialMainImageWidth() {
        // Image size is not taken from the material, so callers get 0 for both width and height.
        return 0;
    }

    @Override
    public int getMaterialMainImageHeight() {
        return 0;
    }

    @Override
    public MaterialTypeV2 getMaterialType() {
        if (nativeMaterial != null) {
            // Ad type 1 maps to a single image, 2 to an image group and 3 to a video; any other
            // value, or no material, gives UNKNOW.
            switch (nativeMaterial.getAdType()) {
                case 1:
                    return MaterialTypeV2.SINGLE_IMG;
                case 2:
                    return MaterialTypeV2.GROUP_IMG;
                case 3:
                    return MaterialTypeV2.VIDEO;
            }
        }
        return MaterialTypeV2.UNKNOW;
    }

    @Override
    public ReactionTypeV2 getReactionType() {
        if (nativeMaterial != null) {
            // App ads count as downloads and every other loaded ad as a deep link; only a missing
            // material gives UNKNOW.
            if (nativeMaterial.isNativeAppAd()) {
                return ReactionTypeV2.DOWNLOAD;
            } else {
                return ReactionTypeV2.DEEPLINK;
            }
        }
        return ReactionTypeV2.UNKNOW;
    }

    @Override
    public Bitmap getSALogoBitmap(Context context) {
        // Both logo getters return the same SDK logo bitmap, or null when the material has none.
        if (nativeMaterial != null && nativeMaterial.getAdLogoBitmap() != null) {
            return nativeMaterial.getAdLogoBitmap();
        }
        return null;
    }

    @Override
    public Bitmap getLogoBitmapNoText(Context context) {
        if (nativeMaterial != null && nativeMaterial.getAdLogoBitmap() != null) {
            return nativeMaterial.getAdLogoBitmap();
        }
        return null;
    }

    @Override
    public String getAdLogoUrl() {
        return nativeMaterial!=null?nativeMaterial.getAdLogoUrl():"";
    }

    /******************************************* 注册 绑定 **********************************************/

    @Override
    public void bindVideoView(Context context, ViewGroup videoView) {
        // Only video materials (type 3) are bound; a null target view or an unloaded ad leaves
        // everything unchanged.
        if (videoView != null && nativeMaterial != null && nativeMaterial.getAdType() == 3) {
            try {
                SdkLogger.logDebug(this, "bindVideoView");
                // An Android view can have only one parent, so the media view is detached from any
                // earlier container before it is added here; this lets a caller rebind it to a new
                // view.
                if (nativeMaterial.getAdMediaView().getParent() != null) {
                    ViewGroup parentView = (ViewGroup) nativeMaterial.getAdMediaView().getParent();
                    parentView.removeView(nativeMaterial.getAdMediaView());
                    videoView.addView(nativeMaterial.getAdMediaView());
                } else {
                    videoView.addView(nativeMaterial.getAdMediaView());
                }
            } catch (Exception e) {
                // Any failure while moving the media view is reported with code 301 instead of
                // being thrown to the caller.
                SdkLog log = SdkLog.ofError(e, "301", "FunLink bindVideoView: ");
                LogReporter.getInstance().report(log);
            }
        }
    }

    @Override
    public void registerInteractionView(Activity activity, ViewGroup interactionClickView, ArrayList<View> callToActionViewList, SANativeFeedAdDataMV2.InteractionListener listener) {
        try {
            // Nothing is registered for a missing or express ad or a null Activity; the instanceof
            // test also rejects a null click view.
            if (nativeAd == null || nativeAd.isNativeExpress() || activity == null || !(interactionClickView instanceof ViewGroup)) {
                return;
            }
            // Click, error and impression events go to the listener passed here, and video start
            // and end go to the videoListener field; close is only logged and progress is ignored.
            nativeAd.setNativeEventListener(new NativeEventListener() {
                @Override
                public void onAdClicked(NativeAdView nativeAdView) {
                    SdkLogger.logDebug(this, "onAdClicked");
                    if (listener != null) {
                        listener.onAdClick();
                    }
                }

                @Override
                public void onAdFailed(NativeAdView nativeAdView, YdError ydError) {
                    if (listener != null) {
                        listener.onAdError(ydError.getCode(), ydError.getMsg());
                    }
                }

                @Override
                public void onAdImpressed(NativeAdView nativeAdView) {
                    SdkLogger.logDebug(this, "onAdImpressed");
                    if (listener != null) {
                        listener.onAdShow();
                    }
                }

                @Override
                public void onAdClose(NativeAdView nativeAdView) {
                    SdkLogger.logDebug(this, "onAdClose");
                }

                @Override
                public void onAdVideoStart(NativeAdView nativeAdView) {
                    if(videoListener!=null)
                        videoListener.onVideoStart();
                }

                @Override
                public void onAdVideoEnd(NativeAdView nativeAdView) {
                    if(videoListener!=null)
                        videoListener.onVideoEnd();
                }

                @Override
                public void onAdVideoProgress(NativeAdView nativeAdView, long l) {
                }
            });

            // The SDK ad view is added inside the caller's view and holds a full-size FrameLayout,
            // which is handed to renderAdContainer as the container.
            NativeAdView nativeAdView = new NativeAdView(activity);
            FrameLayout nativeAdContainer = new FrameLayout(activity);
            interactionClickView.addView(nativeAdView);
            nativeAdView.addView(nativeAdContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            nativeAd.renderAdContainer(nativeAdView, nativeAdContainer);
            NativePrepareInfo nativePrepareInfo = new NativePrepareInfo();
            nativePrepareInfo.setActivity(activity);
            // The whole caller view becomes a click target only when setAdContainerClickable(true)
            // was called earlier; call-to-action views are passed whenever the list has entries.
            if(adContainerClickable){
                nativePrepareInfo.setClickView(new View[]{interactionClickView});
            }
            if(callToActionViewList != null && !callToActionViewList.isEmpty()){
                nativePrepareInfo.setCtaView(callToActionViewList.toArray(new View[0]));
            }

            // prepare runs last, after the event listener is set and the container is rendered,
            // and gets the Activity together with the chosen click and call-to-action views.
            nativeAd.prepare(nativePrepareInfo);
        } catch (Exception e) {
            // Any exception during registration is reported with code 600 and swallowed, leaving
            // the caller's view with whatever had been added by then.
            SdkLog log = SdkLog.ofError(e, "600", "NativeAd Exception:");
            LogReporter.getInstance().report(log);
        }
    }

    /******************************************* video支持 **********************************************/
    @Override
    public void playVideo() {
    }

    /**
     * Like playVideo above, replay, pause, stop and volume calls are accepted and ignored.
     */
    @Override
    public void replayVideo() {
    }

    @Override
    public void pauseVideo() {
    }

    @Override
    public void stopVideo() {
    }

    @Override
    public void setVideoVolume(float left, float right) {
    }

    /**
     * Stored for the event listener built in registerInteractionView, which forwards video start
     * and end to it.
     */
    @Override
    public void registerVideoListener(SANativeFeedAdDataMV2.VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    @Override
    public void setAdContainerClickable(boolean canClickable) {
        this.adContainerClickable = canClickable;
    }

    /******************************************* 其它信息 **********************************************/
    @Override
    public String getEcpm() {
        // The eCPM comes from the loaded ad in string form; before a load or after destroy it is
        // an empty string.
        return nativeAd != null ? String.valueOf(nativeAd.getECPM()) : "";
    }

    @Override
    public AdPartner getPartner() {
        return AdPartner.FL;
    }

    @Override
    public boolean isReady() {
        return nativeMaterial != null;
    }

    @Override
    public void setLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void destroy() {
        // Releases the SDK ad and drops the reference, so getEcpm returns empty and
        // registerInteractionView does nothing afterwards; a second call finds null and skips.
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }
    /******************************************* NotifyBiddingV2 **********************************************/

    @Override
    public void notifyBiddingLose(float lossEcpm, CurrencyEnumV2 lossCurrencyType, AdnTypeEnumV2 winAdnType, LoseReasonEnumV2 loseReason, HashMap<String, Object> extData) {

    }

    /**
     * Bidding results are accepted but not passed to the SDK, here and in the lose method above.
     */
    @Override
    public void notifyBiddingWin(float winEcpm, CurrencyEnumV2 winCurrencyType, AdnTypeEnumV2 lossAdnType, HashMap<String, Object> extData) {
    }

}
