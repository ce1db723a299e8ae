/*
 * Downloads remote resources into per-model cache directories on pool threads and trims the
 * temporary directory. A subclass supplies the size limit and the directory for each model.
 * cacheResource registers a ResourceCacheTask in cacheTaskHolder under a key built from the URL's
 * hashed file name and the model, then runs it; the task downloads the file and, when finished,
 * removes its key and reports to any callback that getCacheResource attached.
 * releaseCacheDirMemory deletes expired files and, above the size limit, the older half of the
 * temporary directory, both through ResourceDeleteTask on the same pool.
 */
package xyz.calretra.common.v2.cache;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xyz.calretra.common.v2.conn.IBaseHttpResponse;
import xyz.calretra.common.v2.conn.IBaseHttpResponseCallback;
import xyz.calretra.common.v2.conn.IHttpRequestError;
import xyz.calretra.common.v2.conn.http.CommonRequestBuilder;
import xyz.calretra.common.v2.encrypt.impl.MD5Util;
import xyz.calretra.common.v2.persistent.file.FileUtils;
import xyz.calretra.common.v2.thread.pool.CommonThreadPool;
import xyz.calretra.common.v2.tool.date.DateUtil;
import xyz.calretra.common.v2.tool.str.StringUtil;

public abstract class IBaseLruCache implements IResourceLruCache {

    // max cache size by m ,if cache size bigger than this, cache procedure will delete half cache by last modified time
    protected abstract int maxCacheSizeM();

    // get cache dir for spec lru model
    protected abstract File getCacheDir(Context pContext, LruCacheModel pModel);

    /**
     * expire check of 7 days, used in the clean cache procedure invoked by
     * {@link #releaseCacheDirMemory(Context)} , files are filtered by {@link FileUtils#filterFileByExpire(File, long)}
     */
    private static final int CACHE_EXPIRE_DATE = 7;

    //task holder key format  %s_%s : fileName_model.name()
    private final String TASK_HOLDER_KEY_FORMAT = "%s_%s";
    private final long M2BYTE = 1024 * 1024 ;
    /**
     * The int limit times the long constant gives a long, so a limit of 50 becomes 52428800 bytes
     * without int overflow.
     */
    private final long mMaxCacheSizeByte = maxCacheSizeM() * M2BYTE;


    /**
     * Key is fileName_model, e.g. "abc.png_TEMPORARY". A synchronized HashMap, since tasks
     * remove their entries from pool threads.
     */
    private final Map<String, ResourceCacheTask> cacheTaskHolder;


    IBaseLruCache(){
        // Each call on this wrapper locks the wrapper itself, which getCacheResource also locks to
        // make its lookup and callback injection atomic against the task's remove.
        cacheTaskHolder = Collections.synchronizedMap(new HashMap<>());
    }


    @Override
    public void cacheResource(final Context pContext, final String pURL, final LruCacheModel pModel) {

        // A URL with no file suffix yields a file name of its md5 alone.
        if(TextUtils.isEmpty(pURL)
                || hasCache(pContext, pURL, pModel)
                || isCaching(pURL, pModel)){
            return;
        }

        String cacheFileName = getCacheFileName(pURL);

        File cacheDir = getCacheDir(pContext, pModel);

        // A null directory from the subclass means nothing can be cached for this model, so the
        // call ends with nothing registered.
        if(cacheDir == null){
            return;
        }

        final String taskKey = getCacheTaskKey(pURL, pModel);

        // The anonymous subclass links completion back to this cache, since the static nested task
        // cannot reach cacheTaskHolder itself.
        ResourceCacheTask mCacheTask = new ResourceCacheTask(pURL , new File(cacheDir, cacheFileName) , taskKey) {
            @Override
            void onCacheFinished(String pKey, File pCacheFile) {

                // Removed before the callback fires, so a getCacheResource arriving after this
                // sees no task and checks the file on disk instead.
                cacheTaskHolder.remove(pKey);

                // A success whose file is missing is still reported as an exception.
                if(pCacheFile != null && pCacheFile.exists()){
                    callbackCacheDone(pCacheFile);
                }else{
                    callbackCacheException();
                }
            }
        };

        // Registered before execution so that the recursive getCacheResource call and later
        // isCaching checks find it even if the download has not started.
        cacheTaskHolder.put(taskKey, mCacheTask);

        CommonThreadPool.getInstance().executeResourceCacheTask(mCacheTask);
    }

    @Override
    public void getCacheResource(final Context pContext, String pURL, LruCacheModel pModel, final IResourceCacheCallback pCacheCallback) {
        // Holding the map's lock means onCacheFinished cannot remove the task between this lookup
        // and the injection, so an injected callback is visible when the task reports.
        synchronized (cacheTaskHolder){
            ResourceCacheTask resourceCacheTask = getCacheTask(pURL, pModel);
            if(resourceCacheTask != null){
                // Replaces any earlier callback; only the latest caller is notified.
                resourceCacheTask.injectCacheCallback(pCacheCallback);
                return;
            }
        }

        File cacheDir = getCacheDir(pContext, pModel);
        if(cacheDir == null){
            return;
        }

        String cacheFileName = getCacheFileName(pURL);
        File cacheFile = new File(cacheDir, cacheFileName);

        // An existing file is reported at once on the caller's thread, with no download.
        if(cacheFile.exists()){
            if(pCacheCallback != null){
                pCacheCallback.onCacheDone(cacheFile);
            }
            return;
        }

        cacheResource(pContext, pURL, pModel);

        // Recurses once: the task is now registered, so this call finds the task and
        // attaches the callback.
        getCacheResource(pContext, pURL, pModel, pCacheCallback);
    }

    /**
     * Only the TEMPORARY model's directory is trimmed; other models' directories are left as they
     * are.
     */
    @Override
    public void releaseCacheDirMemory(Context pContext) {
        File cacheDirTemporary = getCacheDir(pContext, LruCacheModel.TEMPORARY);
        if(cacheDirTemporary == null){
            return;
        }
        clearExpireResource(cacheDirTemporary, CACHE_EXPIRE_DATE);
        // Runs right after the expiry deletes are only scheduled, so the size measured here can
        // still include files that task has yet to remove.
        clearOutOfMemoryResource(cacheDirTemporary);
    }

    private void clearExpireResource(File pCacheDir, int pExpireDate){

        // Files FileUtils judges older than the threshold seven days back are deleted on a pool
        // thread.
        File[] expireFiles = FileUtils.filterFileByExpire(pCacheDir, DateUtil.getTimeMillisBeforeDay(pExpireDate));
        ResourceDeleteTask task = new ResourceDeleteTask(expireFiles);
        CommonThreadPool.getInstance().executeResourceCacheTask(task);
    }
    /**
     * Example: a directory over the cap holding 9 files gets its 4 oldest by last-modified time
     * deleted; with a single file halfSize is 0 and nothing is deleted.
     */
    private void clearOutOfMemoryResource(File pCacheDir){

        // check cache size
        if(pCacheDir != null && pCacheDir.exists() && pCacheDir.isDirectory() && FileUtils.getFolderSizeByte(pCacheDir) > mMaxCacheSizeByte){

            List<File> cacheFiles = new ArrayList<>();

            // listFiles returns null on an I/O error, which skips the trim.
            File[] pCacheDirFiles = pCacheDir.listFiles();
            if(pCacheDirFiles != null){
                Collections.addAll(cacheFiles, pCacheDirFiles);
                // sort by last modified time, oldest first
                Collections.sort(cacheFiles, (pFile1, pFile2) -> Long.compare(pFile1.lastModified(), pFile2.lastModified()));
                int halfSize = cacheFiles.size() / 2;
                if(halfSize > 0){
                    File[] halfCacheFiles = new File[halfSize];
                    for(int index = 0 ; index < halfSize ; index ++){
                        halfCacheFiles[index] = cacheFiles.get(index);
                    }
                    ResourceDeleteTask task = new ResourceDeleteTask(halfCacheFiles);
                    CommonThreadPool.getInstance().executeResourceCacheTask(task);
                }
            }
        }
    }

    /**
     * True while a task for this key is registered, from cacheResource until its onCacheFinished
     * removes it.
     */
    private boolean isCaching(String pURL,  LruCacheModel pModel){
        return cacheTaskHolder != null && cacheTaskHolder.containsKey(getCacheTaskKey(pURL, pModel));
    }

    private ResourceCacheTask getCacheTask(String pURL,  LruCacheModel pModel){
        if(cacheTaskHolder != null){
            String key = getCacheTaskKey(pURL, pModel);
            return cacheTaskHolder.get(key);
        }

        return null;
    }

    /**
     * Example: a URL whose suffix StringUtil reports as png maps to its md5 string followed by
     * .png. The same URL always gives the same name, which hasCache, getCacheResource and the task
     * key rely on.
     */
    private String getCacheFileName(String pURL){
        if(TextUtils.isEmpty(pURL)){
            return "";
        }
        String fileSuffix = StringUtil.getFileSuffixFromURL(pURL);

        if(TextUtils.isEmpty(fileSuffix)){
           return MD5Util.md5(pURL);
        }

        return MD5Util.md5(pURL) + "." + fileSuffix;
    }

    /**
     * pModel must not be null, since its name() forms the second half of the key.
     */
    private String getCacheTaskKey(String pURL, LruCacheModel pModel){
        return String.format(TASK_HOLDER_KEY_FORMAT, getCacheFileName(pURL), pModel.name());
    }

    /**
     * Asks FileUtils whether the hashed name exists in the model's directory; a null or missing
     * directory counts as no cache.
     */
    private boolean hasCache(Context pContext , String pURL, LruCacheModel pCacheModel){

        File cacheDir = getCacheDir(pContext, pCacheModel);
        if(cacheDir != null && cacheDir.exists()){

            String cacheFileName = getCacheFileName(pURL);

            if(FileUtils.hasFile(cacheDir, cacheFileName)){
                return true;
            }
        }

        return false;
    }

    /**
     * Downloads one URL into one file and reports once through onCacheFinished; completion
     * handling lives in the anonymous subclass created by cacheResource.
     */
    private static abstract class ResourceCacheTask implements Runnable{

        private final String mURL;
        private final File mCacheFile;
        private final String mTaskKey;
        /**
         * Set from another thread by injectCacheCallback under the holder's lock; null means
         * nobody waits and the result is dropped.
         */
        private IResourceCacheCallback mCallback;

        private ResourceCacheTask(String pURL, File pCacheFile, String pTaskKey) {
            this.mURL = pURL;
            this.mCacheFile = pCacheFile;
            this.mTaskKey = pTaskKey;
        }

        /**
         * for cache task will call callback after cache done. used in getCacheResource func.
         * @param pCallback callback
         */
        private void injectCacheCallback(IResourceCacheCallback pCallback){
            mCallback = pCallback;
        }

        /**
         * Called with the task key and the target file on success, or null on failure.
         */
        abstract void onCacheFinished(String pTaskKey, File pCacheFile);

        void callbackCacheDone(File pCacheFile){
            if(mCallback != null){
                mCallback.onCacheDone(pCacheFile);
            }
        }

        void callbackCacheException(){
            if(mCallback != null){
                mCallback.onCacheException();
            }
        }

        @Override
        public void run() {

            // Redirects are followed, and the response listener maps failure to a null file and
            // success to the target file.
            CommonRequestBuilder commonRequestBuilder = new CommonRequestBuilder()
                    .autoRedirected(true)
                    .concern(new IBaseHttpResponseCallback() {
                        @Override
                        public void failCallback(IHttpRequestError pRequestError) {
                            onCacheFinished(mTaskKey, null);
                        }

                        @Override
                        public void successCallback(IBaseHttpResponse pHttpResponse) {
                            onCacheFinished(mTaskKey, mCacheFile);
                        }
                    });

            commonRequestBuilder.download(mURL, mCacheFile);

            // Runs the returned Runnable on the current pool thread rather than handing it to
            // another executor.
            commonRequestBuilder.performLocalIO().run();

        }
    }

    private static class ResourceDeleteTask implements Runnable{
        private final File[] mDeleteFiles;

        ResourceDeleteTask(File[] pDeleteFiles) {
            this.mDeleteFiles = pDeleteFiles;
        }

        @Override
        public void run() {
            // A null array is tolerated, and each delete result is ignored, so a file that cannot
            // be deleted simply stays.
            if(mDeleteFiles != null){
                for(File file : mDeleteFiles){
                    file.delete();
                }
            }
        }
    }
}
