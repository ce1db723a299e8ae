package com.valnolix.ads.common.utils;

import android.content.Context;

/**
 * dp to px by the display density, rounded.
 */
public final class DimenUtils {

    public static int dpToPx(Context context, float dp) {
        float density = context == null ? 1f : context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }
}
