/*
 * Converts between density-independent units and pixels using the context's display metrics, and
 * falls back to fixed values when the metrics cannot be read.
 */
package app.core.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * <p>计算视图布局。</p>
 */
public abstract class DisplayUtils {

    /**
     * <p>获取屏幕宽度（dp）。</p>
     */
    public static int getScreenWidthDp(Context context) {
        try {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            // Pixels are divided by density and truncated, so 1080 px at density 3.0 gives 360 dp.
            // On failure the width falls back to 360, but the height below falls back to 0.
            return (int) (displayMetrics.widthPixels / displayMetrics.density);
        } catch (Exception e) {
            e.printStackTrace();
            return 360;
        }
    }

    /**
     * <p>获取屏幕高度（dp）。</p>
     */
    public static int getScreenHeightDp(Context context) {
        try {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            return (int) (displayMetrics.heightPixels / displayMetrics.density);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * <p>将 dp（密度无关像素）转换为 px（像素），以适配屏幕密度。</p>
     *
     * @param context 上下文对象，用于获取显示度量信息
     * @param dpValue 需要转换的 dp 值
     * @return 转换后的 px 值
     */
    public static int dpToPx(Context context, float dpValue) {
        if (context == null) {
            return (int) dpValue;
        }
        try {
            float scale = context.getResources().getDisplayMetrics().density;
            // Adding 0.5 before the int cast rounds to nearest for positive values: 10 dp at
            // density 2.75 is 27.5, plus 0.5 is 28.0, giving 28 px.
            return (int) (dpValue * scale + 0.5f);
        } catch (Exception e) {
            e.printStackTrace();
            return (int) dpValue;
        }
    }

}
