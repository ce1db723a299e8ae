/*
 * Base for ad managers: load validates SDK state and slot parameters before handing off to doLoad,
 * while destroy permanently disables the manager and releases its bidding session.
 */
package com.valnolix.ads.core;

import android.content.Context;

import com.valnolix.ads.common.log.Logger;
import com.valnolix.ads.common.utils.JsonUtils;

/**
 * 所有广告的基类
 */
public abstract class BaseAdManager {

    public boolean mIsLoadStart = false;
    public boolean destroyed = false;
    public BiddingAdSession session;

    public final void load(Context context, ValnoLixAdSlot adSlot) {

        // Each failed check only logs and returns, so doLoad runs only with an initialised SDK, a
        // live manager, a non-blank slot id and a non-blank appId.
        if (!ValnoLixAdSdk.isInitComplete()) {
            Logger.error("请初始化广告SDK");
            return;
        }

        if (destroyed) {
            Logger.debug("广告管理器已销毁，无法初始化");
            return;
        }

        // load itself never sets mIsLoadStart, so this guard rejects a second load only after
        // something else marks the first one started.
        if (mIsLoadStart) {
            Logger.debug("一个广告对象不允许多次加载广告");
            return;
        }

        if (adSlot == null || JsonUtils.isBlankOrNull(adSlot.getSlotId())
                || JsonUtils.isBlankOrNull(AdSettings.getAppId())
        ) {
            Logger.debug("初始化参数错误");
            return;
        }

        doLoad(context, adSlot);
    }

    public abstract void doLoad(Context context, ValnoLixAdSlot adSlot);

    /**
     * 判断对象是否可用
     */
    public final boolean isAvailable() {
        if (destroyed) {
            return false;
        }
        return mIsLoadStart;
    }

    /**
     * 销毁 对象资源释放
     */
    public final void destroy() {
        mIsLoadStart = false;
        destroyed = true;
        if (session != null) {
            session.release();
            session = null;
        }
    }
}
