/*
 * Caches remote resources as files named by the MD5 of their URL, and keeps a list of waiting
 * callbacks under the same key. cacheResource registers a subclass-built ResourceCacheTask in
 * cacheTaskHolder and runs it on the shared thread pool. getCacheResource either answers from the
 * file on disk or, while a task is registered, queues its callback. Subclasses report results
 * through callbackResource or callbackResourceInputStream, which hand each waiting callback the
 * outcome once, and removeCacheTask clears the in-flight entry. Where both holders are locked,
 * cacheTaskHolder is taken first, then callbackHolder; CacheResDelTask trims a directory by age
 * and then by total size.
 */
package xyz.calretra.common.v2.cache.cache2;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xyz.calretra.common.v2.cache.LruCacheModel;
import xyz.calretra.common.v2.encrypt.impl.MD5Util;
import xyz.calretra.common.v2.persistent.file.FileUtils;
import xyz.calretra.common.v2.thread.pool.ScopeThreadPoolManager;
import xyz.calretra.common.v2.tool.date.DateUtil;
import xyz.calretra.common.v2.tool.str.StringUtil;

/**
 * Subclasses supply the directory for each LruCacheModel, the size limit and the download task.
 */
public abstract class IBaseLruCache2 implements IResourceLruCache2 {
    /**
     * Maps task key (URL MD5) to its registered task; the presence of a key is what isCaching and
     * getCacheResource treat as a download in progress.
     */
    private final Map<String, ResourceCacheTask<?>> cacheTaskHolder;
    /**
     * Maps task key to the callbacks waiting on that download; lists are emptied on dispatch but
     * stay in the map.
     */
    private final Map<String, List<IResourceCacheCallback>> callbackHolder;
    private final long M2BYTE = 1024L * 1024;
    /**
     * Byte limit passed to every CacheResDelTask this instance starts.
     */
    private final long mMaxCacheSizeByte;
    IBaseLruCache2() {
        // maxCacheSizeM() runs here, before the subclass constructor body, so it must not read
        // subclass fields; e.g. 50 gives 50 × 1,048,576 = 52,428,800 bytes, multiplied as long.
        mMaxCacheSizeByte = maxCacheSizeM() * M2BYTE;
        cacheTaskHolder = new HashMap<>();
        callbackHolder = new HashMap<>();

    }



    /**
     * 存储资源回调
     * @param taskKey task key
     * @param callback callback
     */
    private void saveResCallback(String taskKey, IResourceCacheCallback callback) {
        // Creates the list on first use and appends to it; adding the same callback twice means it
        // is notified twice.
        synchronized (callbackHolder) {
            List<IResourceCacheCallback> cacheCallbacks = callbackHolder.get(taskKey);
            if (cacheCallbacks == null)
                cacheCallbacks = new ArrayList<>();
            cacheCallbacks.add(callback);
            callbackHolder.put(taskKey, cacheCallbacks);
        }
    }


    @Override
    public void cacheResource(Context context, String resUrl, LruCacheModel lruCacheModel) {
        // Does nothing for an empty URL, an existing cache file, or a task already registered
        // under the URL's key.
        if (TextUtils.isEmpty(resUrl) || hasCache(context, resUrl, lruCacheModel) || isCaching(resUrl)) {
            return;
        }
        Log.e("rescache", " cache... "+resUrl);
        String resName = getCacheFileName(resUrl);
        File cacheDir = getCacheDir(context, lruCacheModel);
        if (cacheDir != null) {
            String taskKey = getCacheTaskKey(resUrl);
            ResourceCacheTask<?> cacheTask = getResourceCacheTask(resUrl, new File(cacheDir, resName), taskKey);
            // 添加缓存任务
            putCacheTask(taskKey, cacheTask);

            ScopeThreadPoolManager.getInstance().getOrCreateImplement(context.getApplicationContext())
                    .executeResourceCacheTask(cacheTask);
        }
    }


    /**
     * 将缓存文件结果分发给等待的回调
     * + {@link #callbackResourceInputStream(String, java.io.InputStream, File)}
     * @param resUrl res url
     */
    protected void callbackResource(String resUrl, final File cacheFile) {
        List<IResourceCacheCallback> cacheCallbacks = null;
        // Copies and empties the waiting list under the lock, then notifies outside it, so each
        // queued callback hears once and a callback may register again without blocking on this
        // lock.
        synchronized (callbackHolder) {
            List<IResourceCacheCallback> temp = callbackHolder.get(resUrl);
            if (temp != null) {
                cacheCallbacks = new ArrayList<>(temp);
                temp.clear();
            }
        }
        if (cacheCallbacks != null) {
            for (IResourceCacheCallback cacheCallback: cacheCallbacks) {
                // 提高稳定性，避免cacheCallback为null的情况发生
                if (cacheCallback != null) {
                    // A null or missing file counts as failure, so callers get onCacheException
                    // rather than a path to nothing.
                    if (cacheFile != null && cacheFile.exists()) {
                        cacheCallback.onCacheFile(resUrl, cacheFile);
                    } else {
                        cacheCallback.onCacheException(resUrl);
                    }
                }
            }
        }
    }


    /**
     * 向子类提供InputStream回调
     * 子类可以直接将InputStream中的数据保存至磁盘文件中
     * @param resUrl res url
     * @param dataIns 回调对应的InputStream
     * @param cacheFile 本次下载资源的文件
     */
    protected void callbackResourceInputStream(String resUrl, final InputStream dataIns,
                                               final File cacheFile) {
        List<IResourceCacheCallback> cacheCallbacks = null;
        synchronized (callbackHolder) {
            List<IResourceCacheCallback> temp = callbackHolder.get(resUrl);
            if (temp != null) {
                cacheCallbacks = new ArrayList<>(temp);
                temp.clear();
            }
        }
        if (cacheCallbacks != null) {
            for (IResourceCacheCallback cacheCallback: cacheCallbacks) {
                // Nothing is delivered when dataIns is null, yet the callbacks have already been
                // taken off the list; the same stream object goes to each callback in turn.
                if (cacheCallback != null && dataIns != null) {
                    cacheCallback.onCacheInputStream(resUrl, dataIns, cacheFile);
                }
            }
        }
    }

    /**
     * 当前任务任务是否已经存在；检查是否存在 {@link #cacheTaskHolder} 中。
     * @param resKey url对应的key
     * @return true 表示已经存在
     */
    private boolean isCaching(String resKey) {
        // Takes a URL, not a key, and hashes it itself.
        String taskKey = getCacheTaskKey(resKey);
        synchronized (cacheTaskHolder) {
            return cacheTaskHolder.containsKey(taskKey);
        }
    }

    /**
     * 添加对应资源的缓存任务
     * @param taskKey task key
     * @param cacheTask cache task
     */
    private void putCacheTask(String taskKey, ResourceCacheTask<?> cacheTask) {
        synchronized (cacheTaskHolder) {
            cacheTaskHolder.put(taskKey, cacheTask);
        }
    }

    /**
     * 根据url生成缓存文件名
     * @param resUrl url
     * @return file name
     */
    protected String getCacheFileName(String resUrl) {
        // An empty URL yields an empty name.
        String resName = "";
        if (!TextUtils.isEmpty(resUrl)) {
            // 以url的md5作为文件名,同时添加文件后缀
            String resSuffix = StringUtil.getFileSuffixFromURL(resUrl);
            if (!TextUtils.isEmpty(resSuffix)) {
                // The file name is the URL's MD5 plus its suffix. A URL without a suffix yields its
                // MD5 alone.
                resName = MD5Util.md5(resUrl) + "." + resSuffix;
            } else {
                resName = MD5Util.md5(resUrl);
            }
        }
        return resName;
    }

    @Override
    public void getCacheResource(Context context, String resUrl, LruCacheModel lruCacheModel,
                                 IResourceCacheCallback cacheCallback) {
        String taskKey = getCacheTaskKey(resUrl);
        // 表示当前正在下载，只需要将callback保存起来即可
        synchronized (cacheTaskHolder) {
            if (isCaching(resUrl)) {
                saveResCallback(taskKey, cacheCallback);
                return;
            }
        }
        File cacheDir = getCacheDir(context, lruCacheModel);
        if (cacheDir != null) {
            String resName = getCacheFileName(resUrl);
            File cacheFile = new File(cacheDir, resName);
            if (cacheFile.exists()) {
                if (cacheCallback != null) {

                    Log.e("rescache", " read file.... "+resUrl);
                    // The disk-hit path passes the task key, not the URL, as the first argument.
                    cacheCallback.onCacheFile(taskKey, cacheFile);
                }
            } else {
                // 通知磁盘缓存文件；之后的操作需要再次触发callback.get..方法
                Log.e("rescache", " cache file.... "+resUrl);
                // Example: a first request for an absent file registers a task here, then the
                // recursive call finds it in cacheTaskHolder and queues the callback; if the task
                // already finished and wrote the file, the recursion takes the disk-hit branch
                // instead.
                cacheResource(context, resUrl, lruCacheModel);
                getCacheResource(context, resUrl, lruCacheModel, cacheCallback);
            }
        }

    }

    @Override
    public void releaseCacheDirMemory(Context context) {

        // Only the TEMPORARY directory is trimmed, and on the thread pool, so this returns before
        // any file is deleted.
        File cacheDir = getCacheDir(context, LruCacheModel.TEMPORARY);
        if (cacheDir != null) {
            clearResource(context, cacheDir);
        }
    }

    /**
     * 资源是否已经被下载过
     * @param url url
     * @return true 表示已经被缓存
     */
    private boolean hasCache(Context context, String url, LruCacheModel lruCacheModel) {
        // False when the subclass gives no directory or the directory doesn't exist yet.
        File cacheDir = getCacheDir(context, lruCacheModel);
        if (cacheDir != null && cacheDir.exists()) {
            String cacheFileName = getCacheFileName(url);
            return FileUtils.hasFile(cacheDir, cacheFileName);
        }
        return false;
    }


    private void clearResource(Context context, File cacheFile) {
        CacheResDelTask resDelTask = new CacheResDelTask(cacheFile, this.mMaxCacheSizeByte);
        ScopeThreadPoolManager.getInstance().getOrCreateImplement(context.getApplicationContext())
                .executeResourceCacheTask(resDelTask);
    }

    protected String getCacheTaskKey(String resUrl) {
        // Same hash as the base of the cache file name, so one key corresponds to one file
        // whatever its suffix.
        return MD5Util.md5(resUrl);
    }

    /**
     * Until a key is removed here, cacheResource skips that URL and getCacheResource keeps
     * queueing callbacks for it; no method in this class calls it.
     */
    protected void removeCacheTask(String taskKey) {
        synchronized (cacheTaskHolder) {
            cacheTaskHolder.remove(taskKey);
        }
    }

    // ------------------------------------------------ abstract -------------------------------

    /**
     * 初始化 cache dir
     * @param context context
     * @param lruCacheModel cache type
     * @return file obj or null 
     */
    protected abstract File getCacheDir(Context context, LruCacheModel lruCacheModel);

    /**
     * Cache size limit in megabytes, read once at construction.
     */
    protected abstract int maxCacheSizeM();

    /**
     * Builds the download task for url that targets cacheFile; taskKey is the key it is registered
     * under and the one its callbacks wait on.
     */
    protected abstract ResourceCacheTask<?> getResourceCacheTask(String url, File cacheFile, String taskKey);

    protected abstract static class ResourceCacheTask<T> implements Runnable {
        protected final String mURL;
        protected final File mCacheFile;
        protected final String mTaskKey;
        /**
         * Not set by the constructor; stays null until setHttpResponseCallback is called.
         */
        protected LruCacheHttpRespCallback<T> mHttpRespCallback;
        protected ResourceCacheTask(String url, File cacheFile, String taskKey) {
            this.mURL = url;
            this.mCacheFile = cacheFile;
            this.mTaskKey = taskKey;
        }


        protected void setHttpResponseCallback(LruCacheHttpRespCallback<T> callback) {
            mHttpRespCallback = callback;
        }

    }


    /**
     * 缓存任务的响应回调
     * @param <T> response type 
     */
    protected interface LruCacheHttpRespCallback<T> {
        /**
         * Keyed by task key, not by URL.
         */
        void onCacheReady(String taskKey, T data);
        void onCacheException(String taskKey);
    }

    /**
     * 缓存清理任务；缓存时长7天
     */
    private static class CacheResDelTask implements Runnable {
        private final File mCacheDir;
        private final long mMaxCacheSizeByte;
        /**
         * Files older than this many days are removed before the size check.
         */
        private final int mExpireDays = 7;
        private CacheResDelTask(File cacheDir, long maxSizeByte) {
            this.mCacheDir = cacheDir;
            this.mMaxCacheSizeByte = maxSizeByte;
        }

        /**
         * 删除超过7天的过期文件
         */
        private void deleteExpire() {
            // The cutoff is a time stamp mExpireDays days back from now, as computed by DateUtil.
            long deadlineDate = DateUtil.getTimeMillisBeforeDay(mExpireDays);
            File[] deletedFiles = FileUtils.filterFileByExpire(mCacheDir, deadlineDate);
            if (deletedFiles != null && deletedFiles.length > 0) {
                deleteFiles(deletedFiles);
            }
        }

        /**
         * 删除指定文件
         * @param deletedFiles file optional
         */
        private void deleteFiles(File[] deletedFiles) {
            if (deletedFiles == null)return;
            for (File file: deletedFiles) {
                // The boolean result of delete is ignored; a file that can't be deleted simply
                // stays.
                file.delete();
            }
        }

        /**
         * 如果缓存数据量大于mMaxCacheSizeByte，
         * 将删除其中一半的文件
         */
        private void deleteOverMemory() {
            // The size is checked once per run; after halving, the folder may still exceed the
            // limit until the next run.
            if (FileUtils.getFolderSizeByte(mCacheDir) > mMaxCacheSizeByte) {
                List<File> fullDeletions = new ArrayList<>();
                File[] files = mCacheDir.listFiles();
                if (files != null) {
                    Collections.addAll(fullDeletions, files);
                    // 按修改时间从旧到新排序
                    Collections.sort(fullDeletions, (leftFile, rightFile) ->
                            Long.compare(leftFile.lastModified(), rightFile.lastModified()));
                    // Example: 5 files give pivotIndex 2, so the two oldest are deleted; a single
                    // file gives 0 and nothing is deleted.
                    int pivotIndex = fullDeletions.size() / 2;
                    if (pivotIndex > 0) {
                        File[] deleteTopHalf = new File[pivotIndex];
                        for (int index = 0; index < pivotIndex; index++) {
                            deleteTopHalf[index] = fullDeletions.get(index);
                        }
                        deleteFiles(deleteTopHalf);
                    }
                }
            }
        }


        @Override
        public void run() {
            // A null, missing or non-directory path ends the task without touching anything.
            if (mCacheDir == null || !mCacheDir.exists() || !mCacheDir.isDirectory()) {
                return;
            }
            // 1. 删除过期的
            deleteExpire();
            // 2. 如果空间超出了指定的memory
            deleteOverMemory();
        }
    }
}
