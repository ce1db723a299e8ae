package xyz.calretra.common.v2.conn.http;

import xyz.calretra.common.v2.conn.IHttpRequestError;

/**
 * A failed request: the HTTP status, -100 for an IO failure, or one of DEFAULT's codes.
 */
public class NetworkError implements IHttpRequestError {

    public static final class DEFAULT {
        public static final NetworkError ERROR_INVALID_URL = new NetworkError(-101, "invalid url");
        public static final NetworkError ERROR_UNEXPECTED = new NetworkError(-102, "unexpected error");
        public static final NetworkError ERROR_REDIRECT_LOOP = new NetworkError(-103, "redirect loop");
        public static final NetworkError ERROR_METHOD = new NetworkError(-104, "unsupported request method");

        private DEFAULT() {
        }
    }

    private final int mCode;
    private final String mMessage;

    public NetworkError(int code, String message) {
        this.mCode = code;
        this.mMessage = message;
    }

    @Override
    public int getErrorCode() {
        return mCode;
    }

    @Override
    public String getErrorMessage() {
        return mMessage;
    }
}
