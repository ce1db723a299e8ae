package com.valnolix.ads.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.valnolix.ads.common.cryptor.Md5Hasher;
import com.valnolix.ads.common.net.GetRequest;
import com.valnolix.ads.common.net.HttpResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.lang.ref.WeakReference;

/**
 * Loads one image: disk cache (jt_img_cache, file named by the URL's MD5) or download, then a GIF
 * goes to the callback as bytes and anything else as a decoded bitmap (kept in the memory cache).
 * A target view that is gone by then gets nothing.
 */
public final class ImageLoadTask implements Runnable {
    public final ImageLoader loader;
    public final String url;
    public final WeakReference<View> viewRef;
    public final ImageCallback callback;

    public ImageLoadTask(ImageLoader loader, String url, ImageCallback callback) {
        this(loader, url, null, callback);
    }

    public ImageLoadTask(ImageLoader loader, String url, WeakReference viewRef, ImageCallback callback) {
        this.loader = loader;
        this.url = url;
        this.viewRef = viewRef;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            String key = Md5Hasher.hash(url);
            File file = new File(loader.getCacheDir(), key);
            byte[] data = null;
            if (file.isFile() && file.length() > 0) {
                data = new byte[(int) file.length()];
                try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
                    in.readFully(data);
                }
            } else {
                GetRequest request = new GetRequest(url);
                HttpResponse response = request.readResponse(request.openConnection(true));
                if (response == null || response.responseCode != 200 || response.body == null || response.body.length == 0) {
                    throw new Exception("image download failed: " + url);
                }
                data = response.body;
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(data);
                }
            }
            if (viewRef != null && viewRef.get() == null) {
                return;
            }
            if (data.length > 4 && data[0] == 'G' && data[1] == 'I' && data[2] == 'F') {
                final byte[] gif = data;
                MainThread2.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onBytesLoaded(gif);
                        }
                    }
                });
                return;
            }
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            if (bitmap == null) {
                throw new Exception("image decode failed: " + url);
            }
            loader.memoryCache.put(key, bitmap);
            ImageLoader.deliverBitmap(bitmap, callback);
        } catch (Exception e) {
            ImageLoader.deliverError(e, callback);
        }
    }
}
