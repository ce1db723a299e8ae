package com.valnolix.ads.core.modle;

/**
 * An error handed to the host: code and message.
 */
public final class AdError {
    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public static final class Builder {
        private int code;
        private String message;

        public Builder fromAdErrorCode(AdErrorCode errorCode) {
            this.code = errorCode.code;
            this.message = errorCode.message;
            return this;
        }

        public AdError build() {
            return new AdError(code, message);
        }
    }
}
