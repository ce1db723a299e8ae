/*
 * Builds a full-screen splash ad from children stacked in the order initView adds them, so later
 * ones draw on top: image, video, a bottom-anchored guide container holding an animated
 * ScrollGuideView under a shadowed text view, the ad label at top left and the countdown at top
 * right. The guide container starts with zero height, is handed to a layout-change listener, and
 * is what getHotRegionView reports. Every touch reaching this layout is first shown to the
 * optional swipe observer, then dispatched normally. The guide animation runs between attach and
 * detach when withAnimation is set.
 */
package com.valnolix.ads.core.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.valnolix.ads.common.utils.DeviceInfo;
import com.valnolix.ads.common.utils.DimenUtils;
import com.valnolix.ads.common.video.VideoPlayerView;

/**
 * 闪屏广告-向上滑动跳转布局
 */
public class SplashScrollLayout extends BaseSplashLayout {
    private static final float DETAIL_CENTER_Y_RATIO = 0.6f;
    private static final float TITLE_CENTER_Y_RATIO = 0.43f;
    ScrollGuideView guideView;
    private View interactionView;
    private OnTouchListener swipeTouchObserver;

    private void addAdvertisementView() {
        View advertisementView = new AdvertisementView.Builder()
                .setHeight(31)
                .setCreativeId(creativeId)
                .build(getContext());
        // The cast relies on the built view already carrying FrameLayout params; null or another
        // params type would throw here.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) advertisementView.getLayoutParams();
        params.leftMargin = DimenUtils.dpToPx(getContext(), 20);
        // Status bar height plus 11dp keeps the label below the status bar and level with the
        // countdown, which uses the same sum; at density 3 with a 72px bar this is 72 + 33 =
        // 105px.
        params.topMargin = DeviceInfo.getStatusBarHeight(getContext()) + DimenUtils.dpToPx(getContext(), 11);
        advertisementView.setLayoutParams(params);
        addView(advertisementView);
    }

    private void addGuideView() {
        FrameLayout container = new FrameLayout(getContext());
        // A height of 0 means the container shows nothing until a later layout gives it a height;
        // the listener added at the end of this method receives this same container.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0);
        layoutParams.gravity = Gravity.BOTTOM;
        container.setLayoutParams(layoutParams);
        // With clipping off, the guide and action views may draw past the container's edges, which
        // matters while its height is still small.
        container.setClipChildren(false);
        guideView = new ScrollGuideView(getContext());
        container.addView(guideView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        container.addView(createActionView(), new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(container);
        // Kept so getHotRegionView can return it; before initView runs, that getter returns null.
        interactionView = container;
        addOnLayoutChangeListener(new SplashScrollLayoutListener(this, container));
    }

    private void addSkipView() {
        countdownView = new CountdownView(getContext());
        countdownView.setDuration(adConfig.duration);
        countdownView.setTextColor(0xFFFFFFFF);
        countdownView.setTextSize(14.0f);
        countdownView.setBgColor(Color.parseColor("#80000000"));
        // The configured touch listener sees touches on the countdown ahead of the click listener
        // set below.
        countdownView.setOnTouchListener(adConfig.touchListener);
        countdownView.setOnClickListener(new SplashScrollClickListener(this));
        countdownView.setCountdownListener(new SplashScrollCountdownListener(this));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // END flips to the left edge in right-to-left layouts.
        params.gravity = Gravity.END;
        params.rightMargin = DimenUtils.dpToPx(getContext(), 20);
        params.topMargin = DeviceInfo.getStatusBarHeight(getContext()) + DimenUtils.dpToPx(getContext(), 11);
        addView(countdownView, params);
    }

    private View createActionView() {
        ActionViewConfig actionViewConfig = new ActionViewConfig();
        actionViewConfig.title = "\u5411\u4e0a\u6ed1\u52a8\u6216\u70b9\u51fb";
        actionViewConfig.titleTextSize = 25.0f;
        actionViewConfig.titleCenterYRatio = TITLE_CENTER_Y_RATIO;
        actionViewConfig.detail = "\u8df3\u8f6c\u81f3\u7b2c\u4e09\u65b9\u5e94\u7528\u6216\u8be6\u60c5\u9875";
        actionViewConfig.detailTextSize = 15.0f;
        actionViewConfig.detailCenterYRatio = DETAIL_CENTER_Y_RATIO;
        actionViewConfig.shadowRadius = 9.0f;
        actionViewConfig.shadowDx = 3.0f;
        actionViewConfig.shadowDy = 0.0f;
        actionViewConfig.shadowColor = Color.parseColor("#5D6AE4");
        return new ShadowTextView(getContext(), actionViewConfig);
    }

    private void updateMutePosition() {
        VideoPlayerView videoView = getVideoView();
        if (videoView == null) {
            return;
        }
        // post defers the runnable until the countdown view is attached and the current UI-thread
        // work has finished, so it never runs inside initView itself; without a video view nothing
        // is posted.
        countdownView.post(new SplashScrollCountdownRunnable(this, videoView));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // The observer sees every event, including those a child later consumes; its return value
        // is ignored, so it cannot stop dispatch.
        if (swipeTouchObserver != null) {
            swipeTouchObserver.onTouch(this, motionEvent);
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public View getHotRegionView() {
        return interactionView;
    }

    @Override
    public ShakeView getShakeView() {
        return null;
    }

    @Override
    public void initView() {
        // Turned off so that this layout's children are not clipped to their own bounds.
        setClipChildren(false);
        addImageView();
        addVideoView();
        addGuideView();
        addAdvertisementView();
        addSkipView();
        // Must come after addSkipView, because it posts on countdownView, which is null before
        // that.
        updateMutePosition();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // If the layout is attached before the guide has been laid out, the height is still 0 and
        // no animation starts here.
        if (guideView != null && guideView.getHeight() > 0 && withAnimation) {
            guideView.startAnimation();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // stopInteractionAnimation checks for null, so detaching before initView has run does
        // nothing.
        stopInteractionAnimation();
    }

    public void setSwipeTouchObserver(OnTouchListener swipeTouchObserver) {
        this.swipeTouchObserver = swipeTouchObserver;
    }

    @Override
    public void stopInteractionAnimation() {
        if (guideView != null) {
            guideView.stopAnimation();
        }
    }

    public SplashScrollLayout(Context context) {
        super(context);
    }

    public SplashScrollLayout(Context context, Builder builder) {
        super(context, builder);
    }

    public static class Builder extends BaseSplashLayout.Builder {
        @Override
        public SplashScrollLayout build(Context context) {
            return new SplashScrollLayout(context, this);
        }
    }

}
