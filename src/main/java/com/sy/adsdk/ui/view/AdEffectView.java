/*
 * Draws one of two looping attention effects over its bounds. With effectType 0 it draws a filled
 * circle that grows from the center while fading out; with effectType 1 it draws a translucent
 * slanted stripe that sweeps from left to right. startRipple and startShine each build a
 * ValueAnimator whose updates write radius and progress and invalidate, and onDraw reads those two
 * fields to paint the frame. When a run ends and repeat is set, message 100 is queued on the
 * main-looper handler one second later. The handler then restarts whichever effect effectType
 * names, unless the view has been detached. Both start methods read the measured size, so they
 * need to be called after layout.
 */
package com.sy.adsdk.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.sy.adsdk.pkg.ScreenUtil;
import com.sy.adsdk.pkg.SdkLogger;

public class AdEffectView extends View {
    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG.
     */
    public Paint paint = new Paint(1);
    /**
     * As an ARGB int, -1 is opaque white. onDraw overrides the alpha channel in both effects, so
     * only the RGB part of this color shows as set.
     */
    public int rippleColor = -1;
    public float strokeWidth = 4.0f;
    public ValueAnimator animator = null;
    public boolean detached = false;
    /**
     * Fraction of the current run still left, from 1 at the start down to 0 at the end; the ripple
     * uses it as its alpha.
     */
    public float progress = 0.0f;
    /**
     * For the ripple this is the circle radius in pixels; for the shine it is how far the stripe
     * has travelled. Zero means nothing is drawn.
     */
    public float radius = 0.0f;
    public Path path = new Path();
    public int effectType = 0;
    /**
     * Horizontal width of the shine stripe, 10 dp converted to pixels when the view is
     * constructed.
     */
    public float stripeWidth = ScreenUtil.dpToPx(getContext(), 10.0f);
    public float stripeOffset = 0.0f;
    public boolean repeat = true;
    // Message 100 restarts the effect of the current type.
    public Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (!AdEffectView.this.detached && message.what == 100 && !AdEffectView.this.detached) {
                try {
                    if (AdEffectView.this.effectType == 0) {
                        AdEffectView.this.startRipple();
                    } else if (AdEffectView.this.effectType == 1) {
                        AdEffectView.this.startShine();
                    }
                } catch (Throwable th) {
                    SdkLogger.INSTANCE.error(th);
                }
            }
            return false;
        }
    });

    public AdEffectView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initPaint();
    }

    /**
     * Called from every constructor, so the paint carries the default color and stroke width
     * before the first draw.
     */
    public final void initPaint() {
            this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
            this.paint.setStrokeWidth(this.strokeWidth);
            this.paint.setColor(this.rippleColor);
    }

    /**
     * Grows the circle from 0 to the measured height over 800 ms. Example: with height 200 px, an
     * animated value of 50 gives progress (200 - 50) / 200 = 0.75, drawn at alpha 191.
     */
    public final void startRipple() {
            // Cancelling first leaves only one animator driving radius and progress.
            resetAnimator();
            final float maxRadius = getMeasuredHeight();
            this.animator = ValueAnimator.ofFloat(new float[]{0.0f, maxRadius});
            this.animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    try {
                        AdEffectView.this.radius = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                        AdEffectView.this.progress = (maxRadius - ((Float) valueAnimator.getAnimatedValue()).floatValue()) / maxRadius;
                        AdEffectView.this.invalidate();
                    } catch (Throwable th) {
                        SdkLogger.INSTANCE.error(th);
                    }
                }
            });
            this.animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);
                    try {
                        if (AdEffectView.this.repeat) {
                            AdEffectView.this.handler.sendEmptyMessageDelayed(100, 1000);
                        }
                    } catch (Throwable th) {
                        SdkLogger.INSTANCE.error(th);
                    }
                }
            });
            this.animator.setDuration(800);
            this.animator.start();
    }

    /**
     * Moves the stripe across the width plus one stripe width in 500 ms, accelerating, so it
     * enters from the left and leaves fully past the right edge. Example: width 300 px and stripe
     * 30 px give distance 330; at the end the stripe's bottom-left corner sits at 330 - 30 = 300.
     */
    public final void startShine() {
            resetAnimator();
            final float distance = getMeasuredWidth() + this.stripeWidth;
            this.animator = ValueAnimator.ofFloat(new float[]{0.0f, distance});
            this.animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    try {
                        AdEffectView.this.radius = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                        AdEffectView.this.progress = (distance - ((Float) valueAnimator.getAnimatedValue()).floatValue()) / distance;
                        AdEffectView.this.invalidate();
                    } catch (Throwable th) {
                        SdkLogger.INSTANCE.error(th);
                    }
                }
            });
            this.animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);
                    try {
                        if (AdEffectView.this.repeat) {
                            AdEffectView.this.handler.sendEmptyMessageDelayed(100, 1000);
                        }
                    } catch (Throwable th) {
                        SdkLogger.INSTANCE.error(th);
                    }
                }
            });
            this.animator.setDuration(500);
            this.animator.setInterpolator(new AccelerateInterpolator());
            this.animator.start();
    }

    /**
     * ValueAnimator.cancel also calls onAnimationEnd listeners. So with repeat on, a cancelled run
     * still queues message 100, and anything that wants the effect stopped must remove that
     * message afterwards.
     */
    public void resetAnimator() {
            if (this.animator != null && this.animator.isRunning()) {
                this.animator.cancel();
            }
            this.radius = 0.0f;
            this.progress = 0.0f;
    }

    @Override
    public void onDetachedFromWindow() {
        try {
            super.onDetachedFromWindow();
            this.detached = true;
            resetAnimator();
            // This runs after resetAnimator because the cancel there fires onAnimationEnd, which
            // can queue a fresh message 100.
            this.handler.removeMessages(100);
        } catch (Throwable th) {
            SdkLogger.INSTANCE.error(th);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        try {
            // A zero radius covers both the gap before the first animator update and the state
            // after resetAnimator.
            if (this.radius != 0.0f) {
                if (this.effectType == 0) {
                    // Progress running from 1 to 0 maps to alpha 255 down to 0, so the circle
                    // fades as it grows.
                    this.paint.setAlpha((int) (this.progress * 255.0f));
                    canvas.drawCircle(getMeasuredWidth() / 2.0f, getMeasuredHeight() / 2.0f, this.radius, this.paint);
                } else if (this.effectType == 1) {
                    this.path.reset();
                    // The stripe is a parallelogram leaning right, with w standing for
                    // stripeWidth. Its bottom edge spans stripeOffset to stripeOffset + w, and its
                    // top edge spans stripeOffset + 1.5w to stripeOffset + 2.5w. Because
                    // stripeOffset trails radius by one width, the first frames start left of the
                    // view.
                    this.stripeOffset = this.radius - this.stripeWidth;
                    // 76 of 255 is about 30 percent opacity, regardless of the alpha in
                    // rippleColor.
                    this.paint.setAlpha(76);
                    this.path.moveTo(this.stripeOffset, (float) getMeasuredHeight());
                    this.path.lineTo(this.stripeOffset + this.stripeWidth, (float) getMeasuredHeight());
                    this.path.lineTo(this.stripeOffset + (this.stripeWidth * 2.5f), 0.0f);
                    this.path.lineTo(this.stripeOffset + (this.stripeWidth * 1.5f), 0.0f);
                    this.path.close();
                     canvas.drawPath(this.path, this.paint);
                }
            }
        } catch (Throwable th) {
            SdkLogger.INSTANCE.error(th);
        }
    }

    public void setRippleColor(int rippleColor) {
        this.rippleColor = rippleColor;
        this.paint.setColor(this.rippleColor);
        invalidate();
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        this.paint.setStrokeWidth(strokeWidth);
        invalidate();
    }

    public AdEffectView(Context context) {
        super(context);
        initPaint();
    }

    public AdEffectView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initPaint();
    }

    public int getRippleColor() {
        return this.rippleColor;
    }

    public float getStrokeWidth() {
        return this.strokeWidth;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        return super.onTouchEvent(motionEvent);
    }

    /**
     * Read by onDraw and by the handler, so a change shows on the next frame and the next restart;
     * it does not restart a running animator.
     */
    public void setEffectType(int effectType) {
        this.effectType = effectType;
    }

    /**
     * With false, the current run finishes and no restart is queued.
     */
    public void setRepeat(boolean repeat) {
        this.repeat = repeat;
    }
}
