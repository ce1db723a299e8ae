package xyz.calretra.amps.adapter.sigmob.util;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;

/**
 * Backgrounds drawn in code.
 */
public class ShapeUtil {

    /**
     * Gives the view a rounded rectangle filled with the color; a stroke is drawn when its width is
     * above 0 and its color is given. Sizes are in px.
     */
    public static void setViewBackGround(View view, String color, int strokeWidth, String strokeColor, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(Color.parseColor(color));
        if (strokeWidth > 0 && !TextUtils.isEmpty(strokeColor)) {
            drawable.setStroke(strokeWidth, Color.parseColor(strokeColor));
        }
        drawable.setCornerRadius(radius);
        view.setBackground(drawable);
    }
}
