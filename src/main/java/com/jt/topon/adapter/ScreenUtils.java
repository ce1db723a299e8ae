package com.jt.topon.adapter;

import android.content.Context;

/**
 * Screen sizes in dp for the TopOn native adapter.
 */
public final class ScreenUtils {

    public static int getScreenWidthDip(Context context) {
        return px2dip(context, context.getResources().getDisplayMetrics().widthPixels);
    }

    public static int px2dip(Context context, int px) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }
}
