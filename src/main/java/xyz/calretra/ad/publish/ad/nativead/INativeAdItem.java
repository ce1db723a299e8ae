/*
 * Native template ad item that adds a rendered View and a render call reporting through
 * INativeRenderListener.
 */
package xyz.calretra.ad.publish.ad.nativead;

import android.view.View;

import xyz.calretra.ad.ad.nativead.basic.IBasicNativeAdItem;

public interface INativeAdItem extends IBasicNativeAdItem {

    /**
     *  view容器
     * @return View
     */
    View getExpressView();

    /**
     * 处理渲染监听类
     * @param renderListener 处理渲染监听类
     */
    void renderAdView(INativeRenderListener renderListener);


}
