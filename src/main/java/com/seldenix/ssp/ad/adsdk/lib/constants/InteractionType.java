/*
 * Integer codes for an ad's interaction kind, with -1 when unknown.
 */
package com.seldenix.ssp.ad.adsdk.lib.constants;

public class InteractionType {
    public static final int UNKNOWN = -1;
    public static final int APP_DOWNLOAD = 0;
    public static final int LANDING_PAGE = 1;
    public static final int WECHAT_MINI_PROGRAM = 2;
    public static final int PHONE_CALL = 3;
}
