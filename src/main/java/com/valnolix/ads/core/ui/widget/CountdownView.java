/*
 * A countdown pill: it draws a rounded background with a seconds label, and the label is rebuilt
 * on every draw from leftTime and duration through the TextFormatter. leftTime moves either
 * through the ValueAnimator that start() creates, whose update listener also lowers curProgress
 * and notifies the CountdownListener, or through manuUpdate() called from outside. XML attributes
 * set the duration, colors, text and size before initPaint builds the paints, and onDraw copies
 * the current colors and text size into those paints on each frame. onMeasure uses either a fixed
 * default width or one fitted to the measured label.
 */
package com.valnolix.ads.core.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.valnolix.ads.R;
import com.valnolix.ads.common.utils.DimenUtils;

public class CountdownView extends View {

    /**
     * Stroke width in pixels (2dp, set in initPaint), used by the arc paints and also to inset the
     * arc rectangle.
     */
    private int strokeWidth;
    private int bgColor = Color.LTGRAY;
    private int progressColor = Color.BLUE;
    private int lightColor = Color.YELLOW;
    private int textColor = Color.WHITE;
    /**
     * Stored in pixels; the initial 12 is applied as raw pixels, while the XML attribute and
     * setTextSize supply converted values.
     */
    private float textSize = 12;

    private RectF bgRect;
    private String text;

    private Paint progressPaint, lightPaint, textPaint, bgPaint;

    /**
     * Remaining progress on a 0..100 scale, where 100 is full; the animator counts it down and
     * rate() turns it into a fraction.
     */
    private int curProgress = 100;
    private long duration = 5000; //默认5s
    /**
     * Reset to duration whenever duration changes; measureTextWidth reads it to build the seconds
     * label.
     */
    private long leftTime = duration; //单位:ms

    private ValueAnimator progressAnim;

    /**
     * When true, a non-exact width becomes defaultWidth; otherwise the width is fitted to the
     * label. defaultWidth and defaultHeight are dp values that getSize converts.
     */
    private boolean useDefaultSize = true;
    private int defaultWidth = 75;
    private int defaultHeight = 31;

    public static final int TEXT_ALIGN_LEFT = 0;
    public static final int TEXT_ALIGN_CENTER = 1;
    public static final int TEXT_ALIGN_RIGHT = 2;
    private int textAlign = TEXT_ALIGN_CENTER;
    private int textPaddingHorizontal = 0;  //左右Padding

    /**
     * Turns (remaining seconds, total seconds) into the label; setTextFormatter swaps a null
     * argument for a SkipTextFormatter, so this field never holds null.
     */
    private TextFormatter textFormatter = new SkipTextFormatter(0);

    private CountdownListener countdownListener;

    public interface CountdownListener {
        /**
         * Receives the animator's elapsed play time in milliseconds, and true on the frame where
         * curProgress reaches 0.
         */
        void callback(int millsUntilFinished, boolean isFinish);
    }

    /**
     * This constructor skips initTypeArr, so it keeps the field defaults: 5 s, blue, yellow and
     * white.
     */
    public CountdownView(Context context) {
        super(context);
        initPaint();
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTypeArr(attrs);
        initPaint();
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTypeArr(attrs);
        initPaint();
    }

    /**
     * Rotating by -90° around the center moves the arc's 0° start from 3 o'clock to 12 o'clock,
     * and the sweep is 360 * rate(); for example, curProgress 40 sweeps 144°. Insetting by
     * strokeWidth keeps the stroke inside the view.
     */
    private void drawLight(Canvas canvas) {
        canvas.save();
        canvas.rotate(-90, getWidth() / 2f, getHeight() / 2f);
        RectF rectF = new RectF(strokeWidth, strokeWidth, getWidth() - strokeWidth, getHeight() - strokeWidth);
        canvas.drawArc(rectF, 0, 360 * rate(), false, lightPaint);//画进度弧
        canvas.restore();
    }

    private void drawText(Canvas canvas) {
        int textWidth = measureTextWidth();
        // A radius of half the height makes both ends semicircular.
        float cornerRadius = getHeight() / 2f;
        // With no explicit padding, 10dp per side is used. At density 2 with a 60px label, that
        // gives a 100px pill; centered in a 150px view, the pill starts at left = 25.
        float paddingHorizontal = textPaddingHorizontal > 0 ? textPaddingHorizontal : getSize(getContext(), 10);
        float totalWidth = textWidth + 2 * paddingHorizontal;
        float left = 0;
        switch (textAlign) {
            case TEXT_ALIGN_LEFT:
                left = 0;
                break;
            case TEXT_ALIGN_RIGHT:
                left = getWidth() - totalWidth;
                break;
            case TEXT_ALIGN_CENTER:
            default:
                left = (getWidth() - totalWidth) / 2f;
                break;
        }
        canvas.drawRoundRect(left, 0, left + totalWidth, getHeight(), cornerRadius, cornerRadius, bgPaint);

        float yPos = getHeight() / 2f;
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Equals yPos - (ascent + descent) / 2, which centers the glyph box vertically. With
        // ascent -20, descent 5 and height 62, the baseline is 31 + 7.5 = 38.5.
        float baseLine = (yPos - fontMetrics.descent) + (fontMetrics.descent - fontMetrics.ascent) / 2;
        // Draws the text that measureTextWidth just set for this frame.
        canvas.drawText(text, left + paddingHorizontal, baseLine, textPaint);
    }

    private void initPaint() {
        strokeWidth = getSize(getContext(), 2);

        // 进度圆弧Paint
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStyle(Paint.Style.STROKE);

        // 高亮圆弧Paint
        lightPaint = new Paint();
        lightPaint.setAntiAlias(true);
        lightPaint.setStrokeWidth(strokeWidth);
        lightPaint.setStyle(Paint.Style.STROKE);

        // 文字
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);


        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setStyle(Paint.Style.FILL);
    }

    private void initTypeArr(AttributeSet attrs) {
        // cd_duration is a float in seconds, so 3.5 becomes 3500 ms. leftTime is reset to match,
        // and the TypedArray is recycled once all values are read.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ValnoLixCountdownView);
        float durationInSecond = a.getFloat(R.styleable.ValnoLixCountdownView_cd_duration, 5);
        duration = (long) (durationInSecond * 1000);
        leftTime = duration;
        progressColor = a.getColor(R.styleable.ValnoLixCountdownView_cd_progress_color, Color.BLUE);
        lightColor = a.getColor(R.styleable.ValnoLixCountdownView_cd_progress_light_color, Color.YELLOW);

        int attrIdx = R.styleable.ValnoLixCountdownView_cd_text;
        // The text is overwritten only when the attribute is present; measureTextWidth later
        // replaces it with the formatted label in any case.
        if (a.hasValue(attrIdx)) {
            text = a.getString(R.styleable.ValnoLixCountdownView_cd_text);
        }

        textColor = a.getColor(R.styleable.ValnoLixCountdownView_cd_text_color, Color.WHITE);
        // getDimension returns pixels; the fallback of 12 is taken as raw pixels.
        textSize = a.getDimension(R.styleable.ValnoLixCountdownView_cd_text_size, 12);
        a.recycle();
    }

    private int measureTextWidth() {
        // Whole seconds rounded up, except when no time has elapsed. Rounding up, leftTime 4200
        // shows 5. At the start, duration 5500 with leftTime 5500 gives 5 rather than 6, and total
        // truncates to 5 as well.
        int sec = (int) (leftTime / 1000);
        if (leftTime % 1000 > 0 && leftTime != duration) {
            sec++;
        }
        int total = (int) (duration / 1000);
        // Overwrites the text field, so a value from setText or cd_text is replaced as soon as
        // this runs.
        text = textFormatter.format(sec, total);

        Rect rect = new Rect();
        // The size is set here because onMeasure can call this before any onDraw has configured
        // textPaint.
        textPaint.setTextSize(textSize);
        textPaint.getTextBounds(text, 0, text.length(), rect);
        return rect.width();
    }

    public int getSize(Context context, float dp) {
        // Converts dp to px with round-half-up; 2dp at density 2.75 gives 5.5 + 0.5, cast to 6.
        return (int) (context.getResources().getDisplayMetrics().density * dp + 0.5f);
    }

    /**
     * Description:当前进度的比率
     */
    private float rate() {
        return curProgress / 100.0f;
    }

    private void startAnim() {
        // Each call builds a new animator that counts 0→100 linearly over the current duration, so
        // setDuration must come before start() to take effect.
        progressAnim = ValueAnimator.ofInt(0, 100);
        progressAnim.setDuration(duration);
        progressAnim.setInterpolator(new LinearInterpolator());
        progressAnim.addUpdateListener(new MyUpdateListener());
        progressAnim.start();
    }

    /**
     * Drives the label directly with a remaining time in milliseconds; curProgress and the
     * listener are not touched.
     */
    public void manuUpdate(int newLeftTime) {
        if (textFormatter == null) {
            return;
        }
        leftTime = newLeftTime;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Colors are copied into the paints on every frame, so setters that do not call invalidate
        // still take effect on the next draw.
        progressPaint.setColor(progressColor);
        lightPaint.setColor(lightColor);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        bgPaint.setColor(bgColor);
        drawText(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Default size
        int dw = MeasureSpec.getSize(widthMeasureSpec);
        int dh = MeasureSpec.getSize(heightMeasureSpec);
        if (useDefaultSize) {
            if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
                dw = getSize(getContext(), defaultWidth);
            }
        } else {
            if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
                // Fitted width is the label plus padding on both sides, or 20dp in total when none
                // is set. Under AT_MOST 200 with content 120, the width is 120; under UNSPECIFIED,
                // it is the content width.
                int textWidth = measureTextWidth();
                int hPadding = textPaddingHorizontal * 2;
                if (hPadding == 0) {
                    hPadding = getSize(getContext(), 20);
                }
                int contentWidth = textWidth + hPadding;
                if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
                    dw = Math.min(contentWidth, dw);
                } else {
                    dw = contentWidth;
                }
            }
        }

        // A non-exact height always falls back to 31dp, even in fit-to-text mode.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            dh = getSize(getContext(), defaultHeight);
        }

        setMeasuredDimension(dw, dh);
        bgRect = new RectF(0, 0, dw, dh);
    }

    public void pause() {
        // pause and resume do nothing until start() has created the animator.
        if (progressAnim != null) {
            progressAnim.pause();
        }
    }

    public void resume() {
        if (progressAnim != null) {
            progressAnim.resume();
        }
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setCountdownListener(CountdownListener countdownListener) {
        this.countdownListener = countdownListener;
    }

    public void setDuration(long duration) {
        this.duration = duration;
        leftTime = duration;
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
    }

    public void setProgressLightColor(int progressLightColor) {
        this.lightColor = progressLightColor;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextAlign(int textAlign) {
        this.textAlign = textAlign;
        invalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextFormatter(TextFormatter textFormatter) {
        this.textFormatter = textFormatter == null ? new SkipTextFormatter() : textFormatter;
        invalidate();
    }

    public void setTextPaddingHorizontal(int textPaddingHorizontal) {
        // The argument is in dp and is stored in pixels, which drawText and onMeasure expect.
        this.textPaddingHorizontal = getSize(getContext(), textPaddingHorizontal);
        invalidate();
    }

    public void setTextSize(float textSize) {
        // Takes dp and stores pixels; the next draw picks up the new size.
        this.textSize = DimenUtils.dpToPx(getContext(), textSize);
    }

    public void setUseDefaultSize(boolean useDefaultSize) {
        this.useDefaultSize = useDefaultSize;
        // Changes how onMeasure sizes the width, so a new layout pass is requested.
        requestLayout();
    }

    public void start() {
        startAnim();
    }

    public void stop() {
        if (progressAnim != null) {
            // Removing the update listeners before cancel means no later frame changes curProgress
            // or leftTime. The countdown listener is dropped too, so a later start() reports
            // nothing until one is set again.
            progressAnim.removeAllUpdateListeners();
            progressAnim.cancel();
        }
        countdownListener = null;
    }

    public class MyUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        @Override
        public void onAnimationUpdate(final ValueAnimator animation) {
            // 更新当前进度值
            curProgress = 100 - (Integer) animation.getAnimatedValue();
            // 当前剩余时间
            leftTime = duration - animation.getCurrentPlayTime();

            if (countdownListener != null) {
                countdownListener.callback((int) animation.getCurrentPlayTime(), curProgress == 0);
            }
            invalidate();
        }
    }

    public interface TextFormatter {
        /**
         * Both arguments are whole seconds: the time remaining and the full duration.
         */
        String format(int currentLabSecond, int totalLabSecond);
    }

}
