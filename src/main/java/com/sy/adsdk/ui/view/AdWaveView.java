/*
 * Draws a continuously moving filled sine wave across the width and height captured in onMeasure.
 * Each onDraw traces the curve into a path and fills it together with the band below. It then
 * advances the phase phi by delta degrees and schedules the next frame 25 ms later, so the wave
 * scrolls for as long as the view keeps being drawn.
 */
package com.sy.adsdk.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class AdWaveView extends View {
    public int width = 0;
    public int height = 0;
    public float step = 20.0f;
    public Paint paint;
    public Path path;
    /**
     * Number of sine periods across the width; the 0.75 set in initWave gives three quarters of a
     * period.
     */
    public double omega;
    /**
     * Phase in radians; both initWave and setPhi include a -π/2 offset.
     */
    public double phi;
    public float delta = -2.0f;
    public boolean fillTop = true;
    public int waveColor;

    /**
     * These values override the field initializers, so after construction fillTop is false and the
     * wave color is semi-transparent.
     */
    public final void initWave() {
            this.waveColor = Color.parseColor("#AA40E0D0");
            this.fillTop = false;
            this.delta = -2.0f;
            this.omega = 0.75d;
            this.phi = -1.5707963267948966d;
            this.paint = new Paint(1);
            this.paint.setStrokeWidth(1.0f);
            this.paint.setStyle(Paint.Style.FILL);
            this.paint.setColor(this.waveColor);
            this.path = new Path();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.path.reset();
        // Baseline of the filled shape: the top edge when fillTop is set, otherwise the vertical
        // middle.
        float f = this.fillTop ? 0.0f : (float) (this.height / 2);
        this.path.moveTo(0.0f, f);
        // Samples every step pixels: width 100 with step 20 gives x = 0, 20, 40, 60, 80 and 100.
        for (int i = 0; i <= this.width; i = (int) (((float) i) + this.step)) {
            // The amplitude is a quarter of the height and the curve is shifted down by a quarter,
            // so it stays between y 0 and height / 2.
            double d = this.height / 4.0f * Math.sin(1.0f * i / this.width * 2.0f * 3.141592653589793d * this.omega + this.phi);
            this.path.lineTo((float) i, (float) d + this.height / 4.0f);
        }
        this.path.lineTo((float) this.width, f);
        canvas.drawPath(this.path, this.paint);
        canvas.drawRect(0.0f, f, (float) this.width, (float) this.height, this.paint);
        // Each frame schedules the next one. At the default delta of -2 degrees per 25 ms frame,
        // the phase moves about -80 degrees a second.
        postInvalidateDelayed(25);
        // Advance the phase each frame and keep it within one turn.
        this.phi += (((double) this.delta) * 3.141592653589793d) / 180.0d;
        if (this.phi > 6.283185307179586d) {
            this.phi -= 6.283185307179586d;
        } else if (this.phi < -6.283185307179586d) {
            this.phi += 6.283185307179586d;
        }
    }

    @Override
    public void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        int mode = MeasureSpec.getMode(i);
        // 1073741824 is MeasureSpec.EXACTLY and Integer.MIN_VALUE is MeasureSpec.AT_MOST. Only an
        // exact spec stores a new size; AT_MOST reuses the last stored one, which is 0 at first,
        // and UNSPECIFIED measures 0.
        if (mode == 1073741824) {
            this.width = MeasureSpec.getSize(i);
            i = this.width;
        } else if (mode == Integer.MIN_VALUE) {
            i = this.width;
        } else {
            i = 0;
        }
        mode = MeasureSpec.getMode(i2);
        if (mode == 1073741824) {
            this.height = MeasureSpec.getSize(i2);
            i2 = this.height;
        } else if (mode == Integer.MIN_VALUE) {
            i2 = this.height;
        } else {
            i2 = 0;
        }
        setMeasuredDimension(i, i2);
    }

    public AdWaveView(Context context) {
        this(context, null);
    }

    public AdWaveView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public AdWaveView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initWave();
    }

    public void setDelta(float delta) {
        this.delta = delta;
    }

    public void setFillTop(boolean fillTop) {
        this.fillTop = fillTop;
    }

    public void setOmega(double omega) {
        this.omega = omega;
    }

    /**
     * Takes degrees and adds the same -π/2 offset as initWave, so setPhi(90) gives phi 0.
     */
    public void setPhi(double degrees) {
        this.phi = degrees * 3.141592653589793d / 180.0d + -1.5707963267948966d;
    }

    public void setWaveColor(int waveColor) {
        this.waveColor = waveColor;
        this.paint.setColor(waveColor);
    }
}
