/*
 * Wraps one SANativeFeedAdDataMV2 and exposes its material fields and actions under this class's
 * own method names. Most getters forward the call as is. Image sizes are turned into strings and
 * the reaction type into its enum ordinal. The two register methods adapt the wrapped object's
 * VideoListener and InteractionListener callbacks onto the NM listener types. The delegate is set
 * once in the constructor and shared by every method.
 */
package com.seldenix.ssp.multi.ad.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.seldenix.ssp.multi.ad.api.nv2.SANativeFeedAdDataMV2;
import com.seldenix.ssp.multi.ad.event.MaterialTypeV2;

import java.util.ArrayList;
import java.util.List;

public class SAAllianceNativeFeedAdDataV2 {
    /**
     * Not null-checked in the constructor. Only destroy() guards against null; every other method
     * calls the delegate directly.
     */
    private final SANativeFeedAdDataMV2 feedAdData;

    public SAAllianceNativeFeedAdDataV2(SANativeFeedAdDataMV2 feedAdData) {
        this.feedAdData = feedAdData;
    }

    /**
     * 获取广告渲染的 ECPM 价格
     */
    public String getECPM() {
        return feedAdData.getEcpm();
    }

    /**
     * 获取广告 logo 图
     */
    public Bitmap getLogoBitmap(Context context) {
        return feedAdData.getSALogoBitmap(context);
    }

    /**
     * 已废弃，始终返回 null
     */
    @Deprecated
    public Bitmap getLogoBitmapNoText(Context context) {
        return null;
    }

    /**
     * 获取广告标题
     */
    public String getTitle() {
        return feedAdData.getMaterialTittle();
    }

    /**
     * 获取广告简介
     */
    public String getDesc() {
        return feedAdData.getMaterialDesc();
    }

    /**
     * 获取图标地址
     */
    public String getIconUrl() {
        return feedAdData.getMaterialIconUrl();
    }

    /**
     * 获取主图地址列表
     */
    public List<String> getImgUrl() {
        return feedAdData.getMaterialImgUrl();
    }

    /**
     * 获取广告主图宽度
     */
    public String getMainImageWidth() {
        // Appending "" turns the value into text, so a width of 720 is returned as "720".
        // getMainImageHeight below does the same for the height.
        return feedAdData.getMaterialMainImageWidth() + "";
    }

    /**
     * 获取广告主图高度
     */
    public String getMainImageHeight() {
        return feedAdData.getMaterialMainImageHeight() + "";
    }

    /**
     * 获取应用名称
     */
    public String getApkName() {
        return feedAdData.getMaterialApkName();
    }

    public String getVersionName() {
        return feedAdData.getMaterialVersionName();
    }

    /**
     * 获取应用开发者标识
     */
    public String getAppPublisher() {
        return feedAdData.getMaterialAppPublisher();
    }

    /**
     * 获取交互类型序号
     */
    public int getLdpType() {
        // Returns the enum's ordinal, which depends on the order in which its constants are
        // declared. Adding or reordering constants changes the numbers callers see.
        return feedAdData.getReactionType().ordinal();
    }

    /**
     * 获取权限页 url
     */
    public String getPermissionUrl() {
        return feedAdData.getMaterialPermissionUrl();
    }

    /**
     * 获取应用简介
     */
    public String getAppIntro() {
        return feedAdData.getMaterialAppIntro();
    }

    /**
     * 获取隐私页 url
     */
    public String getPrivacyUrl() {
        return feedAdData.getMaterialPrivacyUrl();
    }

    /**
     * 获取素材形式
     */
    public MaterialTypeV2 getMediaType() {
        return feedAdData.getMaterialType();
    }

    /**
     * 销毁广告
     */
    public void destroy() {
        // The only null guard on the delegate in this class, so destroy() is a no-op when the
        // wrapper holds null.
        if (feedAdData != null) {
            feedAdData.destroy();
        }
    }

    /**
     * 设置广告容器是否可点击
     */
    public void setAdContainerClickable(boolean clickable) {
        feedAdData.setAdContainerClickable(clickable);
    }

    /**
     * 绑定广告视频view
     */
    public void bindVideoView(Context context, ViewGroup videoContainer) {
        feedAdData.bindVideoView(context, videoContainer);
    }

    /**
     * Each of the five video callbacks is forwarded one-to-one to the given listener. The listener
     * is called without a null check, so a non-null listener is required.
     */
    public void registerVideoListener(final NMNativeADVideoListenerV2 nmNativeADVideoListenerV2) {
        feedAdData.registerVideoListener(new SANativeFeedAdDataMV2.VideoListener() {
            @Override
            public void onVideoStart() {
                nmNativeADVideoListenerV2.onVideoStart();
            }

            @Override
            public void onVideoPause() {
                nmNativeADVideoListenerV2.onVideoPause();
            }

            @Override
            public void onVideoError(int code, String msg) {
                nmNativeADVideoListenerV2.onVideoError(code, msg);
            }

            @Override
            public void onVideoReady() {
                nmNativeADVideoListenerV2.onVideoReady();
            }

            @Override
            public void onVideoEnd() {
                nmNativeADVideoListenerV2.onVideoEnd();
            }
        });
    }

    /**
     * 注册广告 View，并添加交互监听。广告点击响应区域为注册的 View（interactionViews）
     *
     * @param activity         - 展示广告的 Activity 对象
     * @param videoAdContainer - 视频信息流 View 容器
     * @param interactionViews - 用于接收触发用户交互响应的 view 集合
     * @param listener         - 交互事件的回调监听
     */
    public void registerPACAViews(Activity activity, ViewGroup videoAdContainer, ArrayList<View> interactionViews, final NMNativeADEventListenerV2 listener) {
        // The clicks and impressions reported for interactionViews reach the listener as
        // onAdClicked and onAdExposed. Each call is guarded, so a null listener is allowed here,
        // unlike in registerVideoListener.
        feedAdData.registerInteractionView(activity, videoAdContainer, interactionViews, new SANativeFeedAdDataMV2.InteractionListener() {
            @Override
            public void onAdClick() {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onAdShow() {
                if (listener != null) {
                    listener.onAdExposed();
                }
            }

            @Override
            public void onAdError(int code, String msg) {

            }
        });
    }
}
