/*
 * Sends the request body over a connection and returns the response body as a UTF-8 string through
 * the callback. run checks that there is a request, opens the connection, records its URL and
 * hands it to post. post writes the body bytes and then reads the status. A 200 delivers the
 * decoded text, a 302 goes to redirected with the Location header, and any other code becomes a
 * NetworkError carrying that code. An IOException from connecting, writing or reading is reported
 * as code -100, and the connection is disconnected on every path.
 */
package xyz.calretra.common.v2.conn.http.exec;

import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.zip.GZIPInputStream;

import xyz.calretra.common.v2.conn.IBaseHttpResponseCallback;
import xyz.calretra.common.v2.conn.http.ConnectionFactory;
import xyz.calretra.common.v2.conn.http.HttpResponse;
import xyz.calretra.common.v2.conn.http.IRequest;
import xyz.calretra.common.v2.conn.http.NetworkError;
import xyz.calretra.common.v2.tool.io.IOUtils;

public class PostExecutor extends IBaseHttpExecutor {
    PostExecutor(IRequest request, IBaseHttpResponseCallback callback) {
        super(request, callback);
    }

    @Override
    public void run() {
        if (mRequest == null) {
            callbackFailedResult(NetworkError.DEFAULT.ERROR_INVALID_URL);
            return;
        }
        HttpURLConnection connection = null;
        try{
            connection = ConnectionFactory.createNewConnection(mRequest);
            recordConnectUrl(mRequest.getRequestURL());
            post(connection);
        } catch (IOException e) {
            callbackFailedResult(new NetworkError(-100, e.getMessage()));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }

    }

    private void post(HttpURLConnection connection) throws IOException {
        if (connection != null) {
            OutputStream outputStream = null;
            try {
                outputStream = connection.getOutputStream();
                // The body has to be written before getResponseCode, because asking for the
                // response code sends the request and no output can be written afterwards.
                outputStream.write(mRequest.getRequestBodyBytes());
                int code = connection.getResponseCode();
                if (code == HttpURLConnection.HTTP_OK) {
                    String result = null;
                    InputStream in = null;
                    String contentEncoding = connection.getContentEncoding();
                    // Any Content-Encoding that contains "gzip" is unwrapped with GZIPInputStream
                    // before the text is decoded.
                    if(!TextUtils.isEmpty(contentEncoding) && contentEncoding.contains("gzip")) {
                        in = new GZIPInputStream(connection.getInputStream());
                    } else {
                        in = connection.getInputStream();
                    }
                    // The whole body is read into memory and decoded as UTF-8, whatever charset
                    // the response declares.
                    result = IOUtils.read(in, "UTF-8");
                    HttpResponse httpResponse = new HttpResponse(code, result);
                    callbackResult(httpResponse);
                } else if(code == HttpURLConnection.HTTP_MOVED_TEMP){
                    redirected(connection.getHeaderField("Location"), code);
                } else {
                    callbackFailedResult(new NetworkError(code, "request failed..."));
                }
            } finally {
                IOUtils.closeQuietly(outputStream);
            }
        } else {
            callbackFailedResult(NetworkError.DEFAULT.ERROR_UNEXPECTED);
        }
    }
}
