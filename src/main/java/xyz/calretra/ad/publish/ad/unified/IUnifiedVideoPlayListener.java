package xyz.calretra.ad.publish.ad.unified;

import xyz.calretra.ad.publish.ad.nativead.INativeVideoPlayListener;

/**
 * 信息流视频回调管理类
 */
public interface IUnifiedVideoPlayListener extends INativeVideoPlayListener {

}
