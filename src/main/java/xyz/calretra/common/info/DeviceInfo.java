package xyz.calretra.common.info;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Device identifiers the calretra SDKs share. The OAID is the one cached on the device under
 * "calretra_device_info"; there is none until a provider has stored it.
 */
public class DeviceInfo {
    private static volatile DeviceInfo sInstance;
    private final Context mContext;

    private DeviceInfo(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static DeviceInfo getInstance(Context context) {
        if (sInstance == null) {
            synchronized (DeviceInfo.class) {
                if (sInstance == null) {
                    sInstance = new DeviceInfo(context);
                }
            }
        }
        return sInstance;
    }

    public String getOaid() {
        SharedPreferences sp = mContext.getSharedPreferences("calretra_device_info", Context.MODE_PRIVATE);
        return sp.getString("oaid", null);
    }
}
