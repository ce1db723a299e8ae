/*
 * Loads an image through the shared ImageLruCache and turns the cached file into a Bitmap. The
 * result is delivered on the main thread. loadImage builds a BitmapHandler bound to the main
 * looper and wraps it in a ResourceCacheCallback. The callback decodes the file, then posts either
 * LOADED_DONE carrying the bitmap or LOADED_FAILED. The handler maps these to
 * IBitmapResult.onImageLoaded or onImageLoadFailed.
 */
package xyz.calretra.common.v2.image.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import xyz.calretra.common.v2.cache.IResourceLruCache;
import xyz.calretra.common.v2.cache.ImageLruCache;
import xyz.calretra.common.v2.cache.LruCacheModel;

public class BitmapDecode {

    /**
     * A new handler and callback pair is made for every call, so each request reports only to its
     * own IBitmapResult. isPermanent selects LruCacheModel.PERMANENT when true and TEMPORARY when
     * false.
     */
    public static void loadImage(Context context, String imageUrl, boolean isPermanent, IBitmapResult iBitmapResult) {
        BitmapHandler imageLoaderHandler = new BitmapHandler(iBitmapResult);
        ResourceCacheCallback resourceCacheCallback = new ResourceCacheCallback(imageLoaderHandler);
        ImageLruCache.getInstance().getCacheResource(context, imageUrl, isPermanent ? LruCacheModel.PERMANENT : LruCacheModel.TEMPORARY, resourceCacheCallback);
    }

    private BitmapDecode(){

    }

    private static class BitmapHandler extends Handler {
        private final static int LOADED_DONE = 1;
        private final static int LOADED_FAILED = 99;

        private final IBitmapResult mCallback;

        private BitmapHandler(IBitmapResult iBitmapResult) {
            // Binding to the main looper makes the IBitmapResult methods run on the UI thread,
            // whichever thread sends the messages.
            super(Looper.getMainLooper());
            this.mCallback = iBitmapResult;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // Only the two codes are acted on; any other what value is dropped without a callback.
            if(msg.what == LOADED_DONE) {
                Bitmap bitmap = (Bitmap) msg.obj;
                this.mCallback.onImageLoaded(bitmap);
            }

            if(msg.what == LOADED_FAILED) {
                this.mCallback.onImageLoadFailed();
            }
        }
    }

    private static class ResourceCacheCallback implements IResourceLruCache.IResourceCacheCallback {

        private final  Handler mHandler;
        private ResourceCacheCallback(Handler handler) {
            mHandler = handler;
        }

        @Override
        public void onCacheDone(File file) {
            if(file.exists()) {
                try {
                    // Stamps the file with the current time before reading it. An
                    // IllegalArgumentException is swallowed so that a failed stamp never stops the
                    // decode.
                    file.setLastModified(System.currentTimeMillis());
                } catch (IllegalArgumentException ignored) {
                }

                try (FileInputStream inputStream = new FileInputStream(file)) {
                    // decodeStream returns null for data it cannot decode. That case is reported
                    // as LOADED_FAILED, just like an IOException or a missing file.
                    final Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                    if(bitmap != null) {
                        Message message = Message.obtain();
                        message.what = BitmapHandler.LOADED_DONE;
                        message.obj = bitmap;
                        mHandler.sendMessage(message);
                    } else {
                        mHandler.sendEmptyMessage(BitmapHandler.LOADED_FAILED);
                    }
                } catch (IOException e) {
                    mHandler.sendEmptyMessage(BitmapHandler.LOADED_FAILED);
                }

            } else {
                mHandler.sendEmptyMessage(BitmapHandler.LOADED_FAILED);
            }

        }

        @Override
        public void onCacheException() {
            mHandler.sendEmptyMessage(BitmapHandler.LOADED_FAILED);
        }
    }
}
