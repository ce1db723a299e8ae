package com.sy.adsdk.pkg

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View

/**
 * Blurs a small copy of the bitmap off the main thread and makes it the view's background.
 */
class BlurTask(private val bitmap: Bitmap, private val view: View, private val context: Context) : Runnable {
    override fun run() {
        try {
            val small = Bitmap.createScaledBitmap(bitmap, (bitmap.width / 8).coerceAtLeast(1), (bitmap.height / 8).coerceAtLeast(1), true)
            val blurred = BlurUtil.blur(small, 4, true) ?: return
            view.post { view.background = BitmapDrawable(context.resources, blurred) }
        } catch (t: Throwable) {
            SdkLogger.error(t)
        }
    }
}
