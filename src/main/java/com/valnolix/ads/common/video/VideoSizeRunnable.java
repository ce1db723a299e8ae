package com.valnolix.ads.common.video;

import android.view.View;

import com.valnolix.ads.common.log.Logger;

public final class VideoSizeRunnable implements Runnable {

    public final PlayerController mapper;
    public final int width;
    public final int height;

    public VideoSizeRunnable(PlayerController eventTypeMapper, int i, int i2) {
        this.mapper = eventTypeMapper;
        this.width = i;
        this.height = i2;
    }

    @Override
    public void run() {
        VideoEventListener owner = mapper.listener;
        if (owner != null) {
            int i = this.width;
            int i2 = this.height;
            VideoPlayerView owner2 = (VideoPlayerView) owner;
            // The reported size is stored even when zero. The render view is resized only for
            // positive dimensions and a non-null config.
            if (!owner2.released) {
                Logger.log("ValnoLixVideoPlayer", "onVideoSizeChanged: " + i + "x" + i2);
                owner2.videoWidth = i;
                owner2.videoHeight = i2;
                View view = owner2.renderView;
                if (view != null && i > 0 && i2 > 0 && owner2.config != null) {
                    // Rotation is reset to 0 on every size report before the new size is applied.
                    if (view instanceof SurfaceVideoView) {
                        ((SurfaceVideoView) view).setRotation(0.0f);
                        SurfaceVideoView surfaceVideoView = (SurfaceVideoView) owner2.renderView;
                        int i3 = owner2.videoWidth;
                        int i4 = owner2.videoHeight;
                        int i5 = owner2.config.scaleType;
                        // Applies the size only when it changed. For example, a repeated 1920x1080
                        // report makes no setFixedSize call.
                        if (i3 != surfaceVideoView.videoWidth || i4 != surfaceVideoView.videoHeight) {
                            // The fields are set before setFixedSize. If that call throws, the
                            // same size is not retried on the next identical report.
                            surfaceVideoView.videoHeight = i4;
                            surfaceVideoView.videoWidth = i3;
                            surfaceVideoView.scaleType = i5;
                            try {
                                surfaceVideoView.getHolder().setFixedSize(i3, i4);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (view instanceof ScalableTextureView) {
                        ((ScalableTextureView) view).setRotation(0.0f);
                        ((ScalableTextureView) owner2.renderView).setVideoSize(owner2.videoWidth, owner2.videoHeight, owner2.config.scaleType);
                    }
                }
            }
        }
    }
}
