package com.valnolix.ads.core.ui.widget;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/**
 * Straight-line interpolation between two points.
 */
public final class PointFEvaluator implements TypeEvaluator<PointF> {
    @Override
    public PointF evaluate(float fraction, PointF start, PointF end) {
        return new PointF(start.x + (end.x - start.x) * fraction, start.y + (end.y - start.y) * fraction);
    }
}
