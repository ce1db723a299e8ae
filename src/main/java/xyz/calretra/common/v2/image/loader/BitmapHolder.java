/*
 * Loads images through two cache levels and delivers every result to IBitmapResult on the main
 * thread. The first level is an in-memory map of decoded bitmaps, capped at 20 entries and ordered
 * by access. The second is ImageLruCache2, which answers through ResourceCacheCallback2 with
 * either a file or an input stream. A memory hit is posted straight to BitmapHandler. Otherwise
 * the callback decodes the data, stores the bitmap in the map and posts success. For streams it
 * then also writes the bitmap to the supplied file. The singleton is shared, so every map access
 * is synchronized on the map itself.
 */
package xyz.calretra.common.v2.image.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import xyz.calretra.common.v2.cache.LruCacheModel;
import xyz.calretra.common.v2.cache.cache2.IResourceCacheCallback;
import xyz.calretra.common.v2.cache.cache2.ImageLruCache2;
import xyz.calretra.common.v2.encrypt.impl.MD5Util;

public class BitmapHolder {

    // 定义最大容量
    private final LimitedLinkedHashMap<String, Bitmap> mLruBitmapCache = new LimitedLinkedHashMap<>(20);

    /**
     * Callbacks may store into the map while loadImage reads it, so writes hold the map's lock.
     */
    private void cacheBitmapLru(String taskKey, Bitmap bitmap) {
        synchronized (mLruBitmapCache) {
            mLruBitmapCache.put(taskKey, bitmap);
        }
    }

    /**
     * Reads must be synchronized as well, because an access-ordered LinkedHashMap moves the entry
     * it returns to the newest position, so get changes the map.
     */
    private Bitmap getCacheBitmapLru(String taskKey) {
        synchronized (mLruBitmapCache) {
            return mLruBitmapCache.get(taskKey);
        }
    }

    /**
     * The memory lookup uses the MD5 digest of the URL as its key. On a miss the request goes to
     * ImageLruCache2, with isPermanent choosing PERMANENT or TEMPORARY storage.
     */
    public void loadImage(Context context, String imageUrl, boolean isPermanent, IBitmapResult iBitmapResult) {

        final String taskKey = getCacheTaskKey(imageUrl);
        final Bitmap bitmapLru = getCacheBitmapLru(taskKey);

        final BitmapHandler imageLoaderHandler = new BitmapHandler(iBitmapResult);

        if(bitmapLru != null) {
            // Even a memory hit is delivered through the handler, so the caller's callback always
            // runs later on the main thread and never inline inside loadImage.
            sendSuccessMessage(imageLoaderHandler, bitmapLru);
            Log.i("kestrel", "load image by memo bitmap "+System.currentTimeMillis());
        } else {
            final ResourceCacheCallback2 resourceCacheCallback = new ResourceCacheCallback2(imageLoaderHandler);
            ImageLruCache2.getInstance().getCacheResource(context, imageUrl, isPermanent ? LruCacheModel.PERMANENT : LruCacheModel.TEMPORARY, resourceCacheCallback);
        }
    }

    private String getCacheTaskKey(String url) {
        return MD5Util.md5(url);
    }

    /**
     * Message.obtain takes a message from the platform pool instead of allocating a new one for
     * each delivery.
     */
    private void sendSuccessMessage(final Handler imageLoaderHandler, Bitmap bitmap) {
        Message message = Message.obtain();
        message.what = BitmapHandler.LOADED_DONE;
        message.obj = bitmap;
        imageLoaderHandler.sendMessage(message);
    }

    private static class BitmapHandler extends Handler {
        private final static int LOADED_DONE = 1;
        private final static int LOADED_FAILED = 99;

        private final IBitmapResult mCallback;

        private BitmapHandler(IBitmapResult iBitmapResult) {
            super(Looper.getMainLooper());
            this.mCallback = iBitmapResult;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            if(msg.what == LOADED_DONE) {
                // A LOADED_DONE message whose obj is not a Bitmap is reported as a failure rather
                // than being cast.
                if(msg.obj instanceof Bitmap) {
                    Bitmap bitmap = (Bitmap) msg.obj;
                    this.mCallback.onImageLoaded(bitmap);
                } else {
                    this.mCallback.onImageLoadFailed();
                }
            }

            if(msg.what == LOADED_FAILED) {
                this.mCallback.onImageLoadFailed();
            }
        }
    }

    /**
     * Declared as an inner class, not a static one, so it can reach the enclosing holder's memory
     * map and sendSuccessMessage.
     */
    private class ResourceCacheCallback2 implements IResourceCacheCallback {

        private final Handler mHandler;
        private ResourceCacheCallback2(Handler handler) {
            mHandler = handler;
        }

        @Override
        public void onCacheFile(String imageUrl, File file) {
            Log.e("kestrel", file.getAbsolutePath()+" "+file.exists());
            if(file.exists()) {
                try {
                    // Any IllegalArgumentException or SecurityException from stamping the file's
                    // time is ignored, so decoding still goes ahead.
                    file.setLastModified(System.currentTimeMillis());
                } catch (IllegalArgumentException | SecurityException ignored) {
                }

                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Default Options decode the full image without down-sampling.
                    final Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                    Log.e("kestrel", " bitmap "+bitmap);
                    if(bitmap != null) {
                        BitmapHolder.this.cacheBitmapLru(imageUrl, bitmap);

                        BitmapHolder.this.sendSuccessMessage(mHandler, bitmap);
                        Log.i("kestrel", " 2.5.2 by file, send handle message ... " + System.currentTimeMillis());
                    } else {
                        mHandler.sendEmptyMessage(BitmapHandler.LOADED_FAILED);
                    }
                } catch (Exception e) {
                    // Any Exception thrown while decoding or caching turns into LOADED_FAILED
                    // instead of escaping into the cache's caller.
                    mHandler.sendEmptyMessage(BitmapHandler.LOADED_FAILED);
                }
            } else {
                mHandler.sendEmptyMessage(BitmapHandler.LOADED_FAILED);
            }
        }

        @Override
        public void onCacheInputStream(String imageUrl, InputStream inputStream, File file) {
            // Success is posted before the file is written, so the caller does not wait for the
            // disk write. A failure to open the file is only logged.
            final Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            if(bitmap != null) {
                BitmapHolder.this.cacheBitmapLru(imageUrl, bitmap);
                BitmapHolder.this.sendSuccessMessage(mHandler, bitmap);

                try {
                    Log.e("kestrel", "holder  write "+file.getAbsolutePath()+" "+file.exists());

                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    // The decoded bitmap is re-encoded as JPEG at quality 100, whatever format the
                    // stream held.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                } catch (FileNotFoundException e) {
                    Log.e("kestrel", "exception "+e.getMessage());
                }
            } else {
                Log.e("kestrel", "hoder failed...");
                mHandler.sendEmptyMessage(BitmapHandler.LOADED_FAILED);

            }
        }

        @Override
        public void onCacheException(String imageUrl) {
            mHandler.sendEmptyMessage(BitmapHandler.LOADED_FAILED);
        }
    }


    /**
     * The holder-class idiom creates the instance on first use of getInstance, and the JVM's class
     * initialisation makes that creation thread-safe.
     */
    private static class InstanceHolder {
        private static BitmapHolder instance = new BitmapHolder();
    }

    private BitmapHolder() {
        // While the holder itself is being initialised the field is still null, so this first
        // construction passes. Any later construction, for example by reflection, throws.
        if(BitmapHolder.InstanceHolder.instance != null) {
            throw new RuntimeException("Singleton ...");
        }
    }
    public static BitmapHolder getInstance() {
        return BitmapHolder.InstanceHolder.instance;
    }


    /**
     * After each put, LinkedHashMap asks removeEldestEntry whether to drop its eldest entry. With
     * a cap of 20, the 21st insert evicts the least recently accessed bitmap, so the map never
     * keeps more than 20.
     */
    private static class LimitedLinkedHashMap<K, V> extends LinkedHashMap<K, V> {
        private final int maxCapacity;

        // 构造函数，指定最大容量
        private LimitedLinkedHashMap(int maxCapacity) {
            // The arguments set the initial capacity to the cap, a 0.75 load factor, and access
            // order instead of insertion order.
            super(maxCapacity, 0.75f, true);  // accessOrder为true，表示按访问顺序排序（LRU效果）
            this.maxCapacity = maxCapacity;
        }

        // 重写removeEldestEntry方法来控制最大容量
        @Override
        protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
            // 当元素数量超过最大容量时，自动删除最旧的元素
            return size() > maxCapacity;
        }
    }
}
