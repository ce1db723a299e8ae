// Stand-in for the Meishu ad SDK (com.meishu.sdk): its entry point.
package com.meishu.sdk.core;

import android.content.Context;

public class AdSdk {
    static String appId;

    public static void init(Context context, MSAdConfig config) {
        appId = config.appId;
    }

    /** The app id of the last init, or null. */
    public static String appId() {
        return appId;
    }
}
