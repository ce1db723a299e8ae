package xyz.calretra.ad;

/**
 * Why a load failed, with the code and message the host gets.
 */
public enum AdError {
    ERROR_REQUEST_FAILED(40001, "request failed"),
    ERROR_REQUEST_TIME_OUT(40002, "request timed out"),
    ERROR_RESPONSE_PARSE_FAILED(40003, "response could not be read"),
    ERROR_NO_FILL(40004, "no ad"),
    ERROR_S2S_EXPRESS_TYPE_ERROR(40005, "server-to-server ad of another type");

    private final int code;
    private final String message;

    AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
