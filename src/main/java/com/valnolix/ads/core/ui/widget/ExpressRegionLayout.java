/*
 * Adds a tap prompt near the bottom of the express ad layout. After the base initView runs, a
 * RelativeLayout holding a centered white label, with a hand to its right, is added and exposed
 * through getHotRegionView, and no shake view is provided. Most dp sizes are divided by
 * templateViewFactory.scale, so the region grows or shrinks with the template. The hand is an
 * animated RippleHandView when withAnimation is set, otherwise a static bitmap from assets.
 */
package com.valnolix.ads.core.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnolix.ads.common.utils.DimenUtils;
import com.valnolix.ads.core.ValnoLixAdSlot;
import com.valnolix.ads.core.ValnoLixAssets;
import com.valnolix.ads.core.modle.AdEntry;
import com.valnolix.ads.core.modle.AdSlotConfig;

public class ExpressRegionLayout extends BaseExpressLayout {

    /**
     * A fixed id lets the hand's RIGHT_OF rule refer to the label.
     */
    private static final int REGION_TEXT_ID = 1002;
    private View hotRegionView;
    /**
     * Stopped on detach when it is non-null; nothing in this class assigns it.
     */
    AnimatedBorderRegionDrawable regionDrawable;

    public ExpressRegionLayout(Context context, AdEntry ad, ValnoLixAdSlot adSlot, AdSlotConfig adSlotConfig) {
        super(context, ad, adSlot, adSlotConfig);
    }

    public ExpressRegionLayout(Context context, AdEntry ad, ValnoLixAdSlot adSlot, AdSlotConfig adSlotConfig, boolean withAnimation) {
        super(context, ad, adSlot, adSlotConfig, withAnimation);
    }

    private void addRegionLayout() {
        RelativeLayout regionLayout = new RelativeLayout(getContext());
        regionLayout.setClipChildren(false);
        ViewTreeObserver viewTreeObserver = regionLayout.getViewTreeObserver();
        // The listener receives both this layout and the region, so it can act on them once layout
        // has run.
        viewTreeObserver.addOnGlobalLayoutListener(new ExpressRegionGlobalLayoutListener(this, regionLayout));
        // The 56dp height is divided by the template scale; a scale of 2 gives 28dp.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DimenUtils.dpToPx(getContext(), 56f / templateViewFactory.scale));
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        params.leftMargin = DimenUtils.dpToPx(getContext(), 13f / templateViewFactory.scale);
        params.rightMargin = DimenUtils.dpToPx(getContext(), 13f / templateViewFactory.scale);
        // The 99.5dp scaled margin is added to getBottomLogoHeight, which returns 0 here.
        params.bottomMargin = DimenUtils.dpToPx(getContext(), 99.5f / templateViewFactory.scale) + getBottomLogoHeight();

        TextView regionText = createRegionText();
        View handView = createHands();
        regionLayout.addView(regionText);
        regionLayout.addView(handView);
        addView(regionLayout, params);
        // Keeps the whole region, label and hand together, as the hot region.
        hotRegionView = regionLayout;
    }

    private View createHands() {
        // The hand is 42dp wide at full region height with a 12dp gap, and none of these values is
        // divided by the template scale.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DimenUtils.dpToPx(getContext(), 42), ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.RIGHT_OF, REGION_TEXT_ID);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.leftMargin = DimenUtils.dpToPx(getContext(), 12);

        View handView;
        if (withAnimation) {
            RippleHandView rippleView = new RippleHandView(getContext());
            handView = rippleView;
            handView.setLayoutParams(params);
            // The ripple starts as soon as the hand is created, before it is attached.
            rippleView.startAnimation();
        } else {
            handView = new ImageView(getContext());
            ((ImageView) handView).setImageBitmap(ValnoLixAssets.getAsset2Bitmap(getContext(), "valnolix/ic_hand.png"));
            handView.setLayoutParams(params);
        }
        return handView;
    }

    private TextView createRegionText() {
        TextView regionText = new TextView(getContext());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        regionText.setId(REGION_TEXT_ID);
        regionText.setLayoutParams(lp);
        regionText.setText("点击查看详情");
        regionText.setTextColor(Color.WHITE);
        // The size is in sp, scaled like the layout: 20 / scale.
        regionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f / templateViewFactory.scale);
        regionText.setGravity(Gravity.CENTER);
        return regionText;
    }

    @Override
    public ShakeView getShakeView() {
        return null;
    }

    @Override
    public View getHotRegionView() {
        return hotRegionView;
    }

    @Override
    public void initView() {
        super.initView();
        // Together with the region's own setClipChildren(false), lets the hand's drawing extend
        // past its bounds.
        setClipChildren(false);
        addRegionLayout();
    }

    private int getBottomLogoHeight() {
        return 0;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (regionDrawable != null) {
            regionDrawable.stop();
        }
    }
}
