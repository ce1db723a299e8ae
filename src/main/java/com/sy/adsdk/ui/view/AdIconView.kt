package com.sy.adsdk.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.sy.adsdk.R

/**
 * The "广告" mark: the ad icon and its label.
 */
class AdIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val icon = ImageView(context).apply { setImageResource(R.mipmap.syad_icon_ad) }
    private val label = TextView(context).apply {
        text = "广告"
        textSize = 8f
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(icon)
        addView(label)
    }

    fun setTextColor(color: Int) {
        label.setTextColor(color)
    }

    fun setIconSize(width: Int, height: Int) {
        icon.layoutParams = LayoutParams(width, height)
    }
}
