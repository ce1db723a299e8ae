// Stand-in for the Octopus ad SDK (com.octopus.ad): its entry point.
package com.octopus.ad;

import android.content.Context;

public class Octopus {
    static String appId;

    public static void init(Context context, String appId, OctopusAdSdkController controller) {
        Octopus.appId = appId;
    }

    public static String getSdkVersion() {
        return "stand-in";
    }

    public static void setIsDownloadDirect(boolean direct) {
    }

    public static void setLimitPersonalAds(boolean limit) {
    }
}
