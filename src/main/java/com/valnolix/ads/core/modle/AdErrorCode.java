package com.valnolix.ads.core.modle;

/**
 * The SDK's error kinds with their codes and messages.
 */
public enum AdErrorCode {
    BIDDING_ADM_PARSE_ERROR(40001, "bidding adm parse error"),
    RENDER_FAIL(40002, "render fail");

    public final int code;
    public final String message;

    AdErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
