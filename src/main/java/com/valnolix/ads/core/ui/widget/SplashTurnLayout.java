/*
 * Builds the turn variant of the splash ad with the same stacking as the scroll layout: image,
 * video, a zero-height bottom guide container holding a TurnGuideView and a 70dp action text view,
 * then the ad label and the countdown. Instead of a hot-region view it reports a click rectangle.
 * getClickRect turns the icon bounds that TurnGuideView computes for the container's current size
 * into a padded square in screen coordinates, kept above the action view. The guide animation runs
 * between attach and detach when withAnimation is set.
 */
package com.valnolix.ads.core.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.valnolix.ads.common.utils.DeviceInfo;
import com.valnolix.ads.common.utils.DimenUtils;
import com.valnolix.ads.common.video.VideoPlayerView;

/**
 * 闪屏广告-屏幕旋转跳转界面
 */
public class SplashTurnLayout extends BaseSplashLayout {
    private static final float DETAIL_CENTER_Y_RATIO = 0.72f;
    /**
     * The action view's height and bottom margin are also used by getClickRect to recompute the
     * action view's top, so changes here must stay in step with createActionLayoutParams.
     */
    private static final int ACTION_BOTTOM_MARGIN_DP = 16;
    private static final int ACTION_HEIGHT_DP = 70;
    private static final int ACTION_HORIZONTAL_MARGIN_DP = 25;
    /**
     * Padding added on each side of the icon's width, and the lower limit on the side of the click
     * square.
     */
    private static final int ICON_HIT_PADDING_DP = 12;
    private static final int MIN_ICON_HIT_SIZE_DP = 48;
    private static final float TITLE_CENTER_Y_RATIO = 0.34f;
    /**
     * Read by getClickRect; it stays null until initView runs.
     */
    private FrameLayout guideContainer;
    TurnGuideView guideView;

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

    private void addGuideView() {
        FrameLayout container = new FrameLayout(getContext());
        // A height of 0, as in the scroll layout; the listener added below receives this
        // container.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0);
        layoutParams.gravity = Gravity.BOTTOM;
        container.setLayoutParams(layoutParams);
        container.setClipChildren(false);
        guideView = new TurnGuideView(getContext());
        container.addView(guideView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        container.addView(createActionView(), createActionLayoutParams());
        addView(container);
        guideContainer = container;
        addOnLayoutChangeListener(new SplashTurnLayoutListener(this, container));
    }

    private void addSkipView() {
        countdownView = new CountdownView(getContext());
        countdownView.setDuration(adConfig.duration);
        countdownView.setTextColor(0xFFFFFFFF);
        countdownView.setTextSize(14.0f);
        countdownView.setBgColor(Color.parseColor("#80000000"));
        countdownView.setOnTouchListener(adConfig.touchListener);
        countdownView.setOnClickListener(new SplashTurnClickListener(this));
        countdownView.setCountdownListener(new TurnCountdownListener(this));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.END;
        params.rightMargin = DimenUtils.dpToPx(getContext(), 20);
        params.topMargin = DeviceInfo.getStatusBarHeight(getContext()) + DimenUtils.dpToPx(getContext(), 11);
        addView(countdownView, params);
    }

    private FrameLayout.LayoutParams createActionLayoutParams() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, DimenUtils.dpToPx(getContext(), ACTION_HEIGHT_DP));
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        layoutParams.leftMargin = DimenUtils.dpToPx(getContext(), ACTION_HORIZONTAL_MARGIN_DP);
        layoutParams.rightMargin = DimenUtils.dpToPx(getContext(), ACTION_HORIZONTAL_MARGIN_DP);
        layoutParams.bottomMargin = DimenUtils.dpToPx(getContext(), ACTION_BOTTOM_MARGIN_DP);
        return layoutParams;
    }

    private View createActionView() {
        ActionViewConfig actionViewConfig = new ActionViewConfig();
        actionViewConfig.title = "\u626d\u4e00\u626d\u6216\u70b9\u51fb\u56fe\u6807";
        actionViewConfig.titleTextSize = 18.0f;
        actionViewConfig.titleCenterYRatio = TITLE_CENTER_Y_RATIO;
        actionViewConfig.detail = "\u8df3\u8f6c\u81f3\u7b2c\u4e09\u65b9\u5e94\u7528\u6216\u8be6\u60c5\u9875";
        actionViewConfig.detailTextSize = 12.0f;
        actionViewConfig.detailCenterYRatio = DETAIL_CENTER_Y_RATIO;
        actionViewConfig.shadowRadius = 9.0f;
        actionViewConfig.shadowDx = 3.0f;
        actionViewConfig.shadowDy = 0.0f;
        // -16777216 is 0xFF000000, opaque black.
        actionViewConfig.shadowColor = -16777216;
        return new ShadowTextView(getContext(), actionViewConfig);
    }

    private void updateMutePosition() {
        VideoPlayerView videoView = getVideoView();
        if (videoView == null) {
            return;
        }
        // The runnable waits until countdownView is attached; it is skipped without a video view.
        countdownView.post(new TurnMuteRunnable(this, videoView));
    }

    @Override
    public Rect getClickRect() {
        Rect rect = new Rect();
        FrameLayout frameLayout = guideContainer;
        // An all-zero Rect is returned before initView has run and while the container has no size
        // yet.
        if (frameLayout == null) {
            return rect;
        }
        int width = frameLayout.getWidth();
        int height = guideContainer.getHeight();
        if (width <= 0 || height <= 0) {
            return rect;
        }
        RectF rectF = new RectF();
        // computeIconBounds gets the container's own width and height, so rectF is in container
        // coordinates.
        TurnGuideView.computeIconBounds(width, height, rectF);
        float dpToPx = DimenUtils.dpToPx(getContext(), ICON_HIT_PADDING_DP);
        // The side is the larger of 48dp and the icon width plus 12dp on each side; at density 3
        // with a 90px icon it is max(144, 36 * 2 + 90 = 162) = 162, so halfSide is 81.
        float max = Math.max(DimenUtils.dpToPx(getContext(), MIN_ICON_HIT_SIZE_DP), (dpToPx * 2.0f) + rectF.width());
        float halfSide = max / 2.0f;
        // 热区底部不超过操作区域顶部
        int actionTop = (height - DimenUtils.dpToPx(getContext(), 16)) - DimenUtils.dpToPx(getContext(), ACTION_HEIGHT_DP);
        // The square is centred on the icon and clamped to the container. For an icon centred at
        // (540, 250) with halfSide 81 this gives left 459, top 169, right 621 and bottom min(342,
        // 331) = 331. A negative actionTop is clamped to 0, which leaves no height.
        Rect hitRect = new Rect(
                Math.max(0, Math.round(rectF.centerX() - halfSide)),
                Math.max(0, Math.round(rectF.centerY() - halfSide)),
                Math.min(width, Math.round(rectF.centerX() + halfSide)),
                Math.min(Math.max(0, actionTop), Math.round(rectF.centerY() + halfSide))
        );
        // Clamping can collapse the square, for example when actionTop is at or above its top
        // edge; an empty square falls back to the all-zero Rect.
        if (hitRect.isEmpty()) {
            return rect;
        }
        int[] location = new int[2];
        // The offset moves the square from container coordinates to screen coordinates.
        guideContainer.getLocationOnScreen(location);
        hitRect.offset(location[0], location[1]);
        return hitRect;
    }

    @Override
    public ShakeView getShakeView() {
        // The turn variant has no shake view; the tap area comes from getClickRect instead.
        return null;
    }

    @Override
    public View getHotRegionView() {
        return null;
    }

    @Override
    public void initView() {
        setClipChildren(false);
        addImageView();
        addVideoView();
        addGuideView();
        addAdvertisementView();
        addSkipView();
        // Must come after addSkipView, because it posts on countdownView.
        updateMutePosition();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // If the layout is attached before the guide has been laid out, the height is 0 and no
        // animation starts here.
        if (guideView != null && guideView.getHeight() > 0 && withAnimation) {
            guideView.startAnimation();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // stopInteractionAnimation checks for null, so detaching before initView does nothing.
        stopInteractionAnimation();
    }

    @Override
    public void stopInteractionAnimation() {
        if (guideView != null) {
            guideView.stopAnimation();
        }
    }

    public SplashTurnLayout(Context context) {
        super(context);
    }

    public static class Builder extends BaseSplashLayout.Builder {
        @Override
        public SplashTurnLayout build(Context context) {
            return new SplashTurnLayout(context, this);
        }
    }

    /**
     * Used by Builder.build, which passes itself to the base class.
     */
    public SplashTurnLayout(Context context, Builder builder) {
        super(context, builder);
    }

}
