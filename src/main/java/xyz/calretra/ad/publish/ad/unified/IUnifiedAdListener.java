package xyz.calretra.ad.publish.ad.unified;

import java.util.List;

import xyz.calretra.ad.AdLoadFailedListener;

/**
 * 信息流模板监听类
 */
public interface IUnifiedAdListener extends AdLoadFailedListener {

    /**
     * 广告加载回调
     */
    void onAdLoaded(List<IUnifiedAdItem> items);

    /**
     * 失败回调
     */
    @Override
    void onAdLoadFailed(int errorCode, String errMsg);
}
