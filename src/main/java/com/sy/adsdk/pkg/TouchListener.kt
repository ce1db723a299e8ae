package com.sy.adsdk.pkg

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import kotlin.math.abs

/**
 * Turns a tap anywhere on an ad view into onClick while clickFlag allows it; other touches pass
 * on.
 */
class TouchListener : View.OnTouchListener {
    var onClick: (() -> Unit)? = null
    var clickFlag = false
    private var downX = 0f
    private var downY = 0f

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
            }
            MotionEvent.ACTION_UP -> {
                val slop = ViewConfiguration.get(v.context).scaledTouchSlop
                if (clickFlag && abs(event.x - downX) <= slop && abs(event.y - downY) <= slop) {
                    onClick?.invoke()
                }
            }
        }
        return clickFlag
    }
}
