package com.sy.adsdk.misc;

import android.content.Context;

import com.sy.adsdk.api.SYAdInitConfig;
import com.sy.adsdk.api.SYCustomController;

/**
 * The OAID as the host's privacy controller allows and hands it in; "" otherwise.
 */
public final class OaidProvider {
    /**
     * @param controller the controller to ask; null asks the one of the init config
     */
    public static String getOaid(Context context, SYCustomController controller) {
        try {
            if (controller == null) {
                SYAdInitConfig config = SdkConfigHolder.initConfig;
                controller = config == null ? null : config.getCustomController();
            }
            if (controller != null && controller.isCanUseOaid() && controller.getOaid() != null) {
                return controller.getOaid();
            }
        } catch (Throwable ignored) {
        }
        return "";
    }
}
