/*
 * Holds one reward-video load's listener, a started flag and its AdRequester, shared with the load
 * callbacks.
 */
package com.seldenix.ssp.ad;

import com.seldenix.ssp.ad.adsdk.lib.provider.PtgAdNative;

/**
 * 奖励视频会话对象
 */
public final class RewardVideoSession {
    // 广告监听对象
    public PtgAdNative.RewardVideoAdListener rewardListener;
    public boolean loadStarted = false;
    public final AdRequester pool = new AdRequester();
}
