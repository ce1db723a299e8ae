/*
 * Turns a load response into a reward-video ad on the main thread. It takes the first ad, fills in
 * missing HTML and a token, builds a RewardVideoAdImpl and reports it to the session listener.
 * When the ad must wait on a rule-keyed cache, it registers a RewardVideoCancelTask with
 * RewardVideoCache and races it against a RewardVideoLoadTask delayed by 5 seconds. Otherwise it
 * posts the result directly through postResult, unless the shared state flag is already set.
 */
package com.seldenix.ssp.ad;

import android.text.TextUtils;

import com.seldenix.ssp.ad.adsdk.lib.core.model.AdErrorImpl;
import com.seldenix.ssp.ad.adsdk.lib.interf.PtgRewardVideoAd;
import com.seldenix.ssp.ad.adsdk.lib.provider.PtgAdNative;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 奖励视频广告加载结果处理任务
 */
public final class RewardVideoLoadTask2 implements Runnable {

    public final RewardVideoLoadCallback owner;
    public final AdResponse2 response;

    /**
     * 构造函数
     *
     * @param owner    回调对象
     * @param response 广告响应
     */
    public RewardVideoLoadTask2(RewardVideoLoadCallback owner, AdResponse2 response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public final void run() {
        // 非空判断
        List<AdData> adList = response != null && response.adList != null && !response.adList.isEmpty() ? response.adList : null;
        // An absent or empty ad list reports error 10001 and stops here.
        if (adList == null) {
            PtgAdNative.RewardVideoAdListener listener = owner.session.rewardListener;
            if (listener != null) {
                listener.onError(new AdErrorImpl(10001, "没有获取到广告", null));
            }
            return;
        }

        // Only the first ad is used; any others in the list are ignored.
        AdData data = adList.get(0);
        // html 为空时使用默认模板
        if (TextUtils.isEmpty(data.html)) {
            // The fixed encoded template is passed through AdEncryptor.apply and stored back on
            // the data.
            data.html = AdEncryptor.apply("PCFkb2N0eXBlIGh0bWw+PGh0bWwgbGFuZz1lbiBzdHlsZT1mb250LXNpemU6MTZweD48bWV0YSBjaGFyc2V0PVVURi04PjxtZXRhIG5hbWU9dmlld3BvcnQgY29udGVudD0id2lkdGg9ZGV2aWNlLXdpZHRoLGhlaWdodD1kZXZpY2UtaGVpZ2h0LGluaXRpYWwtc2NhbGU9MSxtaW5pbXVtLXNjYWxlPTEsbWF4aW11bS1zY2FsZT0xLHVzZXItc2NhbGFibGU9MCx2aWV3cG9ydC1maXQ9Y292ZXIiPjxkaXYgaWQ9d3JhcHBlcj48L2Rpdj48c2NyaXB0PndpbmRvdy5jb25maWc9X19DX18sd2luZG93LmV4dD1fX0VfXzwvc2NyaXB0PjxzY3JpcHQgZGVmZXIgc3JjPWh0dHBzOi8vc3RhdGljLmZhbmN5YXBpLmNvbS9oNS10ZW1wbGF0ZS9qcy8xLjAuNC9UZW1wbGF0ZTdiYXNlLTEuMC40LmpzPjwvc2NyaXB0Pg==");
        }
        // Shared with the ad and the waiting tasks; once it is true, this method posts no result.
        AtomicBoolean state = new AtomicBoolean(false);
        RewardVideoAdImpl ad;
        try {
            owner.slot.setAdId(data.adId);
            try {
                // Derived from the ad id and a freshly built key; any failure leaves an empty
                // token rather than aborting the load.
                data.token = AdEncryptor.apply(String.valueOf(data.adId), KeyBuilder.buildKey());
            } catch (Exception e) {
                data.token = "";
            }
            AdSlotConfig slotConfig = owner.slot.getConfig();
            if (slotConfig != null) {
                slotConfig.ruleId = data.slotRuleId;
            }
            // The data's hashCode, as a string, serves as the ad's uid.
            String uid = String.valueOf(data.hashCode());
            ad = new RewardVideoAdImpl(this, data, uid, state);
            PtgAdNative.RewardVideoAdListener listener = owner.session.rewardListener;
            if (listener != null) listener.onRewardVideoAdLoad(ad);
        } catch (Exception e) {
            // Any exception while building the ad is reported as error 10001 and leaves ad null,
            // so nothing is posted.
            PtgAdNative.RewardVideoAdListener listener = owner.session.rewardListener;
            if (listener != null)
                listener.onError(new AdErrorImpl(10001, "没有获取到广告", null));
            ad = null;
        }
        if (ad != null) {
            // Waiting needs a context, data that asks to wait, and a non-empty rule id, which
            // becomes the cache key.
            if (owner.context != null && data.needsWait() && !TextUtils.isEmpty(data.ruleId())) {
                String key = data.ruleId();
                // Whichever side flips passed first, the timeout task or this method's fallback,
                // handles the outcome; the other backs off.
                AtomicBoolean passed = new AtomicBoolean(false);
                // 5 秒超时任务
                RewardVideoLoadTask task = new RewardVideoLoadTask(this, passed, key, state, data, ad);
                BackgroundExecutor.handler.postDelayed(task, 5000L);

                try {
                    // 注册缓存回调
                    RewardVideoCache.getInstance(owner.context).register(key, new RewardVideoCancelTask(this, passed, task, state, data, ad));
                    // Once registration succeeds, the cache callback or the timeout takes over, so
                    // nothing is posted from here.
                    return;
                } catch (Throwable t) {
                    // Registration failed: if this method wins the flag, it cancels the timeout
                    // and posts directly unless state is set; if the timeout won, it returns.
                    if (passed.compareAndSet(false, true)) {
                        // 取消超时任务
                        BackgroundExecutor.handler.removeCallbacks(task);
                        if (state.get()) {
                            return;
                        }
                    } else {
                        // 超时任务已处理，不再重复
                        return;
                    }
                }
            } else {
                if (state.get()) {
                    return;
                }
            }

            // Marks the data as posted before the background notifier is queued.
            data.posted = true;
            postResult(ad, state);
        }
    }

    /**
     * 在后台线程派发广告结果
     *
     * @param ad      广告实例
     * @param version 状态标识
     */
    public final void postResult(PtgRewardVideoAd ad, AtomicBoolean version) {
        // Delivery runs off the main thread in RewardVideoCachedNotifier, which receives the same
        // state flag.
        BackgroundExecutor.execute(new RewardVideoCachedNotifier(ad, this, version));
    }

}
