package com.valnolix.ads.common.net;

/**
 * Names of the SDK's request failure codes.
 */
public final class NetCodes {

    public static String describe(int code) {
        switch (code) {
            case 2: return "code=2 network disconnected";
            case 3: return "code=3 response parse error";
            case 4: return "code=4 no ad";
            case 7: return "code=7 connect or read error";
            case 10: return "code=10 invalid task";
            default: return "code=" + code;
        }
    }
}
