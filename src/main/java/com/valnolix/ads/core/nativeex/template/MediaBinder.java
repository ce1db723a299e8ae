/*
 * Fills an ad's media area with either a video player or an image view, each sized to match the
 * area. Video is used only when the material type marks video and a video URL exists. Otherwise
 * the GIF URL, if any, is loaded into a GifImageView through ImageLoader with a FeedImageCallback.
 * With no info, or no usable URL, the area is left empty.
 */
package com.valnolix.ads.core.nativeex.template;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.valnolix.ads.common.utils.ImageLoader;
import com.valnolix.ads.common.video.VideoPlayerConfig;
import com.valnolix.ads.common.video.VideoPlayerFactory;
import com.valnolix.ads.common.video.VideoPlayerView;
import com.valnolix.ads.core.modle.AdDetail;
import com.valnolix.ads.core.modle.AdDisplayConfig;
import com.valnolix.ads.core.modle.AdEntry;
import com.valnolix.ads.core.ui.gif.GifImageView;
import com.valnolix.ads.core.utils.VideoEventListener;

public abstract class MediaBinder {

    public static void bindMedia(FrameLayout area, AdEntry ad) {
        if (ad == null || ad.info == null) return;
        AdDetail id = ad.info;
        // material type 2 is a video
        if (id.materialType == 2 && !TextUtils.isEmpty(id.videoUrl)) {
            AdDetail sd = ad.info;
            VideoPlayerView player = VideoPlayerFactory.createPlayer(area.getContext(), ad.id);
            player.setBackgroundColor(Color.BLACK);
            player.setScaleType(1);
            // The cover falls back to the GIF URL when the cover URL is empty.
            String cover = TextUtils.isEmpty(sd.coverUrl) ? sd.gifUrl : sd.coverUrl;
            player.setCover(cover, ImageView.ScaleType.FIT_CENTER);
            VideoPlayerConfig vcfg = player.getConfig();
            AdDisplayConfig stg = ad.settings;
            // Without display settings, the video both autoplays and starts muted.
            vcfg.autoPlay = stg == null || stg.isAutoPlayEnabled();
            stg = ad.settings;
            vcfg.muted = stg == null || stg.mute;
            player.applyConfig(vcfg);
            player.setPlayerListener(new VideoEventListener(ad));
            player.setDataSource(sd.videoUrl);
            FrameLayout.LayoutParams vlp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            area.addView(player, vlp);
        } else {
            String imgUrl = id.gifUrl;
            // Only gifUrl is read on this path; an empty value adds no view, so the area shows
            // just its own background.
            if (!TextUtils.isEmpty(imgUrl)) {
                GifImageView iv = new GifImageView(area.getContext());
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                FrameLayout.LayoutParams ip = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                area.addView(iv, ip);
                ImageLoader.getInstance().loadBitmapInto(imgUrl, iv, new FeedImageCallback(iv, imgUrl));
            }
        }
    }

}
