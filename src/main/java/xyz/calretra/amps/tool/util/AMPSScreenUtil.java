package xyz.calretra.amps.tool.util;

import android.content.Context;
import android.util.DisplayMetrics;

/** Screen size in px. */
public class AMPSScreenUtil {

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }
}
