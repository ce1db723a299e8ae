package com.valnolix.ads.core.splash;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.valnolix.ads.common.track.event.TrackingEvent;
import com.valnolix.ads.core.FullScreenAd;
import com.valnolix.ads.core.ValnoLixAdSlot;
import com.valnolix.ads.core.controller.ApiExpressAdController;
import com.valnolix.ads.core.controller.TurnTriggerCallback;
import com.valnolix.ads.core.interfaces.ApiExpressContainerHolder;
import com.valnolix.ads.core.modle.AdError;
import com.valnolix.ads.core.modle.AdSlotConfig;
import com.valnolix.ads.core.ui.widget.BaseSplashLayout;
import com.valnolix.ads.core.ui.widget.SplashRegionLayout;
import com.valnolix.ads.core.ui.widget.SplashScrollLayout;
import com.valnolix.ads.core.ui.widget.SplashShakeLayout;
import com.valnolix.ads.core.ui.widget.SplashTurnLayout;
import com.valnolix.ads.core.utils.TurnTracker;
import com.valnolix.ads.core.utils.TurnUtils;

/**
 * A splash ad (slot adType 5): shown in the host's container as a shake (open way 1), swipe (2),
 * twist (4) or click-region (other) layout with the image, or the video for template 2; the
 * countdown's end or skip dismisses it, a tap (or a twist) opens the ad.
 */
public final class ValnoLixSplashAd extends FullScreenAd implements ApiExpressContainerHolder {
    /** Degrees of twist that count as a turn. */
    public static final double TURN_ANGLE = 35;

    public final ValnoLixSplashListener listener;
    public BaseSplashLayout layout;
    public TurnUtils turnUtils;
    public ApiExpressAdController controller;
    public final TrackingEvent event = new TrackingEvent();

    public ValnoLixSplashAd(Context context, ValnoLixAdSlot slot, ValnoLixSplashListener listener) {
        super(context, slot);
        this.listener = listener;
    }

    @Override
    public TrackingEvent trackingEvent() {
        return event;
    }

    @Override
    public void onLoaded() {
        if (listener != null) {
            listener.onAdLoaded(data);
        }
    }

    @Override
    public void onLoadError(AdError error) {
        if (listener != null) {
            listener.onNoAd(error);
        }
    }

    public void show(ViewGroup container) {
        if (!isValid() || container == null) {
            if (listener != null) {
                listener.onShowError(notReady());
            }
            return;
        }
        final AdSlotConfig config = newConfig();
        int openWay = entry.settings.layout;
        BaseSplashLayout.Builder builder = openWay == 1 ? new SplashShakeLayout.Builder()
                : openWay == 2 ? new SplashScrollLayout.Builder()
                : openWay == 4 ? new SplashTurnLayout.Builder() : new SplashRegionLayout.Builder();
        builder.setAdData(entry).setConfig(config).setCreativeId(entry.info.creativeId)
                .setMainImgUrl(entry.info.gifUrl).setVideoUrl(entry.info.videoUrl)
                .setVideoCoverUrl(TextUtils.isEmpty(entry.info.coverUrl) ? entry.info.gifUrl : entry.info.coverUrl)
                .withAnimation(true);
        BaseSplashLayout splashLayout = builder.build(container.getContext());
        layout = splashLayout;
        controller = new ApiExpressAdController(this, new Runnable() {
            @Override
            public void run() {
                config.endConfig.handleClick();
            }
        });
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                controller.clicked = false;
                controller.performClick();
            }
        };
        splashLayout.setOnClickListener(click);
        if (splashLayout.getHotRegionView() != null) {
            splashLayout.getHotRegionView().setOnClickListener(click);
        }
        container.addView(splashLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        shownView = splashLayout;
        shown = true;
        if (splashLayout.getImageView() != null && !TextUtils.isEmpty(entry.info.gifUrl)) {
            com.valnolix.ads.common.utils.ImageLoader.getInstance().loadBitmapInto(entry.info.gifUrl, splashLayout.getImageView(),
                    new com.valnolix.ads.common.utils.ViewImageCallback(splashLayout.getImageView()));
        }
        if (splashLayout instanceof SplashTurnLayout) {
            turnUtils = new TurnUtils(0, TURN_ANGLE);
            turnUtils.start(new TurnTracker(turnUtils, new TurnTriggerCallback(controller)));
        }
        splashLayout.startCountdown();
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
        dismiss();
    }

    @Override
    public void onResult(int result) {
        dismiss();
    }

    private void dismiss() {
        if (shownView == null) {
            return;
        }
        if (turnUtils != null) {
            turnUtils.stop();
        }
        if (controller != null) {
            controller.closed = true;
        }
        layout.stopCountdown();
        layout.stopInteractionAnimation();
        removeShown();
        if (listener != null) {
            listener.onAdDismissed();
        }
    }
}
