/*
 * Adds a ShakeView prompt at the bottom center of the express ad layout and exposes it through
 * getShakeView, with no hot region. initView must compute the bottom margin and size before
 * addShakeView reads those fields, because both fields start at 0. The view's animation starts
 * when it is built and again on each attach, and the view is hidden on detach.
 */
package com.valnolix.ads.core.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.valnolix.ads.common.utils.DimenUtils;
import com.valnolix.ads.core.ValnoLixAdSlot;
import com.valnolix.ads.core.modle.AdEntry;
import com.valnolix.ads.core.modle.AdSlotConfig;

public class ExpressShakeLayout extends BaseExpressLayout {

    /**
     * All sizes and margins below are dp values converted with DimenUtils.dpToPx.
     */
    private static final float SHAKE_TEXT_SIZE = 12f;
    private static final float HAND_SIZE = 30.68f;
    private static final float INTER_FULL_MARGIN_BOTTOM = 131;
    private static final float INTER_HALF_MARGIN_BOTTOM = 151;
    private static final float INTER_FULL_SHAKE_SIZE = 110;
    private static final float INTER_HALF_SHAKE_SIZE = 90;


    private ShakeView shakeView;
    private float shakeSize;
    private float shakeMarginBottom;

    public ExpressShakeLayout(Context context, AdEntry ad, ValnoLixAdSlot adSlot, AdSlotConfig adSlotConfig) {
        super(context, ad, adSlot, adSlotConfig);
    }

    private void addShakeView() {
        ShakeView shakeView = new ShakeView.Builder()
                .setHandSize(HAND_SIZE)
                .setTextSize(SHAKE_TEXT_SIZE)
                .build(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                DimenUtils.dpToPx(getContext(), shakeSize),
                DimenUtils.dpToPx(getContext(), shakeSize)
        );
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        params.bottomMargin = DimenUtils.dpToPx(getContext(), shakeMarginBottom);
        shakeView.setLayoutParams(params);
        addView(shakeView);
        shakeView.startAnimation();
        this.shakeView = shakeView;
    }

    private float computeMarginBottom() {
        float shakeMarginBottom = 0;
        // Only adType 2 gets a margin: templates 9 and 10 use 131dp and any other template uses
        // 151dp, while other ad types stay at 0.
        if (valnoLixAd.info.adType == 2) {
            switch (valnoLixAd.settings.templateId) {
                case 9:
                case 10:
                    shakeMarginBottom = INTER_FULL_MARGIN_BOTTOM;
                    break;
                default:
                    shakeMarginBottom = INTER_HALF_MARGIN_BOTTOM;
                    break;
            }
        }
        return shakeMarginBottom;
    }

    private float computeShakeSize() {
        // Defaults to 90dp; only adType 2 with template 9 or 10 uses 110dp.
        float shakeSize = INTER_HALF_SHAKE_SIZE;
        if (valnoLixAd.info.adType == 2) {
            switch (valnoLixAd.settings.templateId) {
                case 9:
                case 10:
                    shakeSize = INTER_FULL_SHAKE_SIZE;
                    break;
                default:
                    shakeSize = INTER_HALF_SHAKE_SIZE;
                    break;
            }
        }
        return shakeSize;
    }

    @Override
    public ShakeView getShakeView() {
        return shakeView;
    }

    @Override
    public View getHotRegionView() {
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        setClipChildren(false);
        // Must precede addShakeView, which would otherwise lay out a 0×0 view with no margin.
        shakeMarginBottom = computeMarginBottom();
        shakeSize = computeShakeSize();
        addShakeView();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (shakeView != null) {
            // Restarts the animation that onDetachedFromWindow stopped through hide().
            shakeView.startAnimation();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (shakeView != null) {
            shakeView.hide();
        }
    }
}
