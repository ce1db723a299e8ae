/*
 * Builds the shake variant of the splash ad from image, video, a 110dp ShakeView centred near the
 * bottom, the ad label at top left and the countdown at top right, added in that order so later
 * views draw on top. The ShakeView is exposed through getShakeView, while getHotRegionView reports
 * none. When withAnimation is set, the ShakeView's animation starts as soon as it is created and
 * again on each attach, and the view is hidden on detach.
 */
package com.valnolix.ads.core.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.valnolix.ads.common.utils.DeviceInfo;
import com.valnolix.ads.common.utils.DimenUtils;
import com.valnolix.ads.common.video.VideoPlayerView;

/**
 * 闪屏广告-摇一摇跳转界面
 */
public class SplashShakeLayout extends BaseSplashLayout {
    private ShakeView shakeView;

    private void addAdvertisementView() {
        View advertisementView = new AdvertisementView.Builder()
                .setHeight(31)
                .setCreativeId(creativeId)
                .build(getContext());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) advertisementView.getLayoutParams();
        params.leftMargin = DimenUtils.dpToPx(getContext(), 20);
        params.topMargin = DeviceInfo.getStatusBarHeight(getContext()) + DimenUtils.dpToPx(getContext(), 11);
        advertisementView.setLayoutParams(params);
        addView(advertisementView);
    }

    private void addShakeView() {
        // A local is built first and stored in the field only at the end, so getShakeView returns
        // null until this method completes.
        ShakeView shakeView = new ShakeView(getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DimenUtils.dpToPx(getContext(), 110), DimenUtils.dpToPx(getContext(), 110));
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // The square sits 82dp above the bottom edge; at density 3 the 330px square ends 246px up
        // from the bottom.
        layoutParams.bottomMargin = DimenUtils.dpToPx(getContext(), 82);
        shakeView.setLayoutParams(layoutParams);
        addView(shakeView);
        // This starts before the view is attached; onAttachedToWindow starts it again once
        // attached.
        if (withAnimation) {
            shakeView.startAnimation();
        }
        this.shakeView = shakeView;
    }

    private void addSkipView() {
        countdownView = new CountdownView(getContext());
        countdownView.setDuration(adConfig.duration);
        // Opaque white, the same value the other splash layouts pass as 0xFFFFFFFF.
        countdownView.setTextColor(Color.parseColor("#FFFFFFFF"));
        countdownView.setTextSize(14.0f);
        countdownView.setBgColor(Color.parseColor("#80000000"));
        countdownView.setOnTouchListener(adConfig.touchListener);
        countdownView.setOnClickListener(new SplashShakeClickListener(this));
        countdownView.setCountdownListener(new SplashShakeCountdownListener(this));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // RIGHT stays on the right in right-to-left layouts, unlike the END used by the scroll and
        // turn layouts.
        params.gravity = Gravity.RIGHT;
        params.rightMargin = DimenUtils.dpToPx(getContext(), 20);
        params.topMargin = DeviceInfo.getStatusBarHeight(getContext()) + DimenUtils.dpToPx(getContext(), 11);
        addView(countdownView, params);
    }

    private void updateMutePosition() {
        VideoPlayerView videoView = getVideoView();
        if (videoView == null) {
            return;
        }
        // The runnable waits until countdownView is attached; nothing is posted without a video
        // view.
        countdownView.post(new SplashShakeCountdownRunnable(this, videoView));
    }

    @Override
    public View getHotRegionView() {
        // This variant offers no hot-region view; the shake view is its interaction point.
        return null;
    }

    @Override
    public ShakeView getShakeView() {
        return shakeView;
    }

    @Override
    public void initView() {
        setClipChildren(false);
        addImageView();
        addVideoView();
        addShakeView();
        addAdvertisementView();
        addSkipView();
        // Must come after addSkipView, because it posts on countdownView.
        updateMutePosition();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (shakeView != null && withAnimation) {
            shakeView.startAnimation();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // hide is only called when withAnimation is set, matching the condition used to start the
        // animation.
        if (shakeView != null && withAnimation) {
            shakeView.hide();
        }
    }

    public SplashShakeLayout(Context context) {
        super(context);
    }

    public SplashShakeLayout(Context context, Builder builder) {
        super(context, builder);
    }

    public static class Builder extends BaseSplashLayout.Builder {
        @Override
        public SplashShakeLayout build(Context context) {
            return new SplashShakeLayout(context, this);
        }
    }

}
