package xyz.calretra.ad.publish.ad.nativead;

import java.util.List;

import xyz.calretra.ad.AdLoadFailedListener;

/**
 * 信息流模板监听类
 */
public interface INativeAdListener extends AdLoadFailedListener {
    /**
     * 广告加载回调
     */
    void onAdLoaded(List<INativeAdItem> items);

    /**
     * 失败回调
     */
    @Override
    void onAdLoadFailed(int errorCode, String errMsg);
}
