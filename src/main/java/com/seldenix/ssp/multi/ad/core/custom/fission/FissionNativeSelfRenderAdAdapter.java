/*
 * Wraps one Fission native ad so the host can render it as a self-rendered feed ad. loadAd
 * requests a single ad and keeps the first result in nativeAd, then reports to loadListener. Every
 * getter reads from nativeAd and falls back to an empty string, empty list, zero, null or UNKNOW
 * while nothing is loaded. bindVideoView and registerInteractionView attach the loaded ad to host
 * views and read the videoMute and adContainerClickable flags at that moment, so those flags must
 * be set before the call.
 */
package com.seldenix.ssp.multi.ad.core.custom.fission;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import com.zm.fissionsdk.api.FissionSdk;
import com.zm.fissionsdk.api.FissionSlot;
import com.zm.fissionsdk.api.FissionVideoOption;
import com.zm.fissionsdk.api.interfaces.IFission;
import com.zm.fissionsdk.api.interfaces.IFissionLoadManager;
import com.zm.fissionsdk.api.interfaces.IFissionNative;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import ad.adapter2.NativeFeedAd;

import app.sdklog.SdkLog;
import app.sdklog.LogReporter;
import app.core.util.SdkLogger;
import app.core.util.AppContextHolder;
import partner.AdPartner;

@SDKKeepV2
public class FissionNativeSelfRenderAdAdapter extends NativeFeedAd {

    /**
     * The first ad from the last successful load, or null before that; isReady reports only
     * whether this is set, and every accessor checks it first.
     */
    public IFissionNative nativeAd;
    public LoadListener loadListener;
    /**
     * Set by loadAd, either from its argument or from the app-wide holder when that is null;
     * bindVideoView builds the video view with this stored context rather than its own argument.
     */
    public Context context;
    /**
     * Read only inside registerInteractionView, so a change after registration has no effect on
     * the views already registered.
     */
    public boolean adContainerClickable;
    /**
     * Muted by default; applied to the video option in bindVideoView and again to the ad in
     * registerInteractionView.
     */
    public boolean videoMute = true;

    /**
     * Empty string when no adn info is attached, and this value is passed straight into the load
     * request.
     */
    public String getRequestId() {
        return getAdnInfo() != null ? getAdnInfo().getRequestId() : "";
    }

    @Override
    public void bindVideoView(Context context, ViewGroup container) {
        if (context == null || container == null) {
            return;
        }
        // Before a load, or for image materials (types 1 to 3), the container is left untouched.
        if (nativeAd != null) {
            // material types 4 and 7: video
            if (nativeAd.getMaterialType() == 4 || nativeAd.getMaterialType() == 7) {
                // A new option set is built on each call; only mute follows a field, and end card,
                // progress bar and replay are always off.
                View adView = nativeAd.getVideoView(this.context,
                        new FissionVideoOption.Builder()
                                .setVideoMute(videoMute)
                                .setAutoPlayPolicy(3)
                                .setShowEndCard(false)
                                .setShowVideoProgress(false)
                                .setVideoReplay(false)
                                .setTheme(1)
                                .setScaleType(1)
                                .build());
                try {
                    // Android throws when adding a view that already has a parent, so a video view
                    // still attached from an earlier bind is detached first.
                    if (adView.getParent() != null) {
                        ((ViewGroup) adView.getParent()).removeView(adView);
                        container.addView(adView);
                    } else {
                        container.addView(adView);
                    }
                } catch (Exception e) {
                    // Attach failures are logged and reported with code 301 instead of reaching
                    // the caller.
                    SdkLog sdkLog = SdkLog.ofError(e, "301", "Fission bindVideoView: ");
                    LogReporter.getInstance().report(sdkLog);
                }
            }

        }
    }

    @Override
    public String getAdLogoUrl() {
        return "";
    }

    /**
     * Playback control is not forwarded to the SDK: stop, play, pause, replay and volume do
     * nothing, and getVideoDuration always reports 0.
     */
    @Override
    public void stopVideo() {

    }

    @Override
    public void playVideo() {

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
    public void setVideoVolume(float volume, float maxVolume) {

    }

    @Override
    public void destroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    @Override
    public String getEcpm() {
        // The SDK's eCPM is turned into text with String.valueOf; before a load the result is an
        // empty string.
        if (nativeAd != null) {
            return String.valueOf(nativeAd.getECpm());
        }
        return "";
    }

    @Override
    public Bitmap getLogoBitmapNoText(Context context) {
        if (nativeAd == null || context == null) {
            return null;
        }
        try {
            // The SDK supplies a resource id, which is resolved against the caller's resources;
            // decodeResource returns null when the resource can't be decoded.
            int logo = nativeAd.getAdLogo();
            Bitmap bm = BitmapFactory.decodeResource(context.getResources(), logo);
            return bm;
        } catch (Exception e) {
            SdkLog sdkLog = SdkLog.ofError(e, "301", "Fission getLogoNoText: ");
            LogReporter.getInstance().report(sdkLog);
        }
        return null;
    }

    // The app detail fields below are only available for interaction type 4 (download)
    @Override
    public String getMaterialApkName() {
        if (nativeAd != null && nativeAd.getInteractionType() == 4) {
            return nativeAd.getAppName();
        }
        return "";
    }

    @Override
    public String getMaterialAppIntro() {
        if (nativeAd != null && nativeAd.getInteractionType() == 4) {
            return nativeAd.getFunctionDescUrl();
        }
        return "";
    }

    @Override
    public String getMaterialAppPublisher() {
        if (nativeAd != null && nativeAd.getInteractionType() == 4) {
            return nativeAd.getDeveloperName();
        }
        return "";
    }

    @Override
    public String getMaterialDesc() {
        if (nativeAd != null) {
            return nativeAd.getDesc();
        }
        return "";
    }

    @Override
    public String getMaterialIconUrl() {
        if (nativeAd != null && nativeAd.getInteractionType() == 4) {
            return nativeAd.getAppIcon();
        }
        return "";
    }

    @Override
    public List<String> getMaterialImgUrl() {
        if (nativeAd != null) {
            return nativeAd.getImageList();
        }
        return Collections.emptyList();
    }

    @Override
    public int getMaterialMainImageHeight() {
        if (nativeAd != null) {
            return nativeAd.getMaterialHeight();
        }
        return 0;
    }

    @Override
    public int getMaterialMainImageWidth() {
        if (nativeAd != null) {
            return nativeAd.getMaterialWidth();
        }
        return 0;
    }

    @Override
    public String getMaterialPermissionUrl() {
        if (nativeAd != null && nativeAd.getInteractionType() == 4) {
            return nativeAd.getPermissionUrl();
        }
        return "";
    }

    @Override
    public String getMaterialPrivacyUrl() {
        if (nativeAd != null && nativeAd.getInteractionType() == 4) {
            return nativeAd.getPrivacyUrl();
        }
        return "";
    }

    @Override
    public String getMaterialTittle() {
        if (nativeAd != null) {
            return nativeAd.getTitle();
        }
        return "";
    }

    @Override
    public String getMaterialVideoUrl() {
        return "";
    }

    @Override
    public MaterialTypeV2 getMaterialType() {
        if (nativeAd != null) {
            // Types 1 and 2 count as a single image, 3 as a group, and 4 and 7 as video, matching
            // the check in bindVideoView; any other code is UNKNOW.
            switch (nativeAd.getMaterialType()) {
                case 1:
                case 2:
                    return MaterialTypeV2.SINGLE_IMG;
                case 3:
                    return MaterialTypeV2.GROUP_IMG;
                case 4:
                case 7:
                    return MaterialTypeV2.VIDEO;
                default:
                    return MaterialTypeV2.UNKNOW;

            }
        } else {
            return MaterialTypeV2.UNKNOW;
        }
    }

    @Override
    public String getMaterialVersionName() {
        if (nativeAd != null && nativeAd.getInteractionType() == 4) {
            return nativeAd.getAppVersion();
        }
        return "";
    }


    @Override
    public void notifyBiddingLose(float lossEcpm, CurrencyEnumV2 currency, AdnTypeEnumV2 topAdnType, LoseReasonEnumV2 reason, HashMap<String, Object> extVals) {

    }

    @Override
    public void notifyBiddingWin(float winnerEcpm, CurrencyEnumV2 currency, AdnTypeEnumV2 secondAdnType, HashMap<String, Object> extVals) {

    }

    @Override
    public AdPartner getPartner() {
        return AdPartner.FISSION;
    }

    @Override
    public ReactionTypeV2 getReactionType() {
        if (nativeAd != null) {
            // Interaction 1 maps to deeplink, 3 to H5 and 4 to download; any other code, 2
            // included, is UNKNOW.
            switch (nativeAd.getInteractionType()) {
                case 1:
                    return ReactionTypeV2.DEEPLINK;
                case 4:
                    return ReactionTypeV2.DOWNLOAD;
                case 3:
                    return ReactionTypeV2.H5;
                default:
                    return ReactionTypeV2.UNKNOW;

            }
        } else {
            return ReactionTypeV2.UNKNOW;
        }
    }

    @Override
    public Bitmap getSALogoBitmap(Context context) {
        // Unlike getLogoBitmapNoText, context is not checked; a null context throws inside the
        // try, so it is logged and null is returned.
        if (nativeAd != null) {
            try {
                int logo = nativeAd.getAdLogo();
                Bitmap bm = BitmapFactory.decodeResource(context.getResources(), logo);
                return bm;
            } catch (Exception e) {
                SdkLog sdkLog = SdkLog.ofError(e, "301", "Fission getLogo: ");
                LogReporter.getInstance().report(sdkLog);
            }
        }
        return null;
    }

    @Override
    public boolean isReady() {
        return nativeAd != null;
    }

    @Override
    public void loadAd(Context context, SASceneMV2 scene) {
        this.context = context;

        // Falling back to the holder's context lets the request go ahead when the caller passes
        // none.
        if (context == null) {
            this.context = AppContextHolder.getInstance().getContext();
        }
        // Requests exactly one ad of slot type 1 for the partner position id; getAdnInfo must be
        // non-null here, although getRequestId tolerates null.
        FissionSlot.Builder builder = new FissionSlot.Builder()
                .setContext(this.context)
                .setRequestId(getRequestId())
                .setSlotType(1)
                .setSlotId(getAdnInfo().getPartnerPosId())
                .setCount(1);
        // Results arrive later through this callback, so isReady stays false until onLoad has run.
        FissionSdk.getLoadManager().loadNative(builder.build(), new IFissionLoadManager.NativeLoadListener() {
            @Override
            public void onError(int code, String msg) {
                SdkLogger.logDebugObject("MYTDemo", "Fission SelfRender onLoad onError code:" + code + " msg:" + msg);

                if (loadListener != null) {
                    loadListener.onLoadFailure(code, msg);
                }
            }

            @Override
            public void onLoad(List<IFissionNative> list) {
                // The ad is stored only when a listener is set, so setLoadListener must be called
                // before the callback arrives or the load is lost and isReady stays false.
                if (loadListener != null) {
                    if (list != null && !list.isEmpty()) {
                        SdkLogger.logDebugObject("MYTDemo", "Fission SelfRender onLoad list size:" + list.size());
                        // Only the first entry is kept; the request asked for one.
                        nativeAd = list.get(0);
                        loadListener.onLoadSuccess();
                    } else {
                        // A null or empty list is reported as failure code -1.
                        loadListener.onLoadFailure(-1, "Fission SelfRender ad list is null");
                    }

                }
            }
        });
    }

    @Override
    public void registerInteractionView(Activity activity, ViewGroup rootView, ArrayList<View> detailConvertedViews, SANativeFeedAdDataMV2.InteractionListener listener) {
        try {
            if (nativeAd == null) {
                return;
            }
            ViewGroup view = rootView;
            // rootView is already typed as ViewGroup, so this check only rejects null.
            if (!(view instanceof ViewGroup)) {
                return;
            }
            ArrayList<View> clickableViews = detailConvertedViews;
            // the whole container becomes clickable when enabled
            if (adContainerClickable) {
                // When the caller supplied a list, the root view is appended to that same list, so
                // the caller's list changes.
                if (clickableViews == null)
                    clickableViews = new ArrayList<>();
                clickableViews.add(view);
            }

            // Clicks, shows and show failures are passed on to the host listener; close and
            // creative-click events are only logged.
            nativeAd.setNativeInteractionListener(view, clickableViews, null, null, null, new IFissionNative.NativeExpressInteractionListener() {
                @Override
                public void onClick(View view) {
                    SdkLogger.logDebugObject("MYTDemo", "Fission SelfRender :onClick");

                    if (listener != null) {
                        listener.onAdClick();
                    }
                }

                @Override
                public void onClose() {
                    SdkLogger.logDebugObject("MYTDemo", "Fission SelfRender :onClose");
                }

                @Override
                public void onCreativeClick(View view) {
                    SdkLogger.logDebugObject("MYTDemo", "Fission SelfRender :onCreativeClick");
                }

                @Override
                public void onShow() {
                    SdkLogger.logDebugObject("MYTDemo", "Fission SelfRender :onShow");
                    if (listener != null) {
                        listener.onAdShow();
                    }
                }

                @Override
                public void onShowFailed(int code, String msg) {
                    SdkLogger.logDebugObject("MYTDemo", "Fission SelfRender :onShowFailed code:" + code + " msg:" + msg);
                    if (listener != null) {
                        listener.onAdError(code, msg);
                    }
                }
            });

            // Mute is applied again after registration so the ad follows the current flag.
            nativeAd.setVideoMute(videoMute);

        } catch (Exception e) {
            // Any failure while registering is logged and reported with code 600 and not rethrown.
            SdkLog sdkLog = SdkLog.ofError(e, "600", "NativeAd Exception:");
            LogReporter.getInstance().report(sdkLog);
        }
    }

    @Override
    public void registerVideoListener(SANativeFeedAdDataMV2.VideoListener listener) {
        // Nothing is registered before a load or without a listener; both first play and resumed
        // play are reported as onVideoStart.
        if (nativeAd != null && listener != null) {
            nativeAd.setVideoListener(new IFission.VideoListener() {
                @Override
                public void onVideoComplete() {
                    listener.onVideoEnd();
                }

                @Override
                public void onVideoContinuePlay() {
                    listener.onVideoStart();
                }

                @Override
                public void onVideoError(int code, String msg) {
                    listener.onVideoError(code, msg);
                }

                @Override
                public void onVideoPause() {
                    listener.onVideoPause();
                }

                @Override
                public void onVideoPlay() {
                    listener.onVideoStart();
                }

            });
        }
    }

    @Override
    public void setAdContainerClickable(boolean clickable) {
        this.adContainerClickable = clickable;
    }

    @Override
    public void setLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }
}
