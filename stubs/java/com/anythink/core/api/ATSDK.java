// Stand-in for the TopOn (AnyThink) SDK entry, com.anythink.core.api.ATSDK: its switches, held in memory.
package com.anythink.core.api;

public class ATSDK {
    private static boolean networkLogDebug;
    private static int personalizedAdStatus;

    public static void setNetworkLogDebug(boolean debug) {
        networkLogDebug = debug;
    }

    public static boolean isNetworkLogDebug() {
        return networkLogDebug;
    }

    public static void setPersonalizedAdStatus(int status) {
        personalizedAdStatus = status;
    }

    public static int getPersionalizedAdStatus() {
        return personalizedAdStatus;
    }

    public static String getSDKVersionName() {
        return "6.4.0";
    }
}
