package com.sy.adsdk.api.ad;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * A self-rendered ad: the host lays out its material and registers the views that react.
 */
public interface SYNativeAd extends ClientBiddingAd {
    String getTitle();

    String getDescription();

    String getAdIcon();

    String getButtonText();

    Bitmap getAdLogo();

    List<SYImage> getImageList();

    /**
     * 1 to 4 and 6: text and image, 5: three images, 100: video.
     */
    int getTemplateType();

    SYAdComplianceInfo getComplianceInfo();

    boolean isDownloadApp();

    void setDownloadListener(SYDownloadListener listener);

    View getVideoView(Activity activity);

    void setVideoListener(AdVideoListener listener);

    void registerViewForInteraction(ViewGroup container, List<View> clickableViews, AdInteractionListener listener);

    interface AdInteractionListener {
        void onAdShow(SYNativeAd ad);

        void onAdClicked(SYNativeAd ad);
    }

    interface AdVideoListener {
        void onVideoStart();

        void onVideoPause();

        void onVideoComplete();

        void onVideoError();
    }
}
