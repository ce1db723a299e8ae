package com.valnolix.ads.core.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valnolix.ads.R;
import com.valnolix.ads.common.utils.DeviceInfo;
import com.valnolix.ads.common.utils.DimenUtils;

/**
 * The click-region splash: image or video, a "点击跳转" strip near the bottom with a spreading
 * border (the hot region; a tap there is the ad click), the ad tag and the skip countdown.
 */
public class SplashRegionLayout extends BaseSplashLayout {
    private View regionView;
    private AnimatedBorderRegionDrawable regionDrawable;

    public SplashRegionLayout(Context context, Builder builder) {
        super(context, builder);
    }

    public static class Builder extends BaseSplashLayout.Builder {
        @Override
        public SplashRegionLayout build(Context context) {
            return new SplashRegionLayout(context, this);
        }
    }

    private void addRegionView() {
        TextView region = new TextView(getContext());
        region.setText("点击跳转详情页或第三方应用");
        region.setTextColor(Color.WHITE);
        region.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        region.setGravity(Gravity.CENTER);
        region.setBackgroundResource(R.drawable.valnolix_region_bg_80);
        regionDrawable = new AnimatedBorderRegionDrawable(getContext());
        region.setForeground(regionDrawable);
        region.setOnClickListener(new SplashRegionClickListener(this));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, DimenUtils.dpToPx(getContext(), 56));
        params.gravity = Gravity.BOTTOM;
        params.leftMargin = DimenUtils.dpToPx(getContext(), 24);
        params.rightMargin = DimenUtils.dpToPx(getContext(), 24);
        params.bottomMargin = DimenUtils.dpToPx(getContext(), 100);
        addView(region, params);
        if (withAnimation) {
            regionDrawable.start();
        }
        regionView = region;
    }

    private void addAdvertisementView() {
        View advertisementView = new AdvertisementView.Builder().setHeight(31).setCreativeId(creativeId).build(getContext());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) advertisementView.getLayoutParams();
        params.leftMargin = DimenUtils.dpToPx(getContext(), 20);
        params.topMargin = DeviceInfo.getStatusBarHeight(getContext()) + DimenUtils.dpToPx(getContext(), 11);
        addView(advertisementView, params);
    }

    private void addSkipView() {
        countdownView = new CountdownView(getContext());
        countdownView.setDuration(adConfig.duration);
        countdownView.setTextColor(Color.WHITE);
        countdownView.setTextSize(14.0f);
        countdownView.setBgColor(Color.parseColor("#80000000"));
        countdownView.setOnTouchListener(adConfig.touchListener);
        countdownView.setCountdownListener(new SplashRegionCountdownListener(this));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.END;
        params.rightMargin = DimenUtils.dpToPx(getContext(), 20);
        params.topMargin = DeviceInfo.getStatusBarHeight(getContext()) + DimenUtils.dpToPx(getContext(), 11);
        addView(countdownView, params);
    }

    @Override
    public void initView() {
        setClipChildren(false);
        addImageView();
        addVideoView();
        addRegionView();
        addAdvertisementView();
        addSkipView();
    }

    @Override
    public View getHotRegionView() {
        return regionView;
    }

    @Override
    public ShakeView getShakeView() {
        return null;
    }

    @Override
    public void stopInteractionAnimation() {
        if (regionDrawable != null) {
            regionDrawable.stop();
        }
    }
}
