package xyz.calretra.ad.publish.ad.nativead;

/**
 * 信息流回调管理类
 */
public interface INativeVideoPlayListener {


    /**
     * 视频开始播放
     */
    void onVideoPlay();

    /**
     * 视频播放完成
     */
    void onVideoPlayCompleted();
    /**
     * 视频播放失败
     */
    void onVideoPlayFailed();
    /**
     * 视频加载完成
     */
    void onVideoPrepared();
}
