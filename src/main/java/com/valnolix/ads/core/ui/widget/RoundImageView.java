package com.valnolix.ads.core.ui.widget;

import android.content.Context;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

/**
 * An ImageView clipped to rounded corners (radius in px).
 */
public final class RoundImageView extends ImageView {
    private int cornerPx;

    public RoundImageView(Context context) {
        super(context);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerPx);
            }
        });
        setClipToOutline(true);
    }

    public void setCornerParams(int radiusPx) {
        this.cornerPx = radiusPx;
        invalidateOutline();
    }
}
