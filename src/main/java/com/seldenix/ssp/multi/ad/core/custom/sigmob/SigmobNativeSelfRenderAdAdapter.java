/*
 * Adapts a Sigmob unified native ad as a self-rendered feed ad. loadAd checks WindAds
 * initialization, requests ads and keeps the first WindNativeAdData it receives in adData before
 * reporting success. The material getters read title, description, icon, images, app info and logo
 * from adData, and return empty strings, 0, null or UNKNOW when no ad or no app info is present.
 * registerInteractionView binds the host's views for exposure and click tracking, optionally
 * adding the container itself. bindVideoView attaches the media view for video ads and forwards
 * playback events to the listener set through registerVideoListener.
 */
package com.seldenix.ssp.multi.ad.core.custom.sigmob;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.seldenix.ssp.multi.ad.api.SDKKeepV2;
import com.seldenix.ssp.multi.ad.api.nv2.SANativeFeedAdDataMV2;
import com.seldenix.ssp.multi.ad.api.nv2.SASceneMV2;
import com.seldenix.ssp.multi.ad.event.AdnTypeEnumV2;
import com.seldenix.ssp.multi.ad.event.CurrencyEnumV2;
import com.seldenix.ssp.multi.ad.event.LoseReasonEnumV2;
import com.seldenix.ssp.multi.ad.event.MaterialTypeV2;
import com.seldenix.ssp.multi.ad.event.ReactionTypeV2;
import com.sigmob.sdk.base.models.SigImage;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAds;
import com.sigmob.windad.natives.NativeADEventListener;
import com.sigmob.windad.natives.WindNativeAdData;
import com.sigmob.windad.natives.WindNativeAdRequest;
import com.sigmob.windad.natives.WindNativeUnifiedAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ad.adapter2.NativeFeedAd;

import partner.AdPartner;

import app.core.util.SdkLogger;

@SDKKeepV2
public class SigmobNativeSelfRenderAdAdapter extends NativeFeedAd {

    /**
     * Set only by the load callback; every getter and isReady checks it for null first.
     */
    public WindNativeAdData adData;
    public LoadListener loadListener;
    /**
     * The media listener reads this field when each event fires, so a listener registered after
     * bindVideoView still receives later events.
     */
    public SANativeFeedAdDataMV2.VideoListener videoListener;
    /**
     * Read inside registerInteractionView, so setAdContainerClickable must be called before
     * registration to have any effect.
     */
    public boolean containerClickable = false;
    /**
     * Kept after loading so destroy can release the loader as well as the ad data.
     */
    public WindNativeUnifiedAd nativeUnifiedAd;
    @Override
    public void bindVideoView(Context context, ViewGroup videoView) {
        // Only pattern type 1 (VIDEO in getMaterialType) of a loaded ad gets a media view.
        if (videoView != null && adData != null && adData.getAdPatternType() == 1) {
            adData.bindMediaView(videoView, new WindNativeAdData.NativeADMediaListener() {
                public void onVideoLoad() {
                    if (videoListener != null) {
                        videoListener.onVideoReady();
                    }
                }

                public void onVideoError(WindAdError error) {
                    if (videoListener != null && error != null) {
                        videoListener.onVideoError(error.getErrorCode(), error.getMessage());
                    }
                }

                public void onVideoStart() {
                    if (videoListener != null) {
                        videoListener.onVideoStart();
                    }
                }

                public void onVideoPause() {
                    if (videoListener != null) {
                        videoListener.onVideoPause();
                    }
                }

                // A resume is reported to the video listener as another onVideoStart, so the
                // listener sees a start after each pause.
                public void onVideoResume() {
                    if (videoListener != null) {
                        videoListener.onVideoStart();
                    }
                }

                public void onVideoCompleted() {
                    if (videoListener != null) {
                        videoListener.onVideoEnd();
                    }
                }
            });
        }
    }

    @Override
    public void destroy() {
        // Each object is destroyed independently, so destroy also works when only the loader
        // exists, as after a failed load.
        if (adData != null) {
            adData.destroy();
        }
        if (nativeUnifiedAd != null) {
            nativeUnifiedAd.destroy();
        }
    }

    @Override
    public String getAdLogoUrl() {
        return "";
    }

    @Override
    public String getEcpm() {
        String ecpm = "";
        if (adData != null) {
            ecpm = adData.getEcpm();
        }
        return ecpm;
    }

    @Override
    public Bitmap getLogoBitmapNoText(Context context) {
        if (adData != null) {
            return adData.getAdLogo();
        }
        return null;
    }

    @Override
    public String getMaterialApkName() {
        // Every app-info getter returns an empty string both when no ad is loaded and when the
        // loaded ad carries no app info.
        if (adData != null && adData.getAdAppInfo() != null) {
            return adData.getAdAppInfo().getAppName();
        }
        return "";
    }

    @Override
    public String getMaterialAppIntro() {
        if (adData != null && adData.getAdAppInfo() != null) {
            // The intro is taken from the app info's description URL, so the value is a link
            // rather than descriptive text.
            return adData.getAdAppInfo().getDescriptionUrl();
        }
        return "";
    }

    @Override
    public String getMaterialAppPublisher() {
        if (adData != null && adData.getAdAppInfo() != null) {
            return adData.getAdAppInfo().getAuthorName();
        }
        return "";
    }

    @Override
    public String getMaterialDesc() {
        if (adData != null) {
            return adData.getDesc();
        }
        return "";
    }

    @Override
    public String getMaterialIconUrl() {
        if (adData != null) {
            return adData.getIconUrl();
        }
        return "";
    }

    @Override
    public List<String> getMaterialImgUrl() {
        List<String> imgUrlList = new ArrayList<>();
        // No loaded ad, or a null or empty image list, gives an empty list.
        if (adData == null || adData.getImageList() == null || adData.getImageList().isEmpty()) {
            return imgUrlList;
        }
        // The cast through a raw List is unchecked; an element of another type would only fail
        // with a ClassCastException inside the loop.
        List<SigImage> sigImageList = (List<SigImage>) (List) adData.getImageList();
        for (SigImage sigImage : sigImageList) {
            // One URL per image in the SDK's order, so an ad with three images yields a
            // three-element list.
            imgUrlList.add(sigImage.getImageUrl());
        }
        return imgUrlList;
    }

    @Override
    public int getMaterialMainImageHeight() {
        // The first image counts as the main one. Without images, width and height are 0. This
        // also holds without a loaded ad.
        if (adData == null || adData.getImageList() == null || adData.getImageList().isEmpty()) {
            return 0;
        }
        List<SigImage> sigImageList = (List<SigImage>) (List) adData.getImageList();
        // Reads the height of the first image only; getMaterialMainImageWidth uses the same first
        // image, so the two values describe one image.
        SigImage image = sigImageList.get(0);
        return image.getHeight();
    }

    @Override
    public int getMaterialMainImageWidth() {
        if (adData == null || adData.getImageList() == null || adData.getImageList().isEmpty()) {
            return 0;
        }
        List<SigImage> sigImageList = (List<SigImage>) (List) adData.getImageList();
        SigImage image = sigImageList.get(0);
        return image.getWidth();
    }

    @Override
    public String getMaterialPermissionUrl() {
        if (adData != null && adData.getAdAppInfo() != null) {
            return adData.getAdAppInfo().getPermissionsUrl();
        }
        return "";
    }

    @Override
    public String getMaterialPrivacyUrl() {
        if (adData != null && adData.getAdAppInfo() != null) {
            return adData.getAdAppInfo().getPrivacyAgreementUrl();
        }
        return "";

    }

    @Override
    public String getMaterialTittle() {
        if (adData != null) {
            return adData.getTitle();
        }
        return "";
    }

    @Override
    public MaterialTypeV2 getMaterialType() {
        if (adData != null) {
            // Pattern types 1, 2 and 3 map to video, single image and image group; any other
            // value, for example 0, falls through to UNKNOW, as does an unloaded ad.
            int adPatternType = adData.getAdPatternType();
            if (adPatternType == 1) {
                return MaterialTypeV2.VIDEO;
            } else if (adPatternType == 2) {
                return MaterialTypeV2.SINGLE_IMG;
            } else if (adPatternType == 3) {
                return MaterialTypeV2.GROUP_IMG;
            }
        }

        return MaterialTypeV2.UNKNOW;
    }

    @Override
    public String getMaterialVersionName() {
        if (adData != null && adData.getAdAppInfo() != null) {
            return adData.getAdAppInfo().getVersionName();
        }
        return "";
    }

    @Override
    public String getMaterialVideoUrl() {
        return "";
    }

    @Override
    public AdPartner getPartner() {
        return AdPartner.SIG_MOB;
    }


    @Override
    public ReactionTypeV2 getReactionType() {
        if (adData != null) {
            // Interaction type 1 maps to download and 2 to deeplink; every other value, and an
            // unloaded ad, gives UNKNOW.
            int interactionType = adData.getInteractionType();
            if (interactionType == 1) {
                return ReactionTypeV2.DOWNLOAD;
            } else if (interactionType == 2) {
                return ReactionTypeV2.DEEPLINK;
            }
        }
        return ReactionTypeV2.UNKNOW;
    }

    @Override
    public Bitmap getSALogoBitmap(Context context) {

        if (adData != null) {
            // Returns the same SDK logo bitmap as getLogoBitmapNoText.
            return adData.getAdLogo();
        }
        return null;
    }

    @Override
    public long getVideoDuration() {
        return 0;
    }

    @Override
    public boolean isReady() {
        return adData != null ? true : false;
    }

    @Override
    public void loadAd(Context context, SASceneMV2 noticeResponse) {
        // The same init guard as the interstitial adapter: without initialization the load fails
        // immediately with code 4353 and no loader is created.
        if (!WindAds.sharedAds().isInit()) {
            if (loadListener != null) {
                loadListener.onLoadFailure(4353, "\u8bf7\u6c42\u5931\u8d25\uff0cPartner\u5f02\u5e38\u3002");
            }
            return;
        }
        // The request is keyed by the partner position id and the scene's user id, as for the
        // interstitial.
        WindNativeAdRequest request = new WindNativeAdRequest(this.getAdnInfo().getPartnerPosId(), noticeResponse.getUserId(), null);
        nativeUnifiedAd = new WindNativeUnifiedAd(request);
        nativeUnifiedAd.setNativeAdLoadListener(new WindNativeUnifiedAd.WindNativeAdLoadListener() {
            public void onAdLoad(List<WindNativeAdData> list, String s) {
                // A null or empty result list reports neither success nor failure and leaves
                // adData unchanged.
                if (list != null && !list.isEmpty()) {
                    // Only the first ad is kept, even if the SDK returns several.
                    adData = list.get(0);
                    if (loadListener != null) {
                        loadListener.onLoadSuccess();
                    }
                }
            }

            public void onAdError(WindAdError windAdError, String s) {
                if (loadListener != null) {
                    loadListener.onLoadFailure(windAdError.getErrorCode(), windAdError.getMessage());
                }
            }
        });
        nativeUnifiedAd.loadAd(1);


    }

    @Override
    public void notifyBiddingWin(float winPrice, CurrencyEnumV2 currency, AdnTypeEnumV2 secAdm, HashMap<String, Object> extras) {

    }

    @Override
    public void notifyBiddingLose(float winPrice, CurrencyEnumV2 currency, AdnTypeEnumV2 secAdm, LoseReasonEnumV2 lossReason, HashMap<String, Object> extras) {

    }

    @Override
    public void pauseVideo() {


    }

    @Override
    public void playVideo() {


    }

    @Override
    public void replayVideo() {

    }

    @Override
    public void registerInteractionView(Activity activityContext, final ViewGroup clickViewGroup, ArrayList<View> clickableViews, final SANativeFeedAdDataMV2.InteractionListener interactionListener) {
        // Without a loaded ad nothing is bound, so no exposure or click callbacks will ever fire.
        if (adData != null) {
            // The logged count is taken before the container is possibly appended.
            SdkLogger.logDebug(this, "ClickViews:" + clickableViews.size());
            // With setAdContainerClickable(true) the whole container clicks through too.
            if (containerClickable && clickViewGroup != null) {
                // The caller's own list is modified, so registering twice with the same list adds
                // the container twice.
                clickableViews.add(clickViewGroup);
            }
            // The same list is passed for both view-list parameters, so every clickable view is
            // bound in both roles.
            adData.bindViewForInteraction(clickViewGroup, clickableViews, clickableViews, null, new NativeADEventListener() {
                public void onAdExposed() {
                    SdkLogger.logDebug(this, "onAdExposed");
                    if (interactionListener != null) {
                        interactionListener.onAdShow();
                    }

                }

                public void onAdClicked() {
                    SdkLogger.logDebug(this, "onAdClicked");
                    if (interactionListener != null) {
                        interactionListener.onAdClick();
                    }

                }

                public void onAdDetailShow() {

                }

                public void onAdDetailDismiss() {

                }

                public void onAdError(WindAdError windAdError) {
                    // A null error object is dropped without a callback.
                    if (interactionListener != null && windAdError != null) {
                        interactionListener.onAdError(windAdError.getErrorCode(), windAdError.getMessage());
                    }

                }
            });
        }
    }

    @Override
    public void registerVideoListener(SANativeFeedAdDataMV2.VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    @Override
    public void setAdContainerClickable(boolean b) {
        this.containerClickable = b;
    }

    @Override
    public void setLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void setVideoVolume(float left, float right) {

    }

    @Override
    public void stopVideo() {

    }
}
