/*
 * Contract for a loaded ad: callers read its info and template view, attach interaction, event and
 * dislike listeners, and release it through destroyAd.
 */
package ads;

import android.view.View;

/**
 * 广告数据接口
 */
public interface BaseAd {
    /**
     * 释放广告数据
     */
    void destroyAd();

    AdInfo getAdInfo();

    /**
     * 获取模版广告视图
     */
    View getExpressView();


    /**
     * 广告交互监听
     */
    void setInteractionListener(InteractionListener2 listener);

    /**
     * 设置广告监听
     */
    void setAdListener(AdEventListener2 adEventListener);


    /**
     * 设置关闭广告回调
     */
    void setDislikeListener(DislikeListener dislikeListener);
}
