package com.valnolix.ads.core.reward;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.valnolix.ads.common.utils.MainThread2;
import com.valnolix.ads.common.video.cache.CacheListener;
import com.valnolix.ads.common.video.cache.VideoCacheManager;
import com.valnolix.ads.core.FullScreenAd;
import com.valnolix.ads.core.ValnoLixAdSlot;
import com.valnolix.ads.core.modle.AdError;
import com.valnolix.ads.core.modle.AdSlotConfig;
import com.valnolix.ads.core.ui.widget.RewardAdLayout;

import java.io.File;

/**
 * A reward video ad (slot adType 18): loads, caches its video, and shows it full screen in a
 * RewardAdLayout. The countdown's end or a finished task earns the reward; skip asks again first
 * (second confirm), and giving up skips the ad.
 */
public final class ValnoLixRewardVideoAd extends FullScreenAd {
    public final ValnoLixRewardVideoAdListener listener;
    public RewardAdLayout layout;
    public boolean rewarded;

    public ValnoLixRewardVideoAd(Context context, ValnoLixAdSlot slot, ValnoLixRewardVideoAdListener listener) {
        super(context, slot);
        this.listener = listener;
    }

    @Override
    public void onLoaded() {
        if (listener != null) {
            listener.onAdLoaded(data);
        }
        String videoUrl = entry.info.videoUrl;
        VideoCacheManager cache = VideoCacheManager.getInstance();
        if (TextUtils.isEmpty(videoUrl) || cache.diskCache.get(videoUrl) != null) {
            cached();
            return;
        }
        cache.download(videoUrl, new CacheListener() {
            @Override
            public void onCacheLoaded(File file, int sourceType) {
                MainThread2.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        cached();
                    }
                });
            }

            @Override
            public void onCacheFailed(String reason) {
                MainThread2.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        cached();
                    }
                });
            }
        });
    }

    private void cached() {
        if (listener != null && !destroyed) {
            listener.onVideoCached();
        }
    }

    @Override
    public void onLoadError(AdError error) {
        if (listener != null) {
            listener.onNoAd(error);
        }
    }

    public void show(Activity activity) {
        if (!isValid()) {
            if (listener != null) {
                listener.onShowError(notReady());
            }
            return;
        }
        final AdSlotConfig config = newConfig();
        final RewardAdLayout rewardLayout = new RewardAdLayout(activity, entry, slot, config);
        if (!showOver(activity, rewardLayout)) {
            if (listener != null) {
                listener.onShowError(notReady());
            }
            return;
        }
        layout = rewardLayout;
        rewardLayout.setBackgroundColor(Color.BLACK);
        rewardLayout.setTargetActivity(activity);
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                config.endConfig.handleClick();
            }
        };
        if (rewardLayout.getAdView() != null) {
            rewardLayout.getAdView().setOnClickListener(click);
        }
        if (rewardLayout.getHotRegionView() != null) {
            rewardLayout.getHotRegionView().setOnClickListener(click);
        }
        if (rewardLayout.getBiuBiuView() != null) {
            rewardLayout.getBiuBiuView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rewardLayout.enableCalculatedSessionTime(true);
                    config.endConfig.handleClick();
                }
            });
        }
        if (rewardLayout.getRewardView() != null) {
            rewardLayout.getRewardView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rewardLayout.canGetReward()) {
                        onResult(1);
                    } else {
                        rewardLayout.continueWatchAd();
                    }
                }
            });
        }
        if (listener != null) {
            listener.onAdPresent();
        }
    }

    @Override
    public void onClicked() {
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    @Override
    public void onSkip(int remaining) {
        if (shownView == null) {
            return;
        }
        if (listener != null) {
            listener.onVideoSkipped();
        }
        dismiss();
    }

    @Override
    public void onResult(int result) {
        if (shownView == null) {
            return;
        }
        if (listener != null) {
            if (result == 2) {
                listener.onVideoAdComplete();
            }
            if (!rewarded) {
                rewarded = true;
                listener.onVideoRewarded();
            }
        }
        dismiss();
    }

    private void dismiss() {
        if (layout != null) {
            layout.release();
            if (layout.getVideoView() != null) {
                layout.getVideoView().release();
            }
        }
        removeShown();
        if (listener != null) {
            listener.onAdDismissed();
        }
    }
}
