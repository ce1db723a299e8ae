/*
 * Shows a slide-up prompt: an AdSlideUpAnimView with a hint text centered below it. The animation
 * view stays GONE until setData makes it visible and sets one of two fixed hint texts chosen by
 * isDownload. The view does no gesture detection itself.
 */
package com.sy.adsdk.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.sy.adsdk.R
import com.sy.adsdk.pkg.ScreenUtil
import com.sy.adsdk.pkg.SdkLogger
import com.sy.adsdk.pkg.TextStyler

class AdSlideUpView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), KeepView {
    private var slideView: AdSlideUpAnimView
    private var hintText: TextView

    init {
        slideView = AdSlideUpAnimView(context).apply {
            id = generateViewId()
            // Hidden until setData runs, so the animation appears only together with its hint
            // text.
            visibility = View.GONE
        }
        LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            addRule(CENTER_HORIZONTAL, TRUE)
            addView(slideView, this)
        }
        hintText = TextView(context).apply {
            setTextColor(resources.getColor(R.color.syad_color_white))
            setShadowLayer(3f, 2f, 2f, resources.getColor(R.color.syad_color_gray))
            textSize = 16f
            gravity = Gravity.CENTER
        }
        LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            addRule(CENTER_HORIZONTAL, TRUE)
            topMargin = ScreenUtil.dpToPx(10)
            addRule(BELOW, slideView.id)
            addView(hintText, this)
        }
    }

    /**
     * Passes no size or margin, so TextStyler's own defaults apply; any error is logged and the
     * view is left as it was.
     */
    fun setData(isDownload: Boolean) {
        try {
            slideView.visibility = View.VISIBLE
            val text = if (isDownload) {
                "上滑或点击\n下载第三方应用"
            } else {
                "上滑或点击\n跳转第三方应用/详情页"
            }
            TextStyler.setStyledText(
                hintText,
                text = text
            )
        } catch (e: Throwable) {
            SdkLogger.log(e)
        }
    }

    fun setTextColor(color: Int) {
        hintText.setTextColor(color)
    }
}
