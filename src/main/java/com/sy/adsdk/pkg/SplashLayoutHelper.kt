package com.sy.adsdk.pkg

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout

/**
 * Sizes a splash image to the view's width, keeping its aspect ratio, centred. The second value
 * says whether bands stay uncovered (then the background is a blurred copy).
 */
object SplashLayoutHelper {
    /**
     * @return null when the view or the image has no size yet
     */
    fun layout(from: String, view: View, width: Int, height: Int): Pair<FrameLayout.LayoutParams, Boolean>? {
        val viewW = view.width
        val viewH = view.height
        if (viewW == 0 || viewH == 0 || width == 0 || height == 0) return null
        val scaledH = (viewW.toLong() * height / width).toInt()
        SdkLogger.log("$from layout view=${viewW}x$viewH image=${width}x$height scaledH=$scaledH")
        return if (scaledH >= viewH) {
            Pair(FrameLayout.LayoutParams(viewW, viewH), false)
        } else {
            Pair(FrameLayout.LayoutParams(viewW, scaledH, Gravity.CENTER), true)
        }
    }
}
