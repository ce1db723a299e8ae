/*
 * Collects a request's method, URL, body, headers, redirect flag, callback and save file, then
 * builds an HttpRequest and asks HttpExecutorCreator for a matching executor. The URL methods
 * (get, post, postStream, download, cacheImage) pick the method and return void, so they end a
 * chain of the other setters. perform queues the executor on a thread pool scoped to the given
 * Context, while performLocalIO returns it for the caller to run. Both read the fields at call
 * time, so every setter must be called before either of them.
 */
package xyz.calretra.common.v2.conn.http;

import android.content.Context;

import java.io.File;
import java.util.Map;

import xyz.calretra.common.v2.conn.IBaseHttpResponseCallback;
import xyz.calretra.common.v2.conn.IHttpRequestError;
import xyz.calretra.common.v2.conn.http.exec.HttpExecutorCreator;
import xyz.calretra.common.v2.conn.http.exec.IBaseHttpExecutor;
import xyz.calretra.common.v2.conn.http.exec.LocalIOExecutor;
import xyz.calretra.common.v2.thread.pool.IBaseThreadPool;
import xyz.calretra.common.v2.thread.pool.ScopeThreadPoolManager;

public class CommonRequestBuilder {

    /**
     * Starts as true in the constructor, so a request follows 302 responses unless
     * autoRedirected(false) is called.
     */
    private boolean isAutoRedirected;
    private RequestMethod mReqMethod;
    private byte[] mReqBody;
    /**
     * Starts from the basic header and grows with each appendHeader call; the same object is
     * handed to every HttpRequest built here, so headers appended after perform also show up in
     * requests already built.
     */
    private final CommonHeader mHeader;
    private IBaseHttpResponseCallback mResponseCallback;
    private String mReqUrl;
    private File mSaveFile;

    public CommonRequestBuilder(){
        mHeader = CommonHeader.obtainBasicHeader();
        isAutoRedirected = true;
    }

    public CommonRequestBuilder appendHeader(Map<String, String> map){
        mHeader.putAll(map);
        return this;
    }

    /**
     * Unlike the Map overload this returns void and cannot be chained.
     */
    public void appendHeader(String key, String value){
        mHeader.put(key, value);
    }

    public CommonRequestBuilder autoRedirected(boolean isAutoRedirected){
        this.isAutoRedirected = isAutoRedirected;
        return this;
    }

    public CommonRequestBuilder body(byte[] body){
        this.mReqBody = body;
        return this;
    }

    public CommonRequestBuilder concern(IBaseHttpResponseCallback responseCallback){
        this.mResponseCallback = responseCallback;
        return this;
    }

    /**
     * 图片URL缓存请求，获取图像Stream
     * */
    public void cacheImage(String url){
        this.mReqMethod = RequestMethod.CACHE_IMAGE;
        this.mReqUrl = url;
    }
    /**
     * 下载请求，保存文件会传给{@link LocalIOExecutor}
     * */
    public void download(String url,File saveFile){
        this.mReqMethod = RequestMethod.DOWNLOAD;
        this.mReqUrl = url;
        this.mSaveFile = saveFile;
    }

    /**
     * Http GET请求
     * */
    public void get(String url){
        this.mReqMethod = RequestMethod.GET;
        this.mReqUrl = url;
    }


    public void perform(Context context){
        IBaseThreadPool threadPool = ScopeThreadPoolManager.getInstance().getOrCreateImplement(context);
        // If no URL method was called, mReqMethod is still null when the HttpRequest is built.
        IBaseHttpExecutor executor = HttpExecutorCreator.createHttpExecutor(new HttpRequest(mReqUrl,mReqMethod,mReqBody,mHeader,isAutoRedirected),mResponseCallback);
        if (executor != null){
            // The save file has to be set before the executor reaches the pool, because the pool
            // may start it at once.
            if(executor instanceof LocalIOExecutor){
                ((LocalIOExecutor) executor).setIOFile(mSaveFile);
            }
            threadPool.executeRequestAsyncTask(executor);
        } else {
            // A null executor is never queued; the failure goes to the callback on the calling
            // thread, and it is dropped if concern was never called.
            callbackFailedResult(NetworkError.DEFAULT.ERROR_METHOD);
        }
    }


    /**
     * 创建用于本地执行的请求执行器，由调用方控制线程；
     * 结果通过{@link #concern(IBaseHttpResponseCallback)}设置的回调返回
     * */
    public IBaseHttpExecutor performLocalIO(){
        // Unlike perform, a null executor is returned as is, and no failure callback is made.
        IBaseHttpExecutor executor = HttpExecutorCreator.createHttpExecutor(new HttpRequest(mReqUrl,mReqMethod,mReqBody,mHeader,isAutoRedirected),mResponseCallback);
        if(executor instanceof LocalIOExecutor){
            ((LocalIOExecutor) executor).setIOFile(mSaveFile);
        }
        return executor;
    }

    /**
     * Http POST请求
     * */
    public void post(String url){
        this.mReqMethod = RequestMethod.POST;
        this.mReqUrl = url;
    }

    /**
     * 流请求，以POST方式发送
     * */
    public void postStream(String url){
        this.mReqMethod = RequestMethod.STREAM;
        this.mReqUrl = url;
    }


    private void callbackFailedResult(IHttpRequestError error){
        if(mResponseCallback != null){
            mResponseCallback.failCallback(error);
        }
    }

}
