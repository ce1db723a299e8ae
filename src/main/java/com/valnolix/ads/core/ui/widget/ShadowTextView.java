/*
 * Custom view that draws a title and a subtitle, each centered horizontally, in white text with a
 * drop shadow. Each line's center sits at a configured fraction of the view height. All styling is
 * copied from ActionViewConfig in the constructor. onDraw passes both lines through drawText,
 * which shares one Paint and shrinks any line that would be too wide.
 */
package com.valnolix.ads.core.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import com.valnolix.ads.common.utils.DimenUtils;

/**
 * 阴影文字视图
 */
@SuppressLint("ViewConstructor")
public final class ShadowTextView extends View {

    /**
     * Shared by both lines. drawText resets the text size on every call, so the title's size never
     * carries over to the subtitle.
     */
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final String title;
    public final String subtitle;
    public final float titleSize;
    public final float subtitleSize;
    /**
     * Fractions of the view height that give each line's vertical center; for example, 0.3 on an
     * 800-pixel-tall view centers the line at 240.
     */
    public final float titleY;
    public final float subtitleY;
    /**
     * Limits each line to 90% of the view width.
     */
    public final float maxWidthRatio;

    /**
     * Values are read once here, so later changes to the config object do not reach this view.
     */
    public ShadowTextView(Context context, ActionViewConfig actionViewConfig) {
        super(context);
        title = ActionViewConfig.getTitle(actionViewConfig);
        subtitle = ActionViewConfig.getSubtitle(actionViewConfig);
        titleSize = ActionViewConfig.getTitleSize(actionViewConfig);
        subtitleSize = ActionViewConfig.getSubtitleSize(actionViewConfig);
        titleY = ActionViewConfig.getTitleY(actionViewConfig);
        subtitleY = ActionViewConfig.getSubtitleY(actionViewConfig);
        maxWidthRatio = 0.9f;

        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        // The shadow radius and offsets come from the config in dp and are converted to pixels.
        paint.setShadowLayer(
                DimenUtils.dpToPx(context, ActionViewConfig.getShadowRadius(actionViewConfig)), DimenUtils.dpToPx(context, ActionViewConfig.getShadowDx(actionViewConfig)),
                DimenUtils.dpToPx(context, ActionViewConfig.getShadowDy(actionViewConfig)), ActionViewConfig.getShadowColor(actionViewConfig));
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

    }

    public void drawText(Canvas canvas, String text, float sizeSp, float centerY) {
        // Null or empty text draws nothing.
        if (TextUtils.isEmpty(text)) return;
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sizeSp, getResources().getDisplayMetrics()));
        float maxWidth = getWidth() * maxWidthRatio;
        float measured = paint.measureText(text);
        if (measured > maxWidth) {
            // Scales the size by the overflow ratio. On a 1000-pixel-wide view, maxWidth is 900,
            // so text measuring 1200 is shrunk to 0.75 of its size, bringing it to about 900.
            paint.setTextSize(paint.getTextSize() * maxWidth / measured);
        }
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Ascent is negative, so this places the glyphs' vertical middle on centerY. With ascent
        // −40 and descent 10, the baseline sits 15 pixels below centerY.
        float y = centerY - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(text, getWidth() / 2f, y, paint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawText(canvas, title, titleSize, getHeight() * titleY);
        drawText(canvas, subtitle, subtitleSize, getHeight() * subtitleY);
    }

}
