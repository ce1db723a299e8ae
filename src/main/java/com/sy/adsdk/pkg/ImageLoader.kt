package com.sy.adsdk.pkg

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
     * An empty url fails at once; the listener hears on the main thread.
     */
    @JvmStatic
    fun load(view: ImageView, url: String, listener: ImageLoadListener?) {
        if (url.isEmpty()) {
            main.post { listener?.onImageLoadFailed(IOException("empty image url")) }
            return
        }
        executor.execute {
            val result = runCatching {
                URL(url).openStream().use { BitmapFactory.decodeStream(it) }
                    ?: throw IOException("not an image: $url")
            }
            main.post {
                result.onSuccess {
                    view.setImageBitmap(it)
                    listener?.onImageLoaded(it)
                }.onFailure {
                    SdkLogger.log(it)
                    listener?.onImageLoadFailed(it)
                }
            }
        }
    }
}
