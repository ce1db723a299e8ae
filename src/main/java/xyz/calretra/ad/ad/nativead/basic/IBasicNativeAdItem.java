/*
 * Contract for one loaded native ad item: it exposes its bidding object, can destroy itself, and
 * takes separate listeners for self-rendered interaction, template (express) rendering, video
 * playback and negative feedback.
 */
package xyz.calretra.ad.ad.nativead.basic;

import xyz.calretra.ad.publish.ad.IBidding;
import xyz.calretra.ad.publish.ad.nativead.INativeExpressListener;
import xyz.calretra.ad.publish.ad.nativead.INativeInteractiveListener;
import xyz.calretra.ad.publish.ad.nativead.INativeNegativeFeedbackListener;
import xyz.calretra.ad.publish.ad.nativead.INativeVideoPlayListener;

/**
 * Each kind of callback has its own setter; whether a later call replaces an earlier listener is
 * decided by the implementing class.
 */
public interface IBasicNativeAdItem {

    //获取竞价对象
    IBidding getBidding();

    //销毁广告自身
    void destroyAd();

    //设置自渲染广告监听
    void setInteractiveListener(INativeInteractiveListener nativeInteractiveListener);

    //设置模版广告监听
    void setExpressListener(INativeExpressListener nativeExpressListener);

    //设置视频广告回调
    void setVideoPlayListener(INativeVideoPlayListener nativeVideoPlayListener);

    /**
     * 设置负反馈回调
     *
     * @param nativeNegativeFeedbackListener 负反馈回调
     */
    void setNegativeFeedbackListener(INativeNegativeFeedbackListener nativeNegativeFeedbackListener);

}
