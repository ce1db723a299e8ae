/*
 * Shows a looping swipe-up hint: a hand bitmap climbs from the bottom of the view to the top while
 * a background strip bitmap stretches up behind it as a trail. startAnimation animates offsetY
 * from the bottom position to 0 over 1400 ms, and onDraw places both bitmaps from offsetY. When a
 * run ends, the strip is hidden at once and the hand 150 ms later. A handler message 500 ms after
 * the end calls startAnimation again, which restores both alphas. The loop starts by itself on
 * attach and stops on detach, when the handler is cleared and set to null.
 */
package com.sy.adsdk.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.sy.adsdk.R;
import com.sy.adsdk.pkg.ScreenUtil;
import com.sy.adsdk.pkg.SdkLogger;

public class AdSlideUpAnimView extends View {
    public Bitmap bgBitmap;
    public Paint bgPaint;
    public Bitmap handBitmap;
    public Paint handPaint;
    public float bgWidth = 0.0f;
    public float handX = 0.0f;
    public ValueAnimator animator = null;
    public boolean detached = false;
    public RectF rect = new RectF();
    /**
     * Top of the hand in pixels, written by each animation frame; the strip's top sits gap pixels
     * below it.
     */
    public float offsetY;
    /**
     * Every message restarts the slide, whatever its what value.
     */
    public Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            AdSlideUpAnimView.this.startAnimation();
            return false;
        }
    });
    public float gap = 0.0f;

    /**
     * Runs from the constructor, so the bitmaps exist before onMeasure and onDraw, which use them
     * without null checks. The hand is scaled to 35 by 35 dp and the strip to 28 by 55 dp.
     * setWillNotDraw(false) makes the framework call onDraw for this view.
     */
    public final void init(Context context) {
            setWillNotDraw(false);
            this.handBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.syad_icon_slide_hand);
            this.handBitmap = Bitmap.createScaledBitmap(this.handBitmap, (int) ScreenUtil.dpToPx(35.0f), (int) ScreenUtil.dpToPx(35.0f), true);
            this.bgBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.syad_icon_side_bg);
            this.bgBitmap = Bitmap.createScaledBitmap(this.bgBitmap, (int) ScreenUtil.dpToPx(28.0f), (int) ScreenUtil.dpToPx(55.0f), true);
            this.handPaint = new Paint(1);
            this.bgPaint = new Paint(1);
            this.handX = ScreenUtil.dpToPx(10.0f);
            this.bgWidth = ScreenUtil.dpToPx(28.0f);
            this.gap = ScreenUtil.dpToPx(2.0f);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Posted so it runs after layout, when getMeasuredHeight gives the start position. A view
        // that is not VISIBLE at that moment does not start looping.
        post(new Runnable() {
            @Override
            public void run() {
                if (AdSlideUpAnimView.this.getVisibility() == View.VISIBLE) {
                    AdSlideUpAnimView.this.startAnimation();
                }
            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            if (this.handler != null) {
                // The handler is cleared and nulled before the cancel below. The onAnimationEnd
                // that the cancel fires therefore finds it null and queues no restart. detached is
                // still false at that moment, so only the strip alpha change and invalidate run.
                this.handler.removeCallbacksAndMessages(null);
            }
            this.handler = null;
            if (this.animator != null && this.animator.isStarted() && this.animator.isRunning()) {
                this.animator.cancel();
            }
            this.animator = null;
            this.detached = true;
        } catch (Throwable th) {
            SdkLogger.INSTANCE.error(th);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
            this.rect.setEmpty();
            // The strip spans from just below the hand's top down to the hand's resting top, the
            // height minus the hand height, so it lengthens as offsetY shrinks.
            this.rect.set(0.0f, this.gap + this.offsetY, this.bgWidth, (float) (getMeasuredHeight() - this.handBitmap.getHeight()));
            canvas.drawBitmap(this.bgBitmap, null, this.rect, this.bgPaint);
            this.rect.setEmpty();
            this.rect.set(this.handX, this.offsetY, ((float) this.handBitmap.getWidth()) + this.handX, ((float) this.handBitmap.getHeight()) + this.offsetY);
            canvas.drawBitmap(this.handBitmap, null, this.rect, this.handPaint);
        } catch (Throwable th) {
            SdkLogger.INSTANCE.error(th);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's specs and sizes the view from the bitmaps: width is the hand width
        // plus half the strip width, height is the hand height plus the strip height. Example with
        // the scaled sizes: 35 + 14 = 49 dp wide and 35 + 55 = 90 dp tall.
        setMeasuredDimension((int) (((float) this.handBitmap.getWidth()) + (((float) this.bgBitmap.getWidth()) / 2.0f)), (int) (((float) this.handBitmap.getHeight()) + ((float) this.bgBitmap.getHeight())));
    }

    public AdSlideUpAnimView(Context context) {
        this(context, null);
    }

    public AdSlideUpAnimView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public AdSlideUpAnimView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init(context);
    }

    public void startAnimation() {
        try {
            // A running slide is left alone, so repeated calls and messages do not stack
            // animators.
            if (this.animator != null && this.animator.isRunning()) {
                return;
            }
            // The hand starts resting at the bottom: with the 90 dp example height it starts at 90
            // - 35 = 55 dp and rises to 0.
            float startY = getMeasuredHeight() - this.handBitmap.getHeight();
            this.bgPaint.setAlpha(255);
            this.handPaint.setAlpha(255);
            this.animator = ValueAnimator.ofFloat(new float[]{startY, 0.0f});
            this.animator.setDuration(1400);
            this.animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    AdSlideUpAnimView.this.offsetY = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                    AdSlideUpAnimView.this.invalidate();
                }
            });
            this.animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);
                    try {
                        // After detach there is nothing to hide or restart.
                        if (AdSlideUpAnimView.this.detached) {
                            return;
                        }
                        AdSlideUpAnimView.this.bgPaint.setAlpha(0);
                        AdSlideUpAnimView.this.invalidate();
                        // Restart the slide after a short pause and hide the hand shortly before.
                        Message message = Message.obtain();
                        message.what = 100;
                        // Read once into a local because onDetachedFromWindow sets the field to
                        // null; if that has already happened, nothing is queued.
                        Handler handler = AdSlideUpAnimView.this.handler;
                        if (handler != null) {
                            handler.sendMessageDelayed(message, 500);
                            // Hides the hand 150 ms after the end, about 350 ms before the 500 ms
                            // restart, so the view is empty in between.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Paint paint = AdSlideUpAnimView.this.handPaint;
                                        if (paint != null) {
                                            paint.setAlpha(0);
                                            AdSlideUpAnimView.this.invalidate();
                                        }
                                    } catch (Throwable th) {
                                        SdkLogger.INSTANCE.error(th);
                                    }
                                }
                            }, 150);
                        }
                    } catch (Throwable th) {
                        SdkLogger.INSTANCE.error(th);
                    }
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                    super.onAnimationRepeat(animator);
                }

                @Override
                public void onAnimationStart(Animator animator) {
                    super.onAnimationStart(animator);
                }
            });
            this.animator.start();
        } catch (Throwable th) {
            SdkLogger.INSTANCE.error(th);
        }
    }
}
