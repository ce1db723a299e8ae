package xyz.calretra.common.v2.dev.info;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

public final class ScreenUtil {

    private ScreenUtil() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static final class Calculate {

        private Calculate() {
        }

        public static int dip2px(Context context, float dip) {
            return Math.round(dip * context.getResources().getDisplayMetrics().density);
        }

        public static int px2dip(Context context, float px) {
            return Math.round(px / context.getResources().getDisplayMetrics().density);
        }

        /**
         * True when the view is shown and at least the given percent of its area is on screen.
         */
        public static boolean checkViewVisibilityCoverage(View view, int percent) {
            if (view == null || !view.isShown() || view.getWidth() <= 0 || view.getHeight() <= 0) {
                return false;
            }
            Rect visible = new Rect();
            if (!view.getGlobalVisibleRect(visible)) {
                return false;
            }
            long visibleArea = (long) visible.width() * visible.height();
            return visibleArea * 100 >= (long) percent * view.getWidth() * view.getHeight();
        }
    }
}
