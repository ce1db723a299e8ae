package com.valnolix.ads.core.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.Pair;
import android.widget.TextView;

import com.valnolix.ads.common.utils.DimenUtils;

/**
 * TextView 图标绘制帮助类
 */

public class TextViewImageHelper {
    /**
     * 兼容模式，图标由 drawablePadding 来控制间距
     */
    public static final int ALIGN_MODE_COMPOUND = 0;

    /**
     * 图片模式，图标由替换首尾字符的 Drawable 方式绘制
     */
    public static final int ALIGN_MODE_SPAN = 1;

    /**
     * 位置：左
     */
    public static final int POSITION_LEFT = 0;

    /**
     * 位置：上
     */
    public static final int POSITION_TOP = 1;

    /**
     * 位置：右
     */
    public static final int POSITION_RIGHT = 2;

    /**
     * 位置：底
     */
    public static final int POSITION_BOTTOM = 3;

    /**
     * 设置 Drawable
     *
     * @param textView   目标 TextView
     * @param drawable   图标
     * @param position   位置
     * @param padding    间距
     */
    public static void setCompoundDrawable(TextView textView, Drawable drawable, int position, int padding) {
        if (textView == null || drawable == null) {
            return;
        }
        // padding is taken in dp and converted to pixels.
        int px = DimenUtils.dpToPx(textView.getContext(), padding);
        textView.setCompoundDrawablePadding(px);
        // For an unknown position the padding is still applied, but the compound drawables are
        // left as they were.
        switch (position) {
            case POSITION_LEFT:
                // setCompoundDrawables draws with the drawable's existing bounds, so the bounds
                // must be set first. setIcon does this through setDrawableSize.
                textView.setCompoundDrawables(drawable, null, null, null);
                break;
            case POSITION_TOP:
                textView.setCompoundDrawables(null, drawable, null, null);
                break;
            case POSITION_RIGHT:
                textView.setCompoundDrawables(null, null, drawable, null);
                break;
            case POSITION_BOTTOM:
                textView.setCompoundDrawables(null, null, null, drawable);
                break;
        }
    }

    /**
     * 设置图标宽高
     *
     * @param drawable 目标 Drawable
     * @param width    图标宽度，单位 dp
     * @param height   图标高度，单位 dp
     */
    public static Drawable setDrawableSize(Drawable drawable, int width, int height, Context context) {
        if (drawable == null) {
            return null;
        }
        // 缩放
        drawable.setBounds(0, 0, (int) (width * context.getResources().getDisplayMetrics().density + 0.5f), (int) (height * context.getResources().getDisplayMetrics().density + 0.5f));
        return drawable;
    }

    /**
     * 设置 Icon
     * @param textView       目标 TextView
     * @param drawable       图标
     * @param size           图标宽高
     * @param contentAlign   文本内容
     * @param alignMode      对齐方式
     * @param gravity        图标位置
     * @param padding        间距
     */
    public static void setIcon(TextView textView, Drawable drawable, Pair<Float, Float> size, String contentAlign, int alignMode, int gravity, int padding) {
        if (textView == null || drawable == null) {
            return;
        }
        // size and both of its values must be non-null, otherwise unboxing them throws.
        setDrawableSize(drawable, size, textView.getContext());
        if (alignMode == ALIGN_MODE_SPAN) {
            // TOP is treated as the left side and every other value as the right side. padding is
            // not used in span mode.
            setSpanDrawable(textView, drawable, contentAlign, gravity == POSITION_LEFT || gravity == POSITION_TOP);
        } else {
            // In compound mode the text is set unchanged, and the gap comes from padding.
            textView.setText(contentAlign);
            setCompoundDrawable(textView, drawable, gravity, padding);
        }
    }

    /**
     * 设置 Span Drawable
     *
     * @param textView        目标 TextView
     * @param drawable        图标
     * @param contentAlign    文本内容
     * @param isLeftSide      图标是否在文字左侧
     */
    public static SpannableString setSpanDrawable(TextView textView, Drawable drawable, String contentAlign, boolean isLeftSide) {
        if (textView == null || drawable == null || contentAlign == null) {
            return null;
        }
        // 首部或尾部补两个空格，图标替换最外侧的一个空格
        String text = isLeftSide ? "  " + contentAlign : contentAlign + "  ";
        SpannableString spanString = new SpannableString(text);
        DrawableImageSpan span = new DrawableImageSpan(drawable);
        if (isLeftSide) {
            spanString.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            int length = text.length();
            // The span covers the last character, which is one of the two appended spaces.
            spanString.setSpan(span, length - 1, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spanString);
        return spanString;
    }

    /**
     * 设置图标宽高
     *
     * @param drawable 目标 Drawable
     * @param size     图标宽高，单位 dp
     */
    public static Drawable setDrawableSize(Drawable drawable, Pair<Float, Float> size, Context context) {
        if (drawable == null) {
            return null;
        }
        // 缩放
        drawable.setBounds(0, 0, (int) (size.first * context.getResources().getDisplayMetrics().density + 0.5f), (int) (size.second * context.getResources().getDisplayMetrics().density + 0.5f));
        return drawable;
    }
}
