package com.sy.adsdk.adx.ui.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.sy.adsdk.pkg.AdBean2
import com.sy.adsdk.pkg.ScreenUtil

/**
 * The bottom bar of a feed ad: the app's name (or "广告") and a close mark.
 */
class AdxFeedAttachView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : LinearLayout(context, attrs, defStyle) {
    private val label = TextView(context).apply {
        textSize = 12f
        setTextColor(Color.GRAY)
    }
    private val close = TextView(context).apply {
        text = "×"
        textSize = 16f
        setTextColor(Color.GRAY)
        setPadding(ScreenUtil.dpToPx(8), 0, 0, 0)
    }
    private var onClickCallback: (() -> Unit)? = null
    private var onCloseCallback: (() -> Unit)? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(label, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(close, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        label.setOnClickListener { onClickCallback?.invoke() }
        close.setOnClickListener { onCloseCallback?.invoke() }
    }

    fun setData(bean: AdBean2) {
        label.text = bean.adApp?.appName?.takeIf { it.isNotEmpty() } ?: "广告"
    }

    fun setOnClickCallback(callback: () -> Unit) {
        onClickCallback = callback
    }

    fun setOnCloseCallback(callback: () -> Unit) {
        onCloseCallback = callback
    }
}
