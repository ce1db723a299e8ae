/*
 * Draws a turn-the-phone guide: a translucent black disc near the top of the view, a curved
 * double-headed arrow across it, and a phone outline rotated about its vertical axis with a Camera
 * to give a 3D swing. onDraw reads the package-private progress field and maps it through a sine
 * to a rotation of up to 42 degrees either way. Every shape is sized from the one icon width
 * returned by computeIconWidth. startAnimation creates a single repeating, linear 0-to-1 animator
 * and registers a TurnGuideAnimUpdateListener for this view on it; stopAnimation cancels that
 * animator.
 */
package com.valnolix.ads.core.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.valnolix.ads.common.utils.DimenUtils;

public class TurnGuideView extends View {

    /**
     * One animator cycle covers one full sine period: progress 0.25 swings the phone to +42
     * degrees, 0.5 brings it back flat, 0.75 swings it to −42, and 1 brings it flat again.
     */
    private static final long ANIMATION_DURATION_MS = 1800L;
    private static final float ICON_SCALE = 2f / 3f;
    private static final float ICON_BACKGROUND_SCALE = 2.6f;
    private static final float ICON_HEIGHT_SCALE = 1.35f;
    private static final float ICON_CENTER_Y_RATIO = 0.23f;
    private static final float ICON_WIDTH_RATIO = 0.20f;
    /**
     * Tied to the center ratio, so the height-based limit on icon width uses the same 23% of view
     * height that places the disc's center.
     */
    private static final float ICON_HEIGHT_RATIO = ICON_CENTER_Y_RATIO;
    private static final float MAX_TURN_DEGREES = 42f;

    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final Camera camera = new Camera();
    private final Matrix cameraMatrix = new Matrix();
    private final RectF iconBounds = new RectF();
    private ValueAnimator animator;
    /**
     * Not assigned anywhere in this class. Its default of 0 draws the phone unrotated.
     */
    float progress;

    public TurnGuideView(Context context) {
        this(context, null);
    }

    public TurnGuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TurnGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Camera's default z location is −8. Scaling it by density keeps the 3D distortion from
        // growing stronger on denser screens.
        camera.setLocation(0f, 0f, -8f * getResources().getDisplayMetrics().density);
        iconPaint.setColor(Color.WHITE);
        iconPaint.setStyle(Paint.Style.STROKE);
        iconPaint.setStrokeCap(Paint.Cap.ROUND);
        iconPaint.setStrokeJoin(Paint.Join.ROUND);

        // Semi-transparent black fill (alpha 0x80) for the disc behind the icon.
        backgroundPaint.setColor(Color.parseColor("#80000000"));
        backgroundPaint.setStyle(Paint.Style.FILL);

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        // Nothing is drawn until the view has a size.
        if (w <= 0 || h <= 0) return;

        // Maps progress to the range −1 to 1; applyPhoneRotation multiplies the result by
        // MAX_TURN_DEGREES.
        float angle = (float) Math.sin(progress * Math.PI * 2f);
        iconPaint.setAlpha(255);

        float iconWidth = computeIconWidth(w, h);
        float iconHeight = iconWidth * ICON_HEIGHT_SCALE;
        computeIconBounds(w, h, iconBounds);
        float centerX = iconBounds.centerX();
        float centerY = iconBounds.centerY();
        float circleRadius = iconBounds.width() / 2f;
        // The stroke is the larger of 2 dp and about 0.47% of the width. At 1080 pixels wide and
        // density 3, that is max(6, 5.04) = 6 pixels.
        iconPaint.setStrokeWidth(Math.max(DimenUtils.dpToPx(getContext(), 3.0f) * ICON_SCALE, w * 0.007f * ICON_SCALE));
        canvas.drawCircle(centerX, centerY, circleRadius, backgroundPaint);

        // Arrows are drawn before the canvas is saved, so they stay flat while only the phone
        // turns.
        drawTurnArrows(canvas, centerX, centerY, iconWidth, iconHeight, angle);

        canvas.save();
        applyPhoneRotation(canvas, centerX, centerY, angle);
        canvas.translate(centerX, centerY);
        drawPhone(canvas, iconWidth, iconHeight);
        // restore() undoes both the rotation and the translation.
        canvas.restore();
    }

    /**
     * For a 1080 × 1920 view: min(216, 441.6) × 2/3 = 144 pixels.
     */
    private static float computeIconWidth(float w, float h) {
        return Math.min(w * ICON_WIDTH_RATIO, h * ICON_HEIGHT_RATIO) * ICON_SCALE;
    }

    public static void computeIconBounds(float w, float h, RectF outBounds) {
        // A null output rectangle is ignored.
        if (outBounds == null) return;
        float iconWidth = computeIconWidth(w, h);
        float circleRadius = iconWidth * ICON_BACKGROUND_SCALE / 2f;
        float centerX = w / 2f;
        // Continuing that example, the radius is 144 × 2.6 / 2 = 187.2 and the center sits at
        // max(441.6, 187.2) = 441.6. Taking the max keeps the disc's top from rising above the
        // view.
        float verticalRadius = Math.max(h * ICON_CENTER_Y_RATIO, circleRadius);
        float centerY = verticalRadius;
        outBounds.set(centerX - circleRadius, centerY - circleRadius, centerX + circleRadius, centerY + circleRadius);
    }

    private void applyPhoneRotation(Canvas canvas, float centerX, float centerY, float progress) {
        cameraMatrix.reset();
        camera.save();
        // The progress argument here receives the sine value, so the turn spans −42 to 42 degrees.
        // Camera save and restore leave the Camera unrotated for the next frame.
        camera.rotateY(progress * MAX_TURN_DEGREES);
        camera.getMatrix(cameraMatrix);
        camera.restore();
        // The Camera rotates about the origin, so shifting by the center before the rotation and
        // back after it makes the icon center the pivot.
        cameraMatrix.preTranslate(-centerX, -centerY);
        cameraMatrix.postTranslate(centerX, centerY);

        canvas.concat(cameraMatrix);
    }

    private void drawTurnArrows(Canvas canvas, float centerX, float centerY, float iconWidth, float iconHeight, float angle) {
        float arrowHalfWidth = iconWidth * 1.25f;
        float arrowTop = centerY + iconHeight * 0.05f;
        float arrowBend = iconHeight * 0.28f;

        path.reset();
        path.moveTo(centerX - arrowHalfWidth, arrowTop - arrowBend);
        // The control point lies below both ends, so the curve's middle passes through arrowTop
        // while both ends sit arrowBend above it. With icon width 144 and height 194.4, the span
        // is 360 pixels and each end rises 54.4 pixels.
        path.quadTo(centerX, arrowTop + arrowBend, centerX + arrowHalfWidth, arrowTop - arrowBend);
        canvas.drawPath(path, iconPaint);

        float headSize = iconWidth * 0.18f;

        // Each end gets two short strokes from its tip, one pointing inward almost level and one
        // angled inward and down, forming an arrowhead.
        path.reset();
        path.moveTo(centerX - arrowHalfWidth, arrowTop - arrowBend);
        path.lineTo(centerX - arrowHalfWidth + headSize, arrowTop - arrowBend * 0.95f);
        path.moveTo(centerX - arrowHalfWidth, arrowTop - arrowBend);
        path.lineTo(centerX - arrowHalfWidth + headSize * 0.45f, arrowTop - arrowBend + headSize);

        path.moveTo(centerX + arrowHalfWidth, arrowTop - arrowBend);
        path.lineTo(centerX + arrowHalfWidth - headSize, arrowTop - arrowBend * 0.95f);
        path.moveTo(centerX + arrowHalfWidth, arrowTop - arrowBend);
        path.lineTo(centerX + arrowHalfWidth - headSize * 0.45f, arrowTop - arrowBend + headSize);
        canvas.drawPath(path, iconPaint);
    }

    private void drawPhone(Canvas canvas, float iconWidth, float iconHeight) {
        // Coordinates are relative to the icon center, which the caller's translate moves to the
        // origin.
        RectF frame = new RectF(-iconWidth / 2f, -iconHeight / 2f, iconWidth / 2f, iconHeight / 2f);
        float corner = iconWidth * 0.12f;
        canvas.drawRoundRect(frame, corner, corner, iconPaint);

        // The screen is inset by 13% of the width at the sides, 15% of the height at the top, and
        // 20% at the bottom. That leaves room below it for the button circle, drawn 10% of the
        // height above the bottom edge.
        float screenInset = iconWidth * 0.13f;
        RectF screen = new RectF(
                frame.left + screenInset,
                frame.top + iconHeight * 0.15f,
                frame.right - screenInset,
                frame.bottom - iconHeight * 0.20f
        );
        canvas.drawRect(screen, iconPaint);

        float buttonY = frame.bottom - iconHeight * 0.10f;
        canvas.drawCircle(0f, buttonY, iconWidth * 0.055f, iconPaint);
    }


    public void startAnimation() {
        // The animator is built once and reused on later calls.
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(ANIMATION_DURATION_MS);
            animator.setInterpolator(new LinearInterpolator());
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addUpdateListener(new TurnGuideAnimUpdateListener(this));
        }
        // Calling this again while the animator is running does nothing, so repeated layout
        // callbacks do not restart the cycle.
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    public void stopAnimation() {
        // Does nothing if the animator was never created. After cancel the animator is kept, so
        // startAnimation can start it again.
        if (animator != null) {
            animator.cancel();
        }
    }

}
