package xyz.calretra.common.v2.cache.cache2;

import java.io.File;

import xyz.calretra.common.v2.conn.IBaseHttpResponse;
import xyz.calretra.common.v2.conn.IBaseHttpResponseCallback;
import xyz.calretra.common.v2.conn.IHttpRequestError;
import xyz.calretra.common.v2.conn.http.CommonRequestBuilder;
import xyz.calretra.common.v2.conn.http.exec.IBaseHttpExecutor;

/**
 * A cache whose task downloads the resource to its cache file, then hands the file to the
 * waiting callbacks.
 */
abstract class FileLruCache2 extends IBaseLruCache2 {

    @Override
    protected ResourceCacheTask<?> getResourceCacheTask(String url, File cacheFile, String taskKey) {
        DownloadTask task = new DownloadTask(url, cacheFile, taskKey);
        task.setHttpResponseCallback(new LruCacheHttpRespCallback<File>() {
            @Override
            public void onCacheReady(String key, File file) {
                removeCacheTask(key);
                callbackResource(key, file);
            }

            @Override
            public void onCacheException(String key) {
                removeCacheTask(key);
                callbackResource(key, null);
            }
        });
        return task;
    }

    private static class DownloadTask extends ResourceCacheTask<File> {

        private DownloadTask(String url, File cacheFile, String taskKey) {
            super(url, cacheFile, taskKey);
        }

        @Override
        public void run() {
            CommonRequestBuilder builder = new CommonRequestBuilder().concern(new IBaseHttpResponseCallback() {
                @Override
                public void successCallback(IBaseHttpResponse response) {
                    mHttpRespCallback.onCacheReady(mTaskKey, mCacheFile);
                }

                @Override
                public void failCallback(IHttpRequestError error) {
                    mCacheFile.delete();
                    mHttpRespCallback.onCacheException(mTaskKey);
                }
            });
            builder.download(mURL, mCacheFile);
            IBaseHttpExecutor executor = builder.performLocalIO();
            if (executor != null) {
                executor.run();
            }
        }
    }
}
