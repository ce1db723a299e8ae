/*
 * Runs after the container's global layout. It sizes the container's width from the
 * ExpressRegionLayout and picks its background: an animated region drawable when withAnimation is
 * set, otherwise a static resource.
 */
package com.valnolix.ads.core.ui.widget;

import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.valnolix.ads.R;

public final class ExpressRegionGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    // 持有对外部 ExpressRegionLayout 和 RelativeLayout 的引用
    public final ExpressRegionLayout expressRegionLayout;
    public final RelativeLayout container;

    // 构造函数:传入外部对象引用
    public ExpressRegionGlobalLayoutListener(ExpressRegionLayout layout, RelativeLayout containerLayout) {
        expressRegionLayout = layout;
        container = containerLayout;
    }

    @Override
    public void onGlobalLayout() {
        // 禁止重复触发
        container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // 容器宽度为父布局宽度减去左右边距
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) container.getLayoutParams();
        // With a 1080-pixel-wide parent and 40-pixel margins on each side, the width becomes 1080
        // − 40 − 40 = 1000. The parent width only has a real value because this runs after layout.
        lp.width = expressRegionLayout.getWidth() - lp.rightMargin - lp.leftMargin;
        if (expressRegionLayout.withAnimation) {
            // The new drawable is stored on the layout before start() is called, so the layout
            // keeps a reference to the drawable it animates.
            expressRegionLayout.regionDrawable = new AnimatedBorderRegionDrawable(expressRegionLayout.getContext());
            container.setBackground(expressRegionLayout.regionDrawable);
            expressRegionLayout.regionDrawable.start();
        } else {
            container.setBackgroundResource(R.drawable.valnolix_region_bg_80);
        }
    }
}
