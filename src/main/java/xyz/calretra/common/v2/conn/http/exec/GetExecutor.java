/*
 * Runs a GET-style request on whichever thread calls run. It opens a connection through
 * ConnectionFactory and records the URL for loop detection. It then reads a 200 body as UTF-8
 * text, gunzipping it when Content-Encoding names gzip, and reports it as a success. A 302 goes to
 * the base class's redirected, which may swap the request and call run again. Any other code, or
 * an IOException, is reported as a failure.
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

public class GetExecutor extends IBaseHttpExecutor {

    GetExecutor(IRequest request, IBaseHttpResponseCallback callback) {
        super(request, callback);
    }

    @Override
    public void run() {
        if(mRequest != null){
            HttpURLConnection connection = null;
            try {
                connection = ConnectionFactory.createNewConnection(mRequest);
                // The URL is recorded before the response is read, so a redirect chain that
                // returns here is caught as a loop.
                recordConnectUrl(mRequest.getRequestURL());
                get(connection);
            } catch (IOException e) {
                // An IOException is reported with the fixed code -100 and its message. This
                // includes a malformed Location thrown up from redirected.
                callbackFailedResult(new NetworkError(-100,e.getMessage()));
            } finally {
                if(connection != null){
                    // When a redirect is followed, the nested run finishes before this disconnect,
                    // so the first connection stays open during the second request.
                    connection.disconnect();
                }
            }
        } else {
            callbackFailedResult(NetworkError.DEFAULT.ERROR_INVALID_URL);
        }
    }

    private void get(HttpURLConnection connection) throws IOException {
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
                    // The check uses contains, so any encoding value that includes the text gzip
                    // is decompressed.
                    if(reqEncoding.contains(REQ_ENCODING_GZIP)){
                        GZIPInputStream gzipInputStream = new GZIPInputStream(connection.getInputStream());
                        iStream = gzipInputStream;
                    } else {
                        iStream = connection.getInputStream();
                    }
                } else {
                    iStream = connection.getInputStream();
                }
                String response = IOUtils.read(iStream,"UTF-8");
                callbackResult(new HttpResponse(responseCode,response));
            } else if(responseCode == HttpURLConnection.HTTP_MOVED_TEMP){
                String redirectedURL = connection.getHeaderField("Location");
                redirected(redirectedURL,responseCode);
            } else {
                callbackFailedResult(new NetworkError(responseCode, "request failed..."));
            }
        } finally {
            // The stream is closed only after the success callback has returned; by then the body
            // is already a String.
            IOUtils.closeQuietly(iStream);
        }
    }

}
