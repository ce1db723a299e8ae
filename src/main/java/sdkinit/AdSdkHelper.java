/*
 * Guards access to the device id provider. init stores the provider's result in SdkConfig and
 * marks it initialised, and both readers throw a RuntimeException until init has run.
 */
package sdkinit;

import android.content.Context;

import sdkcore.DeviceIdProvider;
import sdkcore.SdkConfig;

public abstract class AdSdkHelper {

    public static void init(Context context) {
        SdkConfig.initResult = DeviceIdProvider.Holder.INSTANCE.init(context.getApplicationContext());
        SdkConfig.initialized = true;
    }

    public static boolean isInitialized() {
        if (!SdkConfig.initialized) {
            throw new RuntimeException("SDK Need Init First!");
        }
        return SdkConfig.initResult;
    }

    /**
     * Asks the provider for the OUID id, using the application context.
     */
    public static String getOuid(Context context) {
        if (!SdkConfig.initialized) {
            throw new RuntimeException("SDK Need Init First!");
        }
        return DeviceIdProvider.Holder.INSTANCE.getId(context.getApplicationContext(), "OUID");
    }

}
