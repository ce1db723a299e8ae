// Stand-in for the FunLink ad SDK (com.fl.saas): an SDK error.
package com.fl.saas.config.exception;

public class YdError {
    public static final int NOT_INIT = 3000;
    public static final int PARAM = 3001;
    public static final int NOT_READY = 3002;

    private final int code;
    private final String msg;

    public YdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "YdError{code=" + code + ", msg=" + msg + "}";
    }
}
