package xyz.calretra.common.info.deviceinfo;

import android.content.Context;

/** Unit conversions on the device's display. */
public class DeviceInfoUtil {

    public static int dip2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
