/*
 * Runs once before the next draw of an express ad container and corrects the container's width
 * against the room its parent offers. That room is the parent's width minus its horizontal padding
 * and minus the view's own left and right margins. It then picks one of three cases: a
 * wrap_content parent shrinks the view to fit, a non-positive widthDp makes it match_parent, and a
 * fixed dp width that would overflow also falls back to match_parent. Whenever it changes layout
 * params it returns false, so the current frame is skipped and redrawn with the new width.
 */
package com.valnolix.ads.core.nativeex;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.valnolix.ads.common.utils.DimenUtils;

public final class ExpressWidthAdjuster implements ViewTreeObserver.OnPreDrawListener {

    public final NativeExpressAd ad;
    public final View view;
    public final int widthDp;

    public ExpressWidthAdjuster(NativeExpressAd ad, FrameLayout view, int widthDp) {
        this.ad = ad;
        this.view = view;
        this.widthDp = widthDp;
    }

    @Override
    public boolean onPreDraw() {
        // Removing itself first makes the adjustment one-shot; otherwise every later frame,
        // including the relayout it triggers, would run it again.
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        final ViewParent parent = view.getParent();
        // With no View parent there is no width to compare against, so drawing goes ahead
        // unchanged.
        if (!(parent instanceof View)) return true;

        final View parentView = (View) parent;
        int margins = 0;
        final android.view.ViewGroup.LayoutParams vlp = view.getLayoutParams();
        if (vlp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) vlp;
            margins = mlp.leftMargin + mlp.rightMargin;
        }
        final int available = parentView.getWidth()
                - parentView.getPaddingLeft()
                - parentView.getPaddingRight()
                - margins;

        // One dp in pixels is the tolerance: an overflow must exceed it before the width is
        // changed.
        final int threshold = DimenUtils.dp2px(ad.context, 1f);

        final ViewGroup.LayoutParams plp = parentView.getLayoutParams();
        // This path never looks at widthDp, and it shrinks the view only when its measured width
        // overflows the available space.
        if (plp != null && plp.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            final int measured = view.getMeasuredWidth();
            if (available > 0 && (measured - available) > threshold) {
                // Parent wraps its content: shrink the view to the available width
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                if (lp == null) {
                    lp = new ViewGroup.LayoutParams(available, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                lp.width = available;
                view.setLayoutParams(lp);
                return false;
            }
            return true;
        }

        if (widthDp <= 0) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp == null) {
                lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            view.setLayoutParams(lp);
            return false;
        }

        final int fixedPx = DimenUtils.dp2px(ad.context, widthDp);
        // Example: widthDp 400 at density 3 gives about 1200px; against 1080px available, the
        // 120px overflow exceeds the threshold, so the view stretches to its parent instead.
        if (available > 0 && (fixedPx - available) > threshold) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp == null) {
                lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            view.setLayoutParams(lp);
            return false;
        }
        return true;
    }
}
