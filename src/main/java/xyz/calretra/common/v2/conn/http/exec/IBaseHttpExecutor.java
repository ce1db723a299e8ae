/*
 * Base class for request executors run as Runnable. It holds the current request, the callback,
 * the redirect flag and the set of URLs visited in one run. Subclasses record each URL before
 * reading the response, then end with callbackResult or callbackFailedResult, which both clear
 * that set. For a 302 they call redirected instead, which resolves the Location, checks it against
 * the set, replaces mRequest and calls run again.
 */
package xyz.calretra.common.v2.conn.http.exec;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

import xyz.calretra.common.v2.conn.IBaseHttpInputStreamCallback;
import xyz.calretra.common.v2.conn.IBaseHttpResponse;
import xyz.calretra.common.v2.conn.IBaseHttpResponseCallback;
import xyz.calretra.common.v2.conn.IHttpRequestError;
import xyz.calretra.common.v2.conn.http.HttpRedirected;
import xyz.calretra.common.v2.conn.http.HttpRequest;
import xyz.calretra.common.v2.conn.http.IRequest;
import xyz.calretra.common.v2.conn.http.NetworkError;

public abstract class IBaseHttpExecutor implements Runnable{

    protected IRequest mRequest;

    protected IBaseHttpResponseCallback mResponseCallback;

    protected boolean isAutoRedirected;

    protected static final String REQ_ENCODING_GZIP = "gzip";

    /**
     * URLs visited in the current redirect chain; it is cleared on every final result, so a later
     * run starts empty.
     */
    private final Set<String> urlRecord;


    /**
     * 获取字节流回调
     * */
    public void callbackInputStream(InputStream inputStream){
        // Only callbacks that implement IBaseHttpInputStreamCallback receive the stream; any other
        // callback gets nothing here.
        if(mResponseCallback instanceof IBaseHttpInputStreamCallback){
            ((IBaseHttpInputStreamCallback) mResponseCallback).onInputStream(inputStream);
        }
    }

    IBaseHttpExecutor(IRequest request,IBaseHttpResponseCallback responseCallback){
        this.mRequest = request;
        this.isAutoRedirected = request.isAutoRedirected();
        this.mResponseCallback = responseCallback;
        this.urlRecord = new HashSet<>();
    }

    protected void callbackFailedResult(IHttpRequestError error){
        urlRecord.clear();
        if(mResponseCallback != null){
            mResponseCallback.failCallback(error);
        }
    }

    protected void callbackResult(IBaseHttpResponse response){
        urlRecord.clear();
        if(mResponseCallback != null){
            mResponseCallback.successCallback(response);
        }
    }

    protected void redirected(String redirectedURL,int responseCode) throws IOException {
        if(isAutoRedirected){
            // A relative Location is resolved against the URL just requested.
            if(redirectedURL != null){
                redirectedURL = new URL(new URL(mRequest.getRequestURL()), redirectedURL).toString();
            }
            // Example: A answers 302 to B, and B answers 302 to A; the set then holds A and B, so
            // A is found and the chain ends with ERROR_REDIRECT_LOOP.
            if(urlRecord.contains(redirectedURL)){
                callbackFailedResult(NetworkError.DEFAULT.ERROR_REDIRECT_LOOP);
                return;
            }
            // The new request keeps the old header, method and redirect flag but carries an empty
            // body.
            mRequest = new HttpRequest(redirectedURL,mRequest);
            // run is called recursively on the same thread, nested inside the previous
            // connection's handling.
            run();
        } else {
            // When redirects are not followed, the 302 is delivered as a success that carries the
            // Location value.
            callbackResult(new HttpRedirected(responseCode,redirectedURL));
        }
    }

    protected void recordConnectUrl(String connectionUrl){
        urlRecord.add(connectionUrl);
    }
}
