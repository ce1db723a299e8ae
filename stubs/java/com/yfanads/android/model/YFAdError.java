// Stand-in for the YFan ad SDK (com.yfanads.android): an SDK error; its code is a decimal string.
package com.yfanads.android.model;

public class YFAdError {
    public String code;
    public String msg;

    public YFAdError(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "YFAdError{code=" + code + ", msg=" + msg + "}";
    }
}
