/*
 * Opens an HttpURLConnection for an IRequest and prepares it: shared TLS settings for HTTPS,
 * 10-second connect and read timeouts, a real HTTP verb and the request's headers. Executors call
 * it, may change the timeouts, and then read the response themselves. The connection is not opened
 * here, so callers can still change its settings.
 */
package xyz.calretra.common.v2.conn.http;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public class ConnectionFactory {

    private static final int REQ_CONNECTED_TIMEOUT = 10 * 1000;
    private static final int REQ_READ_TIMEOUT = 10 * 1000;


    /**
     * The holder class creates the socket factory and host verifier on first use, once, and every
     * HTTPS connection shares them.
     */
    private static class SSLHolder{
        static final SSLSocketFactory SSL_SOCKET_FACTORY = new CommonTLSFactory();
        static final HostnameVerifier HOSTNAME_VERIFIER = new CommonHostVerifier();
    }

    public static HttpURLConnection createNewConnection(IRequest request) throws IOException {
        URL url = new URL(request.getRequestURL());
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        if (connection instanceof HttpsURLConnection) {
            HttpsURLConnection sslCon = (HttpsURLConnection) connection;
            sslCon.setSSLSocketFactory(SSLHolder.SSL_SOCKET_FACTORY);
            sslCon.setHostnameVerifier(SSLHolder.HOSTNAME_VERIFIER);
        }
        connection.setConnectTimeout(REQ_CONNECTED_TIMEOUT);
        connection.setReadTimeout(REQ_READ_TIMEOUT);
        String reqMethod = request.getRequestMethod().getMethodName();
        // DOWNLOAD and CACHE_IMAGE are sent as GET and STREAM as POST. For example, postStream
        // gives the verb POST, so the line below enables output for it.
        if (reqMethod.equalsIgnoreCase(RequestMethod.DOWNLOAD.getMethodName()) || reqMethod.equalsIgnoreCase(RequestMethod.CACHE_IMAGE.getMethodName())) {
            reqMethod = RequestMethod.GET.getMethodName();
        }
        if (reqMethod.equalsIgnoreCase(RequestMethod.STREAM.getMethodName())) {
            reqMethod = RequestMethod.POST.getMethodName();
        }
        connection.setRequestMethod(reqMethod);
        // A POST writes its body, so output is enabled here for PostExecutor.
        connection.setDoOutput(reqMethod.equals(RequestMethod.POST.getMethodName()));
        // The connection never follows redirects by itself; the executors handle a 302 in
        // redirected(), where the Location is resolved and loops are detected.
        connection.setInstanceFollowRedirects(false);
        //初始头信息
        CommonHeader header = request.getHeader();
        if (!header.isEmpty()) {
            Set<Map.Entry<String, String>> entries = header.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                connection.addRequestProperty(entry.getKey(), entry.getValue());
            }
        }
        return connection;
    }

    private ConnectionFactory() {}

}
