package com.valnolix.ads.core.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import com.valnolix.ads.common.utils.DimenUtils;

/**
 * A FrameLayout with a background color and rounded corners that clip its children.
 */
public final class RoundLayout extends FrameLayout {
    private final GradientDrawable background = new GradientDrawable();
    private float radiusPx;

    public RoundLayout(Context context) {
        super(context);
        setBackground(background);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radiusPx);
            }
        });
        setClipToOutline(true);
    }

    public void setBgColor(String color) {
        background.setColor(Color.parseColor(color));
    }

    /** Radius in dp. */
    public void setRadius(int radiusDp) {
        radiusPx = DimenUtils.dpToPx(getContext(), radiusDp);
        background.setCornerRadius(radiusPx);
        invalidateOutline();
    }
}
