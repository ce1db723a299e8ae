package xyz.calretra.ad.publish.ad.unified;

/**
 * Controls playback of the unified video.
 */
public interface IUnifiedMediaController {
    /**
     * 暂停播放视频
     */
    void pauseVideo();

    /**
     * 继续播放视频
     */
    void playVideo();

    /**
     * 控制视频声音
     * @param mute 是否静音
     */
    void setVideoSound(boolean mute);
}
