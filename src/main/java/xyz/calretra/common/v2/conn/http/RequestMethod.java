package xyz.calretra.common.v2.conn.http;

/**
 * How a request runs; on the wire STREAM is a POST, DOWNLOAD and CACHE_IMAGE are GETs.
 */
public enum RequestMethod {
    GET("GET"),
    POST("POST"),
    STREAM("STREAM"),
    DOWNLOAD("DOWNLOAD"),
    CACHE_IMAGE("CACHE_IMAGE");

    private final String mMethodName;

    RequestMethod(String methodName) {
        mMethodName = methodName;
    }

    public String getMethodName() {
        return mMethodName;
    }
}
