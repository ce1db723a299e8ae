/*
 * Fetches an image URL like GetExecutor, but with 5-second timeouts, and passes the raw stream to
 * the callback without reading it. The stream is gunzipped when Content-Encoding names gzip and
 * goes through callbackInputStream. A success with a null body follows. The stream is closed once
 * these callbacks return, so the consumer must read it inside onInputStream.
 */
package xyz.calretra.common.v2.conn.http.exec;

import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.zip.GZIPInputStream;

import xyz.calretra.common.v2.conn.IBaseHttpResponseCallback;
import xyz.calretra.common.v2.conn.http.ConnectionFactory;
import xyz.calretra.common.v2.conn.http.HttpResponse;
import xyz.calretra.common.v2.conn.http.IRequest;
import xyz.calretra.common.v2.conn.http.NetworkError;
import xyz.calretra.common.v2.tool.io.IOUtils;

public class ImageCacheExecutor extends IBaseHttpExecutor {

    /**
     * Replaces the factory's 10-second timeouts; because redirected calls this class's run,
     * followed redirects get them too.
     */
    private final static int DEFAULT_LOCAL_IO_TIMEOUT = 5 * 1000;

    ImageCacheExecutor(IRequest request, IBaseHttpResponseCallback callback) {
        super(request, callback);
    }

    @Override
    public void run() {
        if(mRequest != null){
            HttpURLConnection connection = null;
            try {
                long startTime = System.currentTimeMillis();
                connection = ConnectionFactory.createNewConnection(mRequest);
                recordConnectUrl(mRequest.getRequestURL());
                // These settings still apply because the connection is not opened until
                // getResponseCode is called below.
                connection.setConnectTimeout(DEFAULT_LOCAL_IO_TIMEOUT);
                connection.setReadTimeout(DEFAULT_LOCAL_IO_TIMEOUT);
                cacheRequest(connection);
            }  catch (Exception e) {
                callbackFailedResult(new NetworkError(-100,e.getMessage()));
            } finally {
                if(connection != null){
                    connection.disconnect();
                }
            }
        } else {
            callbackFailedResult(NetworkError.DEFAULT.ERROR_INVALID_URL);
        }
    }

    /**
     * 获取图片请求Stream并通过回调交给调用方
     * */
    private void cacheRequest(HttpURLConnection connection) throws IOException {
        if(connection == null) {
            callbackFailedResult(NetworkError.DEFAULT.ERROR_UNEXPECTED);
            return;
        }
        InputStream iStream = null;
        try {
            int responseCode = connection.getResponseCode();
            if(responseCode == HttpURLConnection.HTTP_OK){
                String reqEncoding = connection.getContentEncoding();
                if(!TextUtils.isEmpty(reqEncoding)){
                    if(reqEncoding.contains(REQ_ENCODING_GZIP)){
                        GZIPInputStream gzipInputStream = new GZIPInputStream(connection.getInputStream());
                        iStream = gzipInputStream;
                    } else {
                        iStream = connection.getInputStream();
                    }
                } else {
                    iStream = connection.getInputStream();
                }
                // The stream is delivered before the success callback, and both come before the
                // finally block closes it.
                callbackInputStream(iStream);
                // The body is null because the content went only through the stream; a callback
                // without the stream interface receives only this.
                callbackResult(new HttpResponse(responseCode,null));
            } else if(responseCode == HttpURLConnection.HTTP_MOVED_TEMP){
                String redirectedURL = connection.getHeaderField("Location");
                redirected(redirectedURL,responseCode);
            } else {
                callbackFailedResult(new NetworkError(responseCode, "request failed..."));
            }
        } finally {
            // Closing here invalidates the stream, so a consumer that keeps it for later reads a
            // closed stream.
            IOUtils.closeQuietly(iStream);
        }
    }

}
