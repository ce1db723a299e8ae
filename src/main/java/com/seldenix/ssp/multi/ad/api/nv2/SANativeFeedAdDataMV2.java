/*
 * Native feed ad contract that exposes the creative's material (title, text, images, icon, app
 * details, video URL and length) so the host app can draw its own layout. The host then hands back
 * the container and clickable views for click and exposure reporting, and gets playback controls
 * for video material. Separate listeners report interaction events and video state.
 */
package com.seldenix.ssp.multi.ad.api.nv2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.seldenix.ssp.multi.ad.api.SDKKeepV2;
import com.seldenix.ssp.multi.ad.event.MaterialTypeV2;
import com.seldenix.ssp.multi.ad.event.ReactionTypeV2;

import java.util.ArrayList;
import java.util.List;

@SDKKeepV2
public interface SANativeFeedAdDataMV2 extends SABaseAdMV2 {

    public interface VideoListener {

        void onVideoEnd();

        void onVideoError(int errCode, String errMsg);

        void onVideoPause();

        void onVideoReady();

        void onVideoStart();

    }

    public interface InteractionListener {

        void onAdClick();

        void onAdError(int errCode, String errMsg);

        void onAdShow();

    }

    void bindVideoView(final Context context, final ViewGroup videoView);

    /**
     * 在使用完成后必须调用
     */
    @Override
    void destroy();

    @SuppressWarnings("unused")
    String getAdLogoUrl();

    @Deprecated
    Bitmap getLogoBitmapNoText(final Context context);

    String getMaterialApkName();

    String getMaterialAppIntro();

    String getMaterialAppPublisher();

    String getMaterialDesc();

    String getMaterialIconUrl();

    /**
     * Image URLs come as a list, so one piece of material can carry more than one image.
     */
    List<String> getMaterialImgUrl();

    int getMaterialMainImageHeight();

    int getMaterialMainImageWidth();

    String getMaterialPermissionUrl();

    String getMaterialPrivacyUrl();

    String getMaterialTittle();

    MaterialTypeV2 getMaterialType();

    @SuppressWarnings("unused")
    String getMaterialVersionName();

    String getMaterialVideoUrl();

    ReactionTypeV2 getReactionType();

    /**
     * 返回SA标大图;
     *
     * @param context 上下文环境;
     * @return Bitmap;
     */
    Bitmap getSALogoBitmap(final Context context);

    long getVideoDuration();

    void pauseVideo();

    /**
     * 开始播放视频
     */
    void playVideo();

    /**
     * Binds the ad to a container and the listed click views in one call, with an Activity and the
     * listener for clicks, exposure and errors.
     */
    void registerInteractionView(final Activity activity, final ViewGroup container,
                                 final ArrayList<View> clickViews, final InteractionListener listener);

    void registerVideoListener(VideoListener listener);

    void replayVideo();

    void setAdContainerClickable(boolean clickable);

    /**
     * Volume is set per channel, left and right, as floats.
     */
    void setVideoVolume(float left, float right);

    void stopVideo();

}
