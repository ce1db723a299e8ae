package xyz.calretra.ad;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.view.ViewModel;
import xyz.calretra.common.v2.dev.info.ScreenUtil;
import xyz.calretra.common.v2.tool.str.StringUtil;

/**
 * Styles a node's view: background colour, border (dp) and corner radius.
 */
public final class ViewRenderer {

    private ViewRenderer() {
    }

    /**
     * A size in pixels: "50%" of the base, or a number of dp.
     */
    public static int measure(String size, int base) {
        if (StringUtil.modelSizeByPercent(size)) {
            return (int) (base * StringUtil.parseSizePercent(size));
        }
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, StringUtil.parseInt(size),
                Resources.getSystem().getDisplayMetrics());
    }

    /**
     * Styles a node's view from its view model (background, border, radius against the view's
     * layout height); a node without one is left as it is.
     */
    public static void applyViewModel(View view, ViewModel viewModel) {
        if (viewModel == null) {
            return;
        }
        int height = view.getLayoutParams() != null ? view.getLayoutParams().height : 0;
        applyStyle(view.getContext(), view, ResourceResolver.getInstance().resolve(viewModel.getBgColor()),
                StringUtil.parseInt(viewModel.getBorderSize()), viewModel.getBorderColor(),
                measure(viewModel.getBorderRadius(), height));
    }

    /**
     * Colours that do not parse are left out; radius is in pixels.
     */
    public static void applyStyle(Context context, View view, String bgColor, int borderSizeDp, String borderColor, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        if (StringUtil.isValidColor(bgColor)) {
            drawable.setColor(android.graphics.Color.parseColor(bgColor));
        }
        if (borderSizeDp > 0 && StringUtil.isValidColor(borderColor)) {
            drawable.setStroke(ScreenUtil.Calculate.dip2px(context, borderSizeDp), android.graphics.Color.parseColor(borderColor));
        }
        drawable.setCornerRadius(Math.max(0, radius));
        view.setBackground(drawable);
    }
}
