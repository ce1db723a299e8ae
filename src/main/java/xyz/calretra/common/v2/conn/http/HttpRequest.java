/*
 * Holds the URL, method, body, header and redirect flag of one request in final fields, which
 * ConnectionFactory and the executors read. The package-private constructor serves the builder,
 * and the public one builds the follow-up request for a redirect.
 */
package xyz.calretra.common.v2.conn.http;

public class HttpRequest implements IRequest {

    private final String mRequestUrl;
    private final RequestMethod mMethod;
    private final byte[] mRequestBody;
    private final CommonHeader mHeader;
    private final boolean isAutoRedirected;

    /**
     * Values are stored as given; the body array and header object are shared with the caller, not
     * copied.
     */
    HttpRequest(String requestUrl, RequestMethod method,byte[] body, CommonHeader header,boolean isAutoRedirected){
        this.mRequestUrl = requestUrl;
        this.mMethod = method;
        this.mRequestBody = body;
        this.mHeader = header;
        this.isAutoRedirected = isAutoRedirected;
    }
    //重定向请求，沿用原请求的头信息与方法，不带请求体
    public HttpRequest(String redirectURL,IRequest oldRequest){
        this.mRequestUrl = redirectURL;
        this.mHeader = oldRequest.getHeader();
        this.mMethod = oldRequest.getRequestMethod();
        // An empty array rather than null, so the redirected request reads as a body of length 0.
        this.mRequestBody = new byte[0];
        this.isAutoRedirected = oldRequest.isAutoRedirected();
    }

    @Override
    public CommonHeader getHeader() {
        return this.mHeader;
    }

    @Override
    public byte[] getRequestBodyBytes() {
        return this.mRequestBody;
    }

    @Override
    public RequestMethod getRequestMethod() {
        return this.mMethod;
    }

    @Override
    public String getRequestURL() {
        return this.mRequestUrl;
    }

    @Override
    public boolean isAutoRedirected() {
        return this.isAutoRedirected;
    }
}
