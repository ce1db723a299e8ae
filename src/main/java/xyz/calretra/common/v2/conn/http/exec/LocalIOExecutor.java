/*
 * Downloads a request's response body into a local file and reports the file's absolute path, not
 * the body, through the callback. run opens the connection with a five-second connect and read
 * timeout, then hands it to cacheRequest, which reads the status. A 302 goes to redirected with
 * its Location header. A 200 is streamed into the file given by setIOFile, unzipped first when the
 * Content-Encoding mentions gzip. Any other code becomes a NetworkError. setIOFile has to be
 * called before run, since with no file set even a 200 ends in a failure callback.
 */
package xyz.calretra.common.v2.conn.http.exec;

import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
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

public class LocalIOExecutor extends IBaseHttpExecutor {
    /**
     * Five seconds in milliseconds, applied to both the connect and the read timeout in run.
     */
    private static final int DEFAULT_LOCAL_IO_TIMEOUT = 5 * 1000;
    /**
     * Target file for the downloaded body; while it stays null, a 200 response is reported as
     * ERROR_UNEXPECTED instead of being saved.
     */
    private File save = null;

    LocalIOExecutor(IRequest request, IBaseHttpResponseCallback responseCallback) {
        super(request, responseCallback);
    }

    /**
     * 缓存并回调数据
     * @param httpConnection
     */
    private void cacheRequest(HttpURLConnection httpConnection) throws IOException {
        HttpURLConnection connection = httpConnection;
        if(connection != null) {
            InputStream _in = null;
            OutputStream _os = null;
            try {
                final long requestBegin = System.currentTimeMillis();
                int statusCode = connection.getResponseCode();
                if(statusCode == HttpURLConnection.HTTP_MOVED_TEMP) {
                    redirected(connection.getHeaderField("Location"), statusCode);

                } else if(statusCode == HttpURLConnection.HTTP_OK) {
                    String contentEncoding = connection.getContentEncoding();
                    // Matches any encoding that contains "gzip", such as "x-gzip" as well as
                    // "gzip"; a null or empty header reads the raw stream.
                    if(!TextUtils.isEmpty(contentEncoding) && contentEncoding.contains("gzip")) {
                        _in = new GZIPInputStream(connection.getInputStream());
                    } else {
                        _in = connection.getInputStream();
                    }
                    if(save != null) {
                        if(!save.exists()) {
                            // Only a missing file is created here; an existing file is opened by
                            // the non-appending FileOutputStream below, so its old contents are
                            // replaced.
                            save.createNewFile();
                        }
                        // If the file exists but is not writable, the request fails.
                        if(save.canWrite()) {
                            _os = new FileOutputStream(save);
                            cacheIOFile(_in, _os);
                            // The response carries the saved file's path rather than the text, so
                            // the receiver reads the file itself.
                            HttpResponse httpResponse = new HttpResponse(statusCode, save.getAbsolutePath());
                            callbackResult(httpResponse);
                        } else {
                            callbackFailedResult(NetworkError.DEFAULT.ERROR_UNEXPECTED);
                        }
                    } else {
                        callbackFailedResult(NetworkError.DEFAULT.ERROR_UNEXPECTED);
                    }
                } else {
                    callbackFailedResult(new NetworkError(statusCode, "request failed..."));
                }
            } finally {
                // Both streams are closed whatever the outcome; either may still be null when a
                // non-200 path was taken or an earlier step threw.
                IOUtils.closeQuietly(_os);
                IOUtils.closeQuietly(_in);
            }


        } else {
            callbackFailedResult(NetworkError.DEFAULT.ERROR_UNEXPECTED);
        }
    }

    @Override
    public void run() {
        if (mRequest == null) {
            callbackFailedResult(NetworkError.DEFAULT.ERROR_INVALID_URL);
            return;
        }
        HttpURLConnection connection = null;
        try {
            final long requestBegin = System.currentTimeMillis();
            connection = ConnectionFactory.createNewConnection(mRequest);
            recordConnectUrl(mRequest.getRequestURL());
            connection.setConnectTimeout(DEFAULT_LOCAL_IO_TIMEOUT);
            connection.setReadTimeout(DEFAULT_LOCAL_IO_TIMEOUT);
            cacheRequest(connection);
        }catch (Exception e) {
            // Any exception, including a failure to create or write the file, is reported as code
            // -100 with the exception's message.
            callbackFailedResult(new NetworkError(-100, e.getMessage()));
        }finally {
            if(connection != null) {
                // Runs on every path, after the callback has already been made, so each run
                // releases its connection once.
                connection.disconnect();
            }
        }
    }

    private void cacheIOFile(InputStream in, OutputStream os) {
        // Copies nothing if either stream is null; otherwise IOUtils.write moves the input into
        // the output.
        if(in != null && os != null) {
            IOUtils.write(in, os);
        }
    }

    public void setIOFile(File save) {
        this.save = save;
    }
}
