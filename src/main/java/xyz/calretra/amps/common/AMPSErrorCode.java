package xyz.calretra.amps.common;

/**
 * Error codes of AMPS: the core's own and those a channel adapter reports.
 */
public class AMPSErrorCode {

    /** Errors of the core. */
    public static final String ERROR_NOT_INIT = "10001";
    public static final String ERROR_PARAM = "10002";
    public static final String ERROR_NO_CHANNEL = "10003";
    public static final String ERROR_NO_FILL = "10004";
    public static final String ERROR_TIMEOUT = "10005";
    public static final String ERROR_SHOW = "10006";

    public enum ChannelErrorEnum {
        CHANNEL_ERROR_SDK_NOT_IMPORT("20001", "channel sdk not imported"),
        CHANNEL_ERROR_INIT_ERROR("20002", "channel sdk init error"),
        CHANNEL_ERROR_AD_CONTAINER_NULL("20003", "ad or ad container is null"),
        CHANNEL_ERROR_AD_IS_NULL("20004", "ad is null or not ready"),
        CHANNEL_ERROR_AD_RENDER_FAIL("20005", "ad render fail"),
        CHANNEL_ERROR_REQUEST_FAIL("20006", "ad request fail");

        private final String errorCode;
        private final String errorMsg;

        ChannelErrorEnum(String errorCode, String errorMsg) {
            this.errorCode = errorCode;
            this.errorMsg = errorMsg;
        }

        public String getErrorCode() {
            return errorCode;
        }

        public String getErrorMsg() {
            return errorMsg;
        }
    }
}
