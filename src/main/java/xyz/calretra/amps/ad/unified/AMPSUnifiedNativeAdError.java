package xyz.calretra.amps.ad.unified;

/** An error of a unified native ad's video or binding. */
public class AMPSUnifiedNativeAdError {
    private final int code;
    private final String message;

    public AMPSUnifiedNativeAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "AMPSUnifiedNativeAdError{code=" + code + ", message=" + message + "}";
    }
}
