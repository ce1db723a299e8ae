package com.valnolix.ads.core.ui.widget;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.valnolix.ads.common.video.VideoPlayerView;

/**
 * What an ad layout shows to its controller: the ad view, the click area, the root, the video,
 * the hot region and the shake view (the last three may be null).
 */
public interface AbsExpressContainer {
    View getAdView();

    Rect getClickRect();

    ViewGroup getRoot();

    VideoPlayerView getVideoView();

    View getHotRegionView();

    ShakeView getShakeView();
}
