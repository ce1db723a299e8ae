package xyz.calretra.common.v2.conn.http;

/**
 * A redirect that was not followed; the result is its target URL.
 */
public class HttpRedirected extends HttpResponse {

    public HttpRedirected(int code, String redirectedUrl) {
        super(code, redirectedUrl);
    }
}
