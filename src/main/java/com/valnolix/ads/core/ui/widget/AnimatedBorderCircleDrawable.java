package com.valnolix.ads.core.ui.widget;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * A white ring that grows from the circle's edge and fades, over and over.
 */
public final class AnimatedBorderCircleDrawable extends Drawable {
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float currentRadius;
    public float maxRadius;
    private ValueAnimator animator;

    public AnimatedBorderCircleDrawable() {
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(4f);
        borderPaint.setColor(0xFFFFFFFF);
    }

    public void start() {
        maxRadius = Math.min(getBounds().width(), getBounds().height()) / 3f;
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new AnimatedBorderCircleUpdateListener(this));
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (currentRadius > 0) {
            canvas.drawCircle(getBounds().exactCenterX(), getBounds().exactCenterY(), currentRadius, borderPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        borderPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        borderPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
