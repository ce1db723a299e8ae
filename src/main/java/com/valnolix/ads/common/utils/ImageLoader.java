package com.valnolix.ads.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;

import com.valnolix.ads.common.cryptor.Md5Hasher;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class ImageLoader {
    public final ConcurrentHashMap activityRequests = new ConcurrentHashMap<>();
    public static volatile ImageLoader instance;
    public static Context appContext;
    public final BitmapLruCache memoryCache;

    public ImageLoader(Context context) {
        appContext = AppUtils.getApplicationContextSafe(context);
        final int maxMemoryKb = (int) (Runtime.getRuntime().maxMemory() / 1024);
        final int cacheSizeKb = maxMemoryKb / 8;

        memoryCache = new BitmapLruCache(cacheSizeKb);
        getCacheDir();
    }

    public static ImageLoader getInstance() {
        if (instance == null) {
            throw new IllegalStateException("ImageLoader Must call init() first");
        }
        return instance;
    }

    public File cacheDir;

    public final File getCacheDir() {
        if(cacheDir != null && cacheDir.isDirectory() && cacheDir.exists()) {
           return cacheDir;
        }
        File ft;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            ft = new File(appContext.getExternalCacheDir(), "jt_img_cache");
        } else {
            ft = new File(appContext.getCacheDir(), "jt_img_cache");
        }
        if(!ft.exists()) {
            ft.mkdirs();
        }
        cacheDir = ft;
        return ft;
    }

    public static void init2(Context context) {
        if(context == null) {
            throw new IllegalArgumentException("Context cannot be null");
        }
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader(context);
                }
            }
        }
    }

    public final void loadBitmap(String path, ImageCallback cb) {
        if(JsonUtils.isBlankOrNull(path)) {
            deliverError(new IllegalArgumentException("URL cannot be empty"), cb);
            return;
        }

        final String safeCacheKey = Md5Hasher.hash(path);
        Bitmap cached = memoryCache.get(safeCacheKey);

        if(cached != null && !cached.isRecycled()) {
            deliverBitmap(cached, cb);
            return;
        }
        ImageLoadTask req = new ImageLoadTask(this, path, cb);
        ExecutorHolder.sharedExecutor.threadPool.execute(req);
    }

    public final void loadBitmapInto(String path, View imgView, ImageCallback cb) {
        if(JsonUtils.isBlankOrNull(path)) {
            deliverError(new IllegalArgumentException("URL cannot be empty"), cb);
            return;
        }
        if(imgView == null) {
            deliverError(new IllegalArgumentException("ImageView cannot be null"), cb);
            return;
        }

        final String safeCacheKey = Md5Hasher.hash(path);
        Bitmap cached = memoryCache.get(safeCacheKey);

        if(cached != null && !cached.isRecycled()) {
            deliverBitmap(cached, cb);
            return;
        }

        ImageLoadTask task = new ImageLoadTask(this, path, new WeakReference(imgView), cb);
        Activity targetActivity = null;
        for(Context ctx = imgView.getContext(); ctx instanceof ContextWrapper; ctx = ((ContextWrapper)ctx).getBaseContext()) {
            if(ctx instanceof Activity) {
                targetActivity = (Activity)ctx;
                break;
            }
        }
        if(targetActivity != null && !targetActivity.isFinishing()) {
            synchronized(activityRequests) {
                List taskList = (List) activityRequests.get(targetActivity);
                if(taskList == null) {
                    taskList = new ArrayList();
                }
                taskList.add(new WeakReference(task));
                activityRequests.put(targetActivity, taskList);
            }
        }
        ExecutorHolder.sharedExecutor.threadPool.execute(task);
    }

    public static void deliverBitmap(Bitmap bmp, ImageCallback cb) {
        BitmapResultRunnable result = new BitmapResultRunnable(bmp, cb);
        MainThread2.handler.post(result);
    }

    public static void deliverError(Exception err, ImageCallback cb) {
        ErrorCallbackRunnable callback = new ErrorCallbackRunnable(cb, err);
        MainThread2.handler.post(callback);
    }
}
