package com.sy.adsdk.pkg

import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View

/**
 * Watches ad views for exposure: once a view has stayed shown, with at least floatRatio of its
 * area on screen, for timeout ms, record runs once and "sdk_ad_exposure" is sent. A new show for
 * the same id replaces the watch before it.
 */
class AdOverlayManager {
    private val handler = Handler(Looper.getMainLooper())
    private val watches = HashMap<String, Runnable>()

    fun show(
        containerView: View,
        id: String,
        adSense: String?,
        timeout: Long,
        floatRatio: Float,
        logoShow: Boolean,
        record: () -> Unit,
        touchListener: View.OnTouchListener?,
        paramsMap: Map<String, Any?>?,
    ) {
        touchListener?.let { containerView.setOnTouchListener(it) }
        watches.remove(id)?.let { handler.removeCallbacks(it) }
        val watch = object : Runnable {
            var visibleSince = 0L
            var wasAttached = false
            override fun run() {
                if (containerView.isAttachedToWindow) {
                    wasAttached = true
                } else if (wasAttached) {
                    watches.remove(id)
                    return
                }
                val now = SystemClock.uptimeMillis()
                if (isExposed(containerView, floatRatio)) {
                    if (visibleSince == 0L) visibleSince = now
                    if (now - visibleSince >= timeout) {
                        watches.remove(id)
                        EventReporter.getInstance().report("sdk_ad_exposure", HashMap(paramsMap ?: emptyMap()).apply {
                            put("adsense", adSense)
                            put("logo", logoShow)
                            put("duration", now - visibleSince)
                        })
                        record()
                        return
                    }
                } else {
                    visibleSince = 0L
                }
                handler.postDelayed(this, CHECK_INTERVAL)
            }
        }
        watches[id] = watch
        handler.post(watch)
    }

    private fun isExposed(view: View, ratio: Float): Boolean {
        if (!view.isShown || view.width == 0 || view.height == 0) return false
        val rect = Rect()
        if (!view.getGlobalVisibleRect(rect)) return false
        return rect.width().toFloat() * rect.height() >= view.width.toFloat() * view.height * ratio
    }

    companion object {
        private const val CHECK_INTERVAL = 100L
        private val instance = AdOverlayManager()

        @JvmStatic
        fun getInstance(): AdOverlayManager = instance
    }
}
