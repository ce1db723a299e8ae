/*
 * Posts the request body and returns the response text, decoded as UTF-8, through the callback.
 * Unlike a plain write, postStream itself enables output on the connection, then writes, flushes
 * and closes the body stream before asking for the status. run supplies the connection and turns
 * an IOException into a code -100 failure. postStream maps 200 to a result, 302 to redirected with
 * the Location header, and any other code to a NetworkError with that code. The connection is
 * disconnected on every path.
 */
package xyz.calretra.common.v2.conn.http.exec;

import android.text.TextUtils;

import java.io.DataOutputStream;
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

public class PostStreamExecutor extends IBaseHttpExecutor {
    PostStreamExecutor(IRequest request, IBaseHttpResponseCallback callback) {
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
            postStream(connection);
        } catch (IOException e) {
            callbackFailedResult(new NetworkError(-100, e.getMessage()));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void postStream(HttpURLConnection connection) throws IOException {
        if (connection != null) {
            DataOutputStream localDataOutputStream = null;
            try {
                // Output must be enabled before getOutputStream; an HttpURLConnection without it
                // throws ProtocolException there.
                connection.setDoOutput(true);
                localDataOutputStream = new DataOutputStream(connection.getOutputStream());
                localDataOutputStream.write(mRequest.getRequestBodyBytes());
                localDataOutputStream.flush();
                // Closing the body stream finishes the upload before getResponseCode is asked; if
                // an exception stops the code earlier, the finally block closes it instead.
                localDataOutputStream.close();

                int code = connection.getResponseCode();
                if (code == HttpURLConnection.HTTP_OK) {
                    String result = null;
                    InputStream in = null;
                    String contentEncoding = connection.getContentEncoding();
                    // Gzip is detected by substring, so "x-gzip" also matches; a missing header
                    // reads the plain stream.
                    if(!TextUtils.isEmpty(contentEncoding) && contentEncoding.contains("gzip")) {
                        in = new GZIPInputStream(connection.getInputStream());
                    } else {
                        in = connection.getInputStream();
                    }
                    // The full response is buffered as one UTF-8 string before the callback
                    // receives it.
                    result = IOUtils.read(in, "UTF-8");
                    HttpResponse httpResponse = new HttpResponse(code, result);
                    callbackResult(httpResponse);
                } else if(code == HttpURLConnection.HTTP_MOVED_TEMP){
                    redirected(connection.getHeaderField("Location"), code);
                } else {
                    callbackFailedResult(new NetworkError(code, "request failed..."));
                }
            } finally {
                IOUtils.closeQuietly(localDataOutputStream);
            }
        } else {
            callbackFailedResult(NetworkError.DEFAULT.ERROR_UNEXPECTED);
        }
    }
}
