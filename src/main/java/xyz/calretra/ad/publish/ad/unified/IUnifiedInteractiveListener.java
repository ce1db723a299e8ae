package xyz.calretra.ad.publish.ad.unified;

import xyz.calretra.ad.publish.ad.nativead.INativeInteractiveListener;

/**
 * 信息流交互回调管理类
 */
public interface IUnifiedInteractiveListener extends INativeInteractiveListener {
}
