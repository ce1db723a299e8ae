package com.seldenix.ssp.ad.ad.error;

/**
 * An error of the YT ADX SDK.
 */
public class Error {
    public static final int NOT_INIT = 50001;
    public static final int PARAM = 50002;
    public static final int NO_AD = 50003;
    public static final int NETWORK = 50004;
    public static final int RENDER = 50005;

    private final int code;
    private final String error;

    public Error(int code, String error) {
        this.code = code;
        this.error = error;
    }

    public int getCode() {
        return code;
    }

    public String getError() {
        return error;
    }

    @Override
    public String toString() {
        return "Error{code=" + code + ", error=" + error + "}";
    }
}
