/*
 * Loads a bitmap for a URL in the background through an LRU disk cache keyed by the encrypted URL,
 * then delivers it on the main thread. doInBackground takes one of two paths. For video it caches
 * the half-sized first frame as a JPEG. Otherwise it downloads the file over HTTP into a cache
 * transaction and decodes it back from the cache. When blur is set it also caches a blurred copy.
 * onPostExecute cancels the timeout, applies the retry and pause state, and hands the result to
 * the ImageTarget. callbackDone is shared by both threads so a raw target gets either the error or
 * the bitmap.
 */
package com.seldenix.ssp.ad;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.seldenix.ssp.ad.adsdk.lib.PtgAdSdk;
import com.seldenix.ssp.ad.adsdk.lib.utils.ot.LruDiskUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {
    public static final int FLAG_NONE = 0;

    /**
     * Bound to the main looper, so error posts and timeout cancellation run on the UI thread
     * whichever thread built the task.
     */
    public final Handler mainHandler;
    /**
     * Set to null after the first delivery in onPostExecute, so later deliveries reach nobody.
     */
    public ImageTarget callback;
    /**
     * When set and a bitmap was obtained, a blurred copy is cached under the key plus "_blur". The
     * returned bitmap itself stays unblurred.
     */
    public boolean blur;
    public Context context;
    /**
     * Changes only how a cache hit is detected: by file existence instead of by decoding. On such
     * a hit the bitmap stays null, so the task returns null without downloading.
     */
    public boolean cacheOnly = false;
    /**
     * Written by the background error path and read on the main thread; volatile makes that write
     * visible to onPostExecute.
     */
    public volatile boolean callbackDone = false;

    /**
     * Each task builds its own pool with a 30-slot queue. When the queue is full,
     * DiscardOldestPolicy drops the oldest queued job to admit the new one.
     */
    public final TimeoutThreadPool executor;

    /**
     * Selects the MediaMetadataRetriever frame path in doInBackground instead of the HTTP
     * download.
     */
    public boolean videoSource = false;

    /**
     * paused and finished matter only when retryCount is above zero: onPostExecute then drops the
     * result while paused, and otherwise marks the task finished.
     */
    public boolean paused;
    public boolean finished;
    public int retryCount = 0;
    /**
     * How long the caller waits (ms) before its timeout runnable fires; 0 = no timeout.
     */
    public int timeout;
    /**
     * Holds a reference back to this task; onPostExecute removes it from mainHandler so it cannot
     * fire after a result arrives.
     */
    public final LoadTimeoutRunnable timeoutRunnable = new LoadTimeoutRunnable(this);

    /**
     * Keeps the application context when there is one, so the task holds no reference to the
     * caller's Activity. Falls back to the given context, and returns null for null input.
     */
    public static Context getAppContext(Context context) {
        if (context == null) {
            return null;
        }
        Context applicationContext = context.getApplicationContext();
        return applicationContext != null ? applicationContext : context;
    }

    /**
     * An ImageViewTarget is not guarded by callbackDone, so it receives whatever bitmap
     * onPostExecute gets, including null.
     */
    public ImageLoadTask(Context ctx, ImageView view) {
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.executor = new TimeoutThreadPool(TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(30),
                new ThreadFactoryImpl(),
                new ThreadPoolExecutor.DiscardOldestPolicy());
        this.callback = new ImageViewTarget(view);
        this.context = getAppContext(ctx);
    }

    /**
     * Raw targets go through the callbackDone guard, so they get at most one of error or bitmap.
     */
    public ImageLoadTask(Context ctx, RawCallbackTarget raw) {
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.executor = new TimeoutThreadPool(TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(30),
                new ThreadFactoryImpl(),
                new ThreadPoolExecutor.DiscardOldestPolicy());
        this.callback = raw;
        this.context = getAppContext(ctx);
    }

    @Override
    public final Bitmap doInBackground(String... args) {
        Bitmap bitmap = null;
        String src = args[0];
        String cacheKey = AdEncryptor.encrypt(src);
        boolean shouldDownload;

        // Failures in the video branch are printed and swallowed, never posted as errors, so a raw
        // target then receives whatever bitmap was reached, usually null.
        if (videoSource) {
            MediaMetadataRetriever retriever = null;
            try {
                // Cache-only mode checks whether the file exists and leaves bitmap null; any
                // exception in the lookup counts as a miss.
                if (cacheOnly) {
                    if (context != null && src != null) {
                        try {
                            String key = AdEncryptor.encrypt(src);
                            File file = LruDiskUtils.get(context).file(key);
                            shouldDownload = file == null || !file.exists();
                        } catch (Exception e) {
                            e.printStackTrace();
                            shouldDownload = true;
                        }
                    } else {
                        shouldDownload = true;
                    }
                } else {
                    // Otherwise a successful decode from the cache is itself the hit test, and a
                    // decode exception counts as a miss.
                    if (context != null && src != null) {
                        try {
                            bitmap = LruDiskUtils.get(context).getAsBitmap(AdEncryptor.encrypt(src));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    shouldDownload = bitmap == null;
                }
                if (shouldDownload) {
                    // 取视频首帧，缩小一半后写入缓存
                    retriever = new MediaMetadataRetriever();
                    // The Map overload accepts remote URLs; the empty map adds no request headers.
                    retriever.setDataSource(src, new HashMap<String, String>());
                    // Asks for the sync frame nearest time 0, which can be null for unreadable
                    // media; a null frame skips caching.
                    Bitmap frame = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                    if (frame != null) {
                        // Halves each side, so a 1920x1080 frame is cached as 960x540, a quarter
                        // of the pixels; integer division drops odd remainders.
                        bitmap = Bitmap.createScaledBitmap(frame, frame.getWidth() / 2, frame.getHeight() / 2, true);
                        DiskCacheEditor editor = LruDiskUtils.get(context).transaction(cacheKey);
                        // JPEG at quality 80. A write IOException is ignored and the transaction
                        // is still committed.
                        try (FileOutputStream out = new FileOutputStream(editor.file)) {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                        } catch (IOException ignored) {
                        }
                        editor.commit();
                        // Only the full-size frame is recycled; the scaled copy is the one
                        // returned.
                        frame.recycle();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // release runs in finally so the retriever is freed whether or not extraction
                // failed; exceptions from release are ignored.
                if (retriever != null) {
                    try {
                        retriever.release();
                    } catch (Exception ignored) {
                    }
                }
            }
        } else {
            DiskCacheEditor editor = null;
            try {
                // A null or empty URL is turned into an exception so it takes the common error
                // path below.
                if (TextUtils.isEmpty(src)) {
                    throw new NullPointerException("download image url empty");
                }
                if (cacheOnly) {
                    if (context != null && src != null) {
                        try {
                            String key = AdEncryptor.encrypt(src);
                            File file = LruDiskUtils.get(context).file(key);
                            shouldDownload = file == null || !file.exists();
                        } catch (Exception e) {
                            e.printStackTrace();
                            shouldDownload = true;
                        }
                    } else {
                        shouldDownload = true;
                    }
                } else {
                    if (context != null && src != null) {
                        try {
                            bitmap = LruDiskUtils.get(context).getAsBitmap(AdEncryptor.encrypt(src));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    shouldDownload = bitmap == null;
                }
                if (!shouldDownload) {
                    File file = LruDiskUtils.get(context).file(cacheKey);
                    if (file != null) {
                        file.length();
                    }
                } else {
                    // The download is committed before the read-back, and the read-back looks the
                    // entry up by key through the cache rather than reading the stream.
                    editor = LruDiskUtils.get(context).transaction(cacheKey);
                    downloadToFile(src, editor.file);
                    editor.commit();
                    if (context != null && src != null) {
                        try {
                            bitmap = LruDiskUtils.get(context).getAsBitmap(AdEncryptor.encrypt(src));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // A downloaded file that does not decode is treated as a failure, so a raw
                    // target gets an error instead of a null bitmap.
                    if (bitmap == null) {
                        throw new NullPointerException("download image download fail");
                    }
                }
            } catch (Exception e) {
                AdLogger.log("Error", e.getMessage(), null);
                e.printStackTrace();
                // Only the download path sets editor. An uncommitted transaction has its files
                // marked for deletion at VM exit. Committed or not, the transaction is removed
                // from the cache's map under that map's lock.
                if (editor != null) {
                    synchronized (editor.diskCache.transactionMap) {
                        if (!editor.committed) {
                            editor.file.deleteOnExit();
                            if (!editor.isNew) {
                                editor.tempFile.deleteOnExit();
                            }
                        }
                        editor.diskCache.transactionMap.remove(editor.tempFile.getAbsolutePath());
                    }
                }
                if (callback != null && callback instanceof RawCallbackTarget) {
                    // Set before posting, so onPostExecute, which runs after this method returns,
                    // skips onBitmapReady for this raw target.
                    callbackDone = true;
                    mainHandler.post(new ErrorRunnable(this, e));
                }
            }
        }
        // Runs after either branch whenever a bitmap exists, and is skipped if a blurred copy is
        // already cached; a blur failure writes nothing.
        if (blur && bitmap != null) {
            // For a cache key K the blurred entry is stored under K_blur.
            String blurredKey = AdEncryptor.encrypt(src) + "_blur";
            if (LruDiskUtils.get(context).getAsBitmap(blurredKey) == null) {
                Bitmap blurred = null;
                try {
                    blurred = BitmapBlurUtils.blurBitmap(bitmap);
                } catch (Exception ignored) {
                }
                if (blurred != null) {
                    DiskCacheEditor blurEditor = LruDiskUtils.get(context).transaction(blurredKey);
                    try (FileOutputStream out = new FileOutputStream(blurEditor.file)) {
                        blurred.compress(Bitmap.CompressFormat.JPEG, 80, out);
                    } catch (IOException ignored) {
                    }
                    blurEditor.commit();
                }
            }
        }
        return bitmap;
    }

    @Override
    public final void onPostExecute(Bitmap bitmap) {
        // The pending timeout is cancelled once a result is here. A retried task (one whose timeout
        // fired) drops its result while paused; otherwise it is marked finished.
        if (mainHandler != null && timeoutRunnable != null) {
            mainHandler.removeCallbacks(timeoutRunnable);
        }
        if (retryCount > 0) {
            if (paused) {
                return;
            }
            finished = true;
            if (mainHandler != null && timeoutRunnable != null) {
                mainHandler.removeCallbacks(timeoutRunnable);
            }
        }

        // Raw targets get the bitmap only if no error was posted; other targets always get it.
        // Clearing callback afterwards turns a repeated call into a no-op.
        if (callback != null) {
            if (callback instanceof RawCallbackTarget) {
                if (!callbackDone) {
                    callbackDone = true;
                    callback.onBitmapReady(bitmap);
                }
            } else {
                callback.onBitmapReady(bitmap);
            }
            callback = null;
        }
    }

    /**
     * Fetches urlStr with GET into outFile, following at most 5 redirects by hand, and returns the
     * number of bytes written. A status other than 200 or 3xx throws IOException. Callers handle
     * the cache transaction themselves.
     */
    public static long downloadToFile(String urlStr, File outFile) throws IOException {
        FileOutputStream out = null;
        InputStream in = null;
        HttpURLConnection conn = null;
        String ua = "";
        // With no config the User-Agent stays empty. With an empty configured value, the value
        // cached in UserAgentProvider is tried first, then the stored "ptg_ua" preference.
        UserAgentConfig uaConfig = SdkConfig.userAgentConfig;
        if (uaConfig != null) {
            if (TextUtils.isEmpty(uaConfig.userAgent)) {
                String cached = UserAgentProvider.cachedUserAgent;
                if (TextUtils.isEmpty(cached)) {
                    cached = PreferenceUtils.getString(PtgAdSdk.getContext(), "ptg_ua");
                    Context ctx = PtgAdSdk.getContext();
                    // compareAndSet is evaluated last, so the requesting flag is claimed only with
                    // a context and at most 3 counted attempts. If the flag is already set, no
                    // second task starts and the provider is notified with an empty value.
                    if (ctx == null || UserAgentProvider.attemptCount.get() > 3 || !UserAgentProvider.requesting.compareAndSet(false, true)) {
                        UserAgentProvider.notifyUserAgent(null, "");
                    } else {
                        ThreadUtils.runBackground(new UserAgentTask(ctx, null));
                    }
                }
                if (!TextUtils.isEmpty(cached)) {
                    ua = cached;
                }
                // An empty result is stored too, so the next call repeats this lookup.
                uaConfig.userAgent = ua;
            } else {
                ua = uaConfig.userAgent;
            }
        }
        try {
            URL url = new URL(urlStr);
            int redirectCount = 0;
            // 手动跟随重定向，最多 5 次
            while (redirectCount < 5) {
                conn = (HttpURLConnection) url.openConnection();
                // Host is set to the URL's authority, which includes the port when the URL gives
                // one.
                conn.setRequestProperty("Host", url.getAuthority()); // 设置Host请求头
                conn.setRequestProperty("User-Agent", ua); // 设置User-Agent请求头
                conn.setRequestMethod("GET");
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                // Automatic redirects are off so each hop's status and Location are seen here and
                // counted.
                conn.setInstanceFollowRedirects(false);
                int status = conn.getResponseCode();
                if (status >= 300 && status < 400) {
                    String location = conn.getHeaderField("Location");
                    if (location == null) {
                        break;
                    }
                    redirectCount++;
                    // Relative Location values resolve against the current URL; for example "/b"
                    // received from "/a/c" becomes "/b" on the same host.
                    url = new URL(url, location);
                    // The previous connection is closed before conn is replaced; finally
                    // disconnects only the last one.
                    conn.disconnect();
                } else if (status == 200) {
                    break;
                } else {
                    throw new IOException("HTTP request failed: " + status);
                }
            }

            // Five redirects exit the loop with count 5 and throw here. A 3xx without Location
            // breaks with a lower count and gets past this check.
            if (redirectCount >= 5) {
                throw new IOException("Too many redirects: " + redirectCount);
            }

            in = conn.getInputStream();
            out = new FileOutputStream(outFile);
            // Each read copies at most 4096 bytes, and total sums the bytes actually read, so a
            // 10000-byte body gives 10000 whatever the chunk sizes.
            byte[] buffer = new byte[4096];
            int len;
            long total = 0;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                total += len;
            }
            return total;
        } finally {
            // Each resource is closed on its own so one failing close leaves the others to be
            // closed; the connection is disconnected last.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
