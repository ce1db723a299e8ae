// Stand-in for the QiMing ADX SDK (com.ja.adx.qiming): an SDK error.
package com.ja.adx.qiming.ad.error;

public class Error {
    public static final int NOT_INIT = 10001;
    public static final int PARAM = 10002;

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
