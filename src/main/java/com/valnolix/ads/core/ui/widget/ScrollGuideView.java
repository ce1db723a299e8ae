package com.valnolix.ads.core.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * The swipe-up guide of a scroll splash: three chevrons that light up from the bottom, repeating.
 */
public final class ScrollGuideView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    float phase;

    public ScrollGuideView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6f);
        paint.setColor(Color.WHITE);
    }

    public void startAnimation() {
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(1200);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator a) {
                    phase = (float) a.getAnimatedValue();
                    invalidate();
                }
            });
        }
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    public void stopAnimation() {
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float step = getHeight() / 8f;
        for (int i = 0; i < 3; i++) {
            float y = getHeight() / 2f + step * (1 - i);
            int lit = (int) (phase * 3) == i ? 255 : 110;
            paint.setAlpha(lit);
            canvas.drawLine(cx - step, y + step / 2, cx, y - step / 2, paint);
            canvas.drawLine(cx, y - step / 2, cx + step, y + step / 2, paint);
        }
    }
}
