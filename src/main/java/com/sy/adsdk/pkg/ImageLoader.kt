package com.sy.adsdk.pkg

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import java.io.IOException
import java.net.URL
import java.util.concurrent.Executors

/**
 * Loads ad images (http(s) or file URLs) off the main thread and sets them on their views.
 */
object ImageLoader {
    private val executor = Executors.newFixedThreadPool(2)
    private val main = Handler(Looper.getMainLooper())

    interface ImageLoadListener {
        fun onImageLoaded(bitmap: Bitmap?)
        fun onImageLoadFailed(e: Throwable)
    }

    /**
     * One image for one view; a default drawable shows until it arrives and stays if it fails.
     */
    class Request {
        var target: ImageView? = null
        var url: String? = null
        var defaultImageDrawable: Int = 0
        var callback: ImageLoadListener? = null

        fun load() {
            val view = target ?: return
            if (defaultImageDrawable != 0) view.setImageResource(defaultImageDrawable)
            load(view, url ?: "", callback)
        }
    }

    /**
     * An empty url fails at once; the listener hears on the main thread.
     */
    @JvmStatic
    fun load(view: ImageView, url: String, listener: ImageLoadListener?) {
        fetch(url) { result ->
            result.onSuccess { view.setImageBitmap(it) }
            deliver(result, listener)
        }
    }

    /**
     * Loads the bitmap for the caller to place; placeholder is the drawable shown meanwhile (0:
     * none), which the caller handles.
     */
    @JvmStatic
    fun load(context: Context, url: String, placeholder: Int, listener: ImageLoadListener?) {
        fetch(url) { deliver(it, listener) }
    }

    private fun deliver(result: Result<Bitmap>, listener: ImageLoadListener?) {
        result.onSuccess { listener?.onImageLoaded(it) }.onFailure {
            SdkLogger.log(it)
            listener?.onImageLoadFailed(it)
        }
    }

    private fun fetch(url: String, done: (Result<Bitmap>) -> Unit) {
        if (url.isEmpty()) {
            main.post { done(Result.failure(IOException("empty image url"))) }
            return
        }
        executor.execute {
            val result = runCatching {
                URL(url).openStream().use { BitmapFactory.decodeStream(it) }
                    ?: throw IOException("not an image: $url")
            }
            main.post { done(result) }
        }
    }
}
