/*
 * Static helpers that turn template style strings into pixel sizes and build rectangular
 * GradientDrawable backgrounds that applyBackground sets on a view.
 */
package ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;

import xyz.calretra.common.v2.dev.info.ScreenUtil;
import xyz.calretra.common.v2.tool.str.StringUtil;

/**
 * 视图样式工具
 */
public  abstract class ViewStyleUtils {

    /**
     * Percent strings scale baseSize, truncated toward zero; for example, a percent factor of 0.5
     * with baseSize 300 gives 150. Other strings go through StringUtil.parseInt, and a null or
     * empty string returns 0.
     */
    public static  int parseDimension(String size, int baseSize) {
        if (!TextUtils.isEmpty(size)){
            if (StringUtil.modelSizeByPercent(size)) {
                return (int) (baseSize * StringUtil.parseSizePercent(size));
            } else {
                return StringUtil.parseInt(size);
            }
        }
        return 0;
    }


    private static Drawable createBackground(Context context, String fillColor, int borderWidth, String borderColor, int roundCorner) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        // An invalid fill color gives a transparent fill. Radius and border width are dp values
        // converted to px, and a border is drawn only with positive width and a valid color.
        if (StringUtil.isValidColor(fillColor)) {
            drawable.setColor(Color.parseColor(fillColor));
        } else {
            drawable.setColor(Color.TRANSPARENT);
        }
        if (roundCorner > 0) {
            drawable.setCornerRadius(ScreenUtil.Calculate.dip2px(context, roundCorner));
        }
        if (borderWidth > 0 && StringUtil.isValidColor(borderColor)) {
            drawable.setStroke(ScreenUtil.Calculate.dip2px(context, borderWidth), Color.parseColor(borderColor));
        }
        return drawable;
    }

    public static void applyBackground(Context context, View target, String fillColor, int borderWidth, String borderColor, int roundCorner) {
        target.setBackground(createBackground(context, fillColor, borderWidth, borderColor, roundCorner));
    }
}
