/*
 * Adapts a self-rendered native feed ad from PtgAdSdk to the NativeFeedAd contract. loadAd builds
 * an AdSlot from the partner position id and the scene's express view size. The SDK callback
 * stores the returned PtgNativeExpressAd in expressAd and its NativeAdvertData in advertData, then
 * reports success or failure to loadListener. Until a load has succeeded, the material getters
 * return empty strings, zero, an empty list or UNKNOW. registerInteractionView forwards show,
 * click and render-failure events and starts rendering, bindVideoView places the SDK media view
 * for video ads, and destroy releases both held objects.
 */
package com.seldenix.ssp.multi.ad.core.custom.ytfw;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;

import com.seldenix.ssp.ad.adsdk.lib.PtgAdSdk;
import com.seldenix.ssp.ad.adsdk.lib.interf.NativeAdvertData;
import com.seldenix.ssp.ad.adsdk.lib.interf.PtgNativeExpressAd;
import com.seldenix.ssp.ad.adsdk.lib.interf.PtgVideoAdListener;
import com.seldenix.ssp.ad.adsdk.lib.model.AdError;
import com.seldenix.ssp.ad.adsdk.lib.model.AdSlot;
import com.seldenix.ssp.ad.adsdk.lib.model.PtgImageInfo;
import com.seldenix.ssp.ad.adsdk.lib.provider.PtgAdNative;
import com.seldenix.ssp.multi.ad.api.SDKKeepV2;
import com.seldenix.ssp.multi.ad.api.nv2.SANativeFeedAdDataMV2;
import com.seldenix.ssp.multi.ad.api.nv2.SASceneMV2;
import com.seldenix.ssp.multi.ad.event.AdnTypeEnumV2;
import com.seldenix.ssp.multi.ad.event.CurrencyEnumV2;
import com.seldenix.ssp.multi.ad.event.LoseReasonEnumV2;
import com.seldenix.ssp.multi.ad.event.MaterialTypeV2;
import com.seldenix.ssp.multi.ad.event.ReactionTypeV2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ad.adapter2.NativeFeedAd;
import app.sdklog.LogReporter;
import app.sdklog.SdkLog;
import partner.AdPartner;

@SDKKeepV2
public class YTFWNativeSelfRenderAdAdapter extends NativeFeedAd {
    /**
     * Loaded ad object, null before a load and after destroy. isReady, getEcpm, getMaterialType,
     * registerInteractionView and bindVideoView all check it before use.
     */
    public PtgNativeExpressAd expressAd;
    /**
     * Set only when a listener is present and the loaded ad reports isSelfRender, so it can stay
     * null while expressAd is set.
     */
    public NativeAdvertData advertData;
    /**
     * Read when each video event fires, so a listener registered after bindVideoView still
     * receives later events.
     */
    public SANativeFeedAdDataMV2.VideoListener videoListener;
    /**
     * When true, registerInteractionView adds the whole container to the click views.
     */
    public boolean adContainerClickable = false;

    /**
     * When this is null, load results are dropped without notice, so it should be set before the
     * load callback arrives.
     */
    public LoadListener loadListener;

    @Override
    public void loadAd(Context context, SASceneMV2 saSceneMV2) {
        /**
         * 创建广告请求参数AdSlot
         */
        AdSlot.Builder slotBuilder = new AdSlot.Builder();
        // The slot requests self-render mode and passes the scene's express width and height as
        // the accepted size in dp.
        AdSlot adSlot = slotBuilder.setPtgSlotId(getAdnInfo().getPartnerPosId())
                .setSelfRender(true)
                .setExpressViewAcceptedDpSize(saSceneMV2.getExpressViewWidth(), saSceneMV2.getExpressViewHeight())
                .build();

        PtgAdSdk.get().loadNativeExpressAd(context, adSlot, new PtgAdNative.NativeExpressAdListener() {
            @Override
            public void onError(AdError adError) {
                if (loadListener != null) {
                    if (adError != null) {
                        loadListener.onLoadFailure(adError.getErrorCode(), adError.getMessage());
                    } else {
                        // A null AdError is still reported, with code -1 and a fixed message, so
                        // the listener always gets a code.
                        loadListener.onLoadFailure(-1, "无广告填充，请联系技术进行排查。");
                    }
                }
            }

            @Override
            public void onNativeExpressAdLoad(PtgNativeExpressAd ptgNativeExpressAd) {
                // Stored before the listener check, so isReady and getEcpm reflect the returned ad
                // even when nobody is listening.
                expressAd = ptgNativeExpressAd;
                if (loadListener != null) {
                    // A null or non-self-render ad counts as a failed load: the listener gets code
                    // 8449 and advertData stays unset, though expressAd keeps whatever was
                    // returned.
                    if (ptgNativeExpressAd != null && ptgNativeExpressAd.isSelfRender()) {
                        advertData = ptgNativeExpressAd.getAdvertData();
                        //返回成功
                        loadListener.onLoadSuccess();
                    } else {
                        //返回失败
                        loadListener.onLoadFailure(8449, "请求成功 无广告填充，请联系技术进行排查。");
                    }
                }
            }
        });

    }

    @Override
    public void setLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void setAdContainerClickable(boolean clickable) {
        adContainerClickable = clickable;
    }

    @Override
    public String getAdLogoUrl() {
        // No logo URL is offered; callers always get an empty string.
        return "";
    }

    @Override
    public Bitmap getSALogoBitmap(Context context) {
        try {
            // Looks up the drawable named nmadssp_logo_ad by name in the host app's package; any
            // exception is logged with code "301" and null is returned.
            return BitmapFactory.decodeResource(context.getResources(), context.getResources().getIdentifier("nmadssp_logo_ad", "drawable", context.getPackageName()));
        }catch (Exception e){
            SdkLog sdkLog = SdkLog.ofError(e, "301", "YTFW getLogo: ");
            LogReporter.getInstance().report(sdkLog);
        }
        return null;
    }

    @Override
    public Bitmap getLogoBitmapNoText(Context context) {
        return null;
    }

    @Override
    public String getEcpm() {
        // The SDK's eCPM is turned into a string; the result is empty before a load.
        if (expressAd != null) {
            return String.valueOf(expressAd.getEcpm());
        }
        return "";
    }

    @Override
    public boolean isReady() {
        // Ready only when an ad is held and the SDK itself reports it ready.
        return expressAd != null && expressAd.isReady();
    }

    @Override
    public String getMaterialTittle() {
        if (advertData != null) {
            return advertData.getTitle();
        }
        return "";
    }

    @Override
    public String getMaterialDesc() {
        if (advertData != null) {
            return advertData.getDesc();
        }
        return "";
    }

    @Override
    public String getMaterialIconUrl() {
        if (advertData != null) {
            if (advertData.getApp() != null) {
                return advertData.getApp().getIcon_url();
            }
        }
        return "";
    }

    @Override
    public String getMaterialVideoUrl() {
        if (advertData != null) {
            return advertData.getVideoUrl();
        }
        return "";
    }

    @Override
    public MaterialTypeV2 getMaterialType() {
        // Video takes precedence over images. Otherwise a list of 3 images gives GROUP_IMG, while
        // a list of 1 or an empty non-null list gives SINGLE_IMG. No ad, no data or a null list
        // gives UNKNOW.
        if (expressAd != null) {
            if (expressAd.isVideo()) {
                return MaterialTypeV2.VIDEO;
            } else {
                if (advertData != null && advertData.getImageList() != null) {
                    if (advertData.getImageList().size() > 1) {
                        return MaterialTypeV2.GROUP_IMG;
                    }
                    return MaterialTypeV2.SINGLE_IMG;
                }
            }
        }
        return MaterialTypeV2.UNKNOW;
    }

    @Override
    public int getMaterialMainImageWidth() {
        // Size comes from the first image only and is 0 when there is no data or no image.
        if (advertData != null) {
            if (advertData.getImageList() != null && !advertData.getImageList().isEmpty()) {
                return advertData.getImageList().get(0).getWidth();
            }
        }
        return 0;
    }

    @Override
    public int getMaterialMainImageHeight() {
        if (advertData != null) {
            if (advertData.getImageList() != null && !advertData.getImageList().isEmpty()) {
                return advertData.getImageList().get(0).getHeight();
            }
        }
        return 0;
    }

    @Override
    public List<String> getMaterialImgUrl() {
        // The result is never null: it is empty without data, else it holds one URL per image in
        // list order.
        ArrayList<String> imgList = new ArrayList<>();
        if (advertData != null) {
            if (advertData.getImageList() != null && !advertData.getImageList().isEmpty()) {
                List<PtgImageInfo> ptgImageInfoList = advertData.getImageList();
                for (PtgImageInfo image : ptgImageInfoList) {
                    imgList.add(image.getImageUrl());
                }
            }
        }

        return imgList;
    }

    @Override
    public String getMaterialAppIntro() {
        // Returns the function-description URL from the app info, or an empty string when there is
        // no app info.
        if (advertData != null) {
            if (advertData.getApp() != null) {
                return advertData.getApp().getFunctionDescUrl();
            }
        }
        return "";
    }

    @Override
    public String getMaterialAppPublisher() {
        if (advertData != null) {
            if (advertData.getApp() != null) {
                return advertData.getApp().getDevelopers();
            }
        }
        return "";
    }

    @Override
    public String getMaterialApkName() {
        if (advertData != null) {
            if (advertData.getApp() != null) {
                return advertData.getApp().getName();
            }
        }
        return "";
    }

    @Override
    public String getMaterialPrivacyUrl() {
        if (advertData != null) {
            if (advertData.getApp() != null) {
                return advertData.getApp().getPrivacyProtocolUrl();
            }
        }
        return "";
    }

    @Override
    public String getMaterialVersionName() {
        if (advertData != null) {
            if (advertData.getApp() != null) {
                return advertData.getApp().getAppVersion();
            }
        }
        return "";
    }

    @Override
    public String getMaterialPermissionUrl() {
        if (advertData != null) {
            if (advertData.getApp() != null) {
                return advertData.getApp().getPermissionProtocolUrl();
            }
        }
        return "";
    }

    @Override
    public ReactionTypeV2 getReactionType() {
        if (advertData != null) {
            // Action 0 maps to DOWNLOAD and 1 to H5; any other value, or missing data, gives
            // UNKNOW.
            int action = advertData.getAction();
            if (action == 0) {
                return ReactionTypeV2.DOWNLOAD;
            } else if (action == 1) {
                return ReactionTypeV2.H5;
            }
        }
        return ReactionTypeV2.UNKNOW;
    }

    @Override
    public void registerInteractionView(Activity activity, ViewGroup viewGroup, ArrayList<View> clickViews, SANativeFeedAdDataMV2.InteractionListener interactionListener) {
        // With no loaded ad nothing is registered or rendered, and the interaction listener is
        // never called.
        if (expressAd != null) {
            // Adding the container makes a tap anywhere in it count as a click; the caller's list
            // is changed in place.
            if (adContainerClickable && clickViews != null) {
                clickViews.add(viewGroup);
            }

            // The listener is attached before render() is called, so callbacks raised while
            // rendering are forwarded.
            expressAd.setExpressInteractionListener(new PtgNativeExpressAd.AdInteractionListener() {

                @Override
                public void onAdShow() {
                    if (interactionListener != null) {
                        interactionListener.onAdShow();
                    }
                }

                @Override
                public void onAdClicked() {
                    if (interactionListener != null) {
                        interactionListener.onAdClick();
                    }
                }

                // Dismiss and render success are not forwarded; the caller's own views stay in
                // place.
                @Override
                public void onAdDismiss() {

                }

                @Override
                public void onRenderSuccess(View view) {
                }

                @Override
                public void onRenderFail(AdError adError) {
                    if (interactionListener != null) {
                        interactionListener.onAdError(adError.getErrorCode(), adError.getMessage());
                    }
                }
            });

            // Views are registered before render() is called.
            expressAd.registerAdvertViews(viewGroup, clickViews, null, null);
            // 渲染广告
            expressAd.render();
        }
    }

    @Override
    public void bindVideoView(Context context, ViewGroup viewGroup) {
        // Returns without doing anything for a null container, no loaded ad, or a non-video ad.
        if (viewGroup == null || expressAd == null || !expressAd.isVideo()) {
            return;
        }
        try {
            //设置播放监听
            expressAd.setVideoAdListener(new PtgVideoAdListener() {

                @Override
                public void onVideoStart() {
                    if (videoListener != null) {
                        videoListener.onVideoStart();
                    }
                }

                @Override
                public void onVideoPause() {
                    if (videoListener != null) {
                        videoListener.onVideoPause();
                    }
                }

                @Override
                public void onVideoResume() {

                }

                @Override
                public void onVideoProgressUpdate(long duration, long remaining) {
                }

                @Override
                public void onVideoComplete() {
                    if (videoListener != null) {
                        videoListener.onVideoEnd();
                    }
                }

                @Override
                public void onVideoError(int errorCode, String errorMsg) {
                    if (videoListener != null) {
                        videoListener.onVideoError(errorCode, errorMsg);
                    }
                }
            });

            /**
             * 自渲染广告需要添加MediaView组件
             */
            View mediaView = expressAd.getMediaView();
            // A View can have only one parent and addView throws if it already has one, so the
            // media view is detached first; both branches end with it added to viewGroup.
            if (mediaView.getParent() != null) {
                //父容器移除View
                ((ViewGroup) mediaView.getParent()).removeView(mediaView);
                //添加到自己想设置位置
                viewGroup.addView(mediaView);
            } else {
                viewGroup.addView(mediaView);
            }
        } catch (Exception e) {
            // Any failure here, including from getMediaView, is logged with code "301" and not
            // passed on.
            SdkLog sdkLog = SdkLog.ofError(e, "301", "YTFW bindVideoView: ");
            LogReporter.getInstance().report(sdkLog);
        }

    }

    @Override
    public void registerVideoListener(SANativeFeedAdDataMV2.VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    /**
     * Playback controls do nothing, and getVideoDuration always returns 0; playback is left to the
     * SDK media view.
     */
    @Override
    public void setVideoVolume(float left, float right) {

    }

    @Override
    public void playVideo() {

    }

    @Override
    public void stopVideo() {

    }

    @Override
    public void pauseVideo() {

    }

    @Override
    public void replayVideo() {

    }

    @Override
    public long getVideoDuration() {
        return 0;
    }

    @Override
    public void destroy() {
        // Both objects are destroyed and nulled, so later getters return their empty defaults and
        // a second call does nothing.
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
        if (advertData != null) {
            advertData.destroy();
            advertData = null;
        }
    }

    /**
     * Bidding results are not passed to the SDK.
     */
    @Override
    public void notifyBiddingWin(float price, CurrencyEnumV2 currency, AdnTypeEnumV2 adnType, HashMap<String, Object> params) {

    }

    @Override
    public void notifyBiddingLose(float price, CurrencyEnumV2 currency, AdnTypeEnumV2 adnType, LoseReasonEnumV2 loseReason, HashMap<String, Object> params) {

    }

    @Override
    public AdPartner getPartner() {
        return AdPartner.YT_FW;
    }
}
