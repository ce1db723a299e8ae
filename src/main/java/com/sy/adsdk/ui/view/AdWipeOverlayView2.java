/*
 * Covers its image with a blurred, darkened copy that the user scratches away with a finger, and
 * draws a wipe hint of two bitmaps and two lines of text over it. onSizeChanged renders the
 * drawable into maskBitmap, onTouchEvent erases drag strokes from it through maskCanvas, and
 * onDraw paints the mask, the hint or the finger circle on top of the superclass drawing. Wiping
 * works only after setEnableWipe(true). Once the bounds of the wiped path reach 60 percent of the
 * view, completed is set, the callback fires and onDraw stops covering the image. The bitmaps are
 * recycled on detach and rebuilt on the next attach.
 */
package com.sy.adsdk.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.sy.adsdk.R;
import com.sy.adsdk.pkg.BlurUtil;
import com.sy.adsdk.pkg.ScreenUtil;
import com.sy.adsdk.pkg.SdkLogger;
import com.sy.adsdk.pkg.WipeHintAnimatorListener;
import com.sy.adsdk.pkg.WipeHintUpdateListener;

public class AdWipeOverlayView2 extends AdRoundImageView {
    /**
     * Starts the hint animator unless one is already running. Its value runs from half the
     * measured width to 60 dp beyond it over one second, for example 150 to 270 px for a 300 px
     * wide view at density 2. The two hint listener classes receive its updates and events.
     */
    public static void startAnimation(AdWipeOverlayView2 view) {
        ValueAnimator current = view.animator;
        if (current == null || !current.isRunning()) {
            float measuredWidth = ((float) view.getMeasuredWidth()) / 2.0f;
            view.animator = ValueAnimator.ofFloat(new float[]{measuredWidth, ScreenUtil.dpToPx(view.getContext(), 60.0f) + measuredWidth});
            view.animator.addUpdateListener(new WipeHintUpdateListener(view));
            view.animator.addListener(new WipeHintAnimatorListener(view));
            view.animator.setDuration(1000);
            view.animator.start();
        }
    }

    public Bitmap maskBitmap;
    public Canvas maskCanvas;
    public Path wipePath = new Path();
    public Paint wipePaint = new Paint();
    /**
     * Drawn with its top-left corner at the last touch point while a finger is moving after wiping
     * began.
     */
    public Bitmap circleBitmap = null;
    public RectF wipeBounds = new RectF();
    /**
     * Last touch position, updated on every event so that the next MOVE curves from it.
     */
    public float lastX;
    public float lastY;
    public float drawX = 0.0f;
    public float drawY = 0.0f;
    /**
     * Set by the first MOVE. It stops the hint from being drawn and stops the handler from
     * restarting it.
     */
    public boolean wiped = false;
    public ValueAnimator animator;
    /**
     * Horizontal anchor of the hint; 0 means unset, and onDraw then uses half the measured width.
     */
    public float centerX = 0.0f;
    public RectF drawRect = new RectF();
    public TextPaint textPaint = new TextPaint();
    public Bitmap handBitmap;
    public Bitmap wipeBitmap;
    public String title = "\u64e6\u5c4f\u5e55\u6709\u60ca\u559c";
    public String subtitle = "\u8df3\u8f6c\u81f3\u8be6\u60c5\u9875/\u7b2c\u4e09\u65b9\u5e94\u7528";
    /**
     * Set once the wipe reaches its threshold. Nothing in this class clears it, so the callback
     * fires at most once per instance.
     */
    public boolean completed = false;
    public boolean touching = false;
    public boolean enabled = false;
    public WipeCallback callback;
    /**
     * Message 100 restarts the hint animation, but only while the user has not started wiping.
     */
    public Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (!AdWipeOverlayView2.this.wiped) {
                AdWipeOverlayView2.startAnimation(AdWipeOverlayView2.this);
            }
            return false;
        }
    });

    public final void initPaints() {
        this.wipePaint.setAlpha(0);
        // CLEAR turns the mask pixels under each stroke fully transparent, revealing the image
        // below; the brush is 50 px wide with round ends and corners.
        this.wipePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        this.wipePaint.setStyle(Paint.Style.STROKE);
        this.wipePaint.setStrokeJoin(Paint.Join.ROUND);
        this.wipePaint.setStrokeCap(Paint.Cap.ROUND);
        this.wipePaint.setStrokeWidth(50.0f);
        this.handBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.syad_icon_wipe_hand);
        this.wipeBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.syad_icon_wipe_wipe);
        this.circleBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.syad_icon_wipe_circle);
        this.textPaint.setTextSize(ScreenUtil.spToPx(getContext(), 16.0f));
        this.textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // onDetachedFromWindow recycles and nulls the bitmaps, so a reattached view reloads them
        // here.
        if (this.handBitmap == null) {
            initPaints();
        }
        // onSizeChanged does not run again when the size stays the same, so the mask is rebuilt
        // here after a detach.
        if (this.maskBitmap == null && getWidth() > 0 && getHeight() > 0) {
            onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        }
        // Posted so the animator reads the measured width after layout.
        post(new Runnable() {
            @Override
            public void run() {
                AdWipeOverlayView2.startAnimation(AdWipeOverlayView2.this);
            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.circleBitmap != null) {
            this.circleBitmap.recycle();
        }
        this.circleBitmap = null;
        if (this.maskBitmap != null) {
            this.maskBitmap.recycle();
        }
        this.maskBitmap = null;
        this.maskCanvas = null;
        if (this.wipeBitmap != null) {
            this.wipeBitmap.recycle();
        }
        this.wipeBitmap = null;
        if (this.handBitmap != null) {
            this.handBitmap.recycle();
        }
        this.handBitmap = null;
        // Stops a queued hint restart from running after detach.
        this.handler.removeMessages(100);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!this.enabled) {
            return;
        }
        // After completion nothing is drawn over the superclass; without a mask nothing is drawn
        // either.
        if (!this.completed) {
            if (this.maskBitmap != null) {
                canvas.drawBitmap(this.maskBitmap, 0.0f, 0.0f, null);
                if (this.wiped) {
                    if (this.touching) {
                        // Once wiping has started the hint is gone; only the mask and, during a
                        // drag, the circle are drawn.
                        canvas.drawBitmap(this.circleBitmap, this.lastX, this.lastY, null);
                    }
                    return;
                }
                if (this.centerX == 0.0f) {
                    this.centerX = ((float) getMeasuredWidth()) / 2.0f;
                }
                this.drawX = this.centerX;
                // The wipe bitmap's left edge is at centerX. Its bottom lies 10 dp below the
                // hand's top, so the two overlap, while the hand's bottom sits 20 dp above the
                // vertical middle.
                this.drawY = (((float) getMeasuredHeight()) / 2.0f) - ScreenUtil.dpToPx(getContext(), 10.0f) - this.handBitmap.getHeight() - this.wipeBitmap.getHeight();
                this.drawRect.setEmpty();
                this.drawRect.set(this.drawX, this.drawY, this.drawX + ((float) this.wipeBitmap.getWidth()), this.drawY + ((float) this.wipeBitmap.getHeight()));
                canvas.drawBitmap(this.wipeBitmap, null, this.drawRect, null);
                // Shifts the hand right by the wipe bitmap's width minus 18 dp, so it overlaps the
                // wipe bitmap's right side.
                this.drawX = (this.centerX + ((float) this.wipeBitmap.getWidth())) - ScreenUtil.dpToPx(getContext(), 18.0f);
                this.drawY = (((float) getMeasuredHeight()) / 2.0f) - ScreenUtil.dpToPx(getContext(), 20.0f) - this.handBitmap.getHeight();
                this.drawRect.setEmpty();
                this.drawRect.set(this.drawX, this.drawY, this.drawX + ((float) this.handBitmap.getWidth()), this.drawY + ((float) this.handBitmap.getHeight()));
                canvas.drawBitmap(this.handBitmap, null, this.drawRect, null);
                // The text block starts 20 dp below the vertical middle, mirroring the hand's gap
                // above it.
                this.drawY = (((float) getMeasuredHeight()) / 2.0f) + ScreenUtil.dpToPx(getContext(), 20.0f);
                // Reset every frame because drawing the subtitle leaves the paint at 12 sp and
                // grey.
                this.textPaint.setTextSize(ScreenUtil.spToPx(getContext(), 16.0f));
                this.textPaint.setColor(Color.parseColor("#ffffff"));
                canvas.drawText(this.title, ((float) getMeasuredWidth()) / 2.0f, this.drawY + ScreenUtil.getTextBaselineOffset(this.textPaint), this.textPaint);
                // The subtitle goes one font height plus 5 dp below the title.
                this.drawY += (this.textPaint.getFontMetrics().descent - this.textPaint.getFontMetrics().ascent) + ScreenUtil.dpToPx(getContext(), 5.0f);
                this.textPaint.setColor(Color.parseColor("#cccccc"));
                this.textPaint.setTextSize(ScreenUtil.spToPx(getContext(), 12.0f));
                canvas.drawText(this.subtitle, ((float) getMeasuredWidth()) / 2.0f, this.drawY + ScreenUtil.getTextBaselineOffset(this.textPaint), this.textPaint);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Render the drawable, blur it and darken it to build the wipeable mask; no image yet, no mask.
        Drawable drawable = getDrawable();
        // A zero size, a missing drawable or a null result from BlurUtil.blur leaves maskBitmap
        // null, so onDraw adds nothing; onAttachedToWindow retries later.
        if (w > 0 && h > 0 && drawable != null) {
            Bitmap createBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(createBitmap);
            drawable.setBounds(0, 0, w, h);
            drawable.draw(canvas);
            this.maskBitmap = BlurUtil.blur(createBitmap, 30, true);
            if (this.maskBitmap != null) {
                this.maskCanvas = new Canvas(this.maskBitmap);
                this.maskCanvas.drawColor(Color.parseColor("#7f000000"));
            }
        }
    }

    public AdWipeOverlayView2(Context context) {
        this(context, null);
    }

    public AdWipeOverlayView2(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Action 0 is DOWN, 1 is UP and 2 is MOVE. While wiping is enabled, the method always
        // returns true so it receives the whole gesture.
        if (!this.enabled) {
            return super.onTouchEvent(motionEvent);
        }
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        switch (motionEvent.getAction()) {
            case 0:
                // DOWN starts a new subpath, so separate strokes accumulate in one path.
                this.wipePath.moveTo(x, y);
                break;
            case 1:
                this.touching = false;
                invalidate();
                break;
            case 2:
                if (!this.completed) {
                    this.wiped = true;
                    this.touching = true;
                    if (this.animator != null && this.animator.isRunning()) {
                        this.animator.cancel();
                    }
                    this.animator = null;
                    // The control point is the midpoint of the previous and current positions,
                    // jittered by up to 5 px each way, which roughens the stroke edge.
                    this.wipePath.quadTo(((this.lastX + x) / 2.0f) + ((float) ((Math.random() * 10.0d) - 5.0d)), ((this.lastY + y) / 2.0f) + ((float) ((Math.random() * 10.0d) - 5.0d)), x, y);
                    if (this.maskCanvas != null) {
                        // The whole cumulative path is redrawn on each move; clearing
                        // already-cleared pixels changes nothing.
                        this.maskCanvas.drawPath(this.wipePath, this.wipePaint);
                    }
                    this.wipeBounds.setEmpty();
                    // Completion uses the bounding box of all strokes, not the erased area, so one
                    // diagonal drag can span the view. Example: a 300 by 400 view needs bounds of
                    // at least 72000 square px, such as 300 by 240.
                    this.wipePath.computeBounds(this.wipeBounds, true);
                    SdkLogger.INSTANCE.debug("mRect=" + this.wipeBounds);
                    // The wipe counts as done once its bounds cover 60% of the view.
                    if (this.wipeBounds.width() * this.wipeBounds.height() >= getMeasuredWidth() * getMeasuredHeight() * 0.6) {
                        this.completed = true;
                        if (this.callback != null) {
                            this.callback.onComplete();
                        }
                    }
                    invalidate();
                    break;
                }
                break;
        }
        // Updated on every action, DOWN included, so the first MOVE curves from the touch-down
        // point.
        this.lastX = motionEvent.getX();
        this.lastY = motionEvent.getY();
        return true;
    }

    public AdWipeOverlayView2(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initPaints();
    }

    public void setAttachView(View view) {
    }

    /**
     * Replaces the default strings drawn as the hint's title and subtitle.
     */
    public void setActionText(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
        invalidate();
    }

    public void setCallback(WipeCallback wipeCallback) {
        this.callback = wipeCallback;
    }

    /**
     * While false, onDraw adds nothing and touch events go to the superclass.
     */
    public void setEnableWipe(boolean enabled) {
        this.enabled = enabled;
        invalidate();
    }

    /**
     * Notified from onTouchEvent on the MOVE that first reaches the 60 percent threshold.
     */
    public interface WipeCallback {
        void onComplete();
    }
}
