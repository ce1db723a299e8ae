/*
 * Holds the SDK entry class name and the channel flag.
 */
package com.sy.adsdk.adadapter.amps;

public class C {

    public static final String CHANNEL_SDK_FG_CLASSNAME = "com.sy.adsdk.SYAdSdk";

    /**
     * 当前渠道标记
     */
    public static String FLAG = "FGAdSDK";
}
