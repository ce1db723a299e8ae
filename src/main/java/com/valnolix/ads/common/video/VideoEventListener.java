/*
 * Reports the media duration and the video's width and height.
 */
package com.valnolix.ads.common.video;

/**
 * 视频事件监听接口
 */
public interface VideoEventListener {
    long getDuration();

    int getVideoWidth();

    int getVideoHeight();
}
