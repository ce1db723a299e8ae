package com.seldenix.ssp.ad.ptgapi.component.splash;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.seldenix.ssp.ad.AdData;
import com.seldenix.ssp.ad.HotAreaHelper;
import com.seldenix.ssp.ad.ImageLoadTask;
import com.seldenix.ssp.ad.SplashRenderCallback;
import com.seldenix.ssp.ad.SplashVideoLoadCallback;
import com.seldenix.ssp.ad.VideoListenerProxy;

/**
 * A video splash: the video plays muted over its first frame, which decides the render result.
 */
public class SplashVideoView extends BaseCustomView {
    public FrameLayout advertLayout;
    public VideoView videoView;
    public TextView hotArea;
    public LinearLayout shakeLayout;

    public SplashVideoView(Context context) {
        super(context);
    }

    @Override
    public void initView(Context context) {
        advertLayout = new FrameLayout(context);
        videoView = new VideoView(context);
        advertLayout.addView(videoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        hotArea = new TextView(context);
        HotAreaHelper.setupHotArea(hotArea);
        advertLayout.addView(hotArea, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        shakeLayout = new LinearLayout(context);
        shakeLayout.setVisibility(GONE);
        advertLayout.addView(shakeLayout);
        contentView = advertLayout;
        addView(advertLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setAd(AdData adData) {
        String url = adData.creative.video.url;
        ImageLoadTask frameTask = new ImageLoadTask(getContext(), new SplashVideoLoadCallback(this, adData));
        frameTask.videoSource = true;
        frameTask.executeOnExecutor(frameTask.executor, url);
        final VideoListenerProxy events = callback instanceof SplashRenderCallback
                ? new VideoListenerProxy(((SplashRenderCallback) callback).view) : null;
        videoView.setVideoPath(url);
        videoView.setOnPreparedListener(mp -> {
            mp.setVolume(0f, 0f);
            videoView.start();
            if (events != null) {
                events.onVideoStart();
            }
        });
        videoView.setOnCompletionListener(mp -> {
            if (events != null) {
                events.onVideoComplete();
            }
        });
        videoView.setOnErrorListener((mp, what, extra) -> {
            if (events != null) {
                events.onVideoError(what, "video error " + extra);
            }
            return true;
        });
    }
}
