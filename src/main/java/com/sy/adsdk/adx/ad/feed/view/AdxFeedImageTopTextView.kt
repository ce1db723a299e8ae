/*
 * Feed express ad view with the image on top. It supplies its own layout resource and keeps the
 * base class binding in setData unchanged. Before each measure pass it gives the image and the
 * interaction layer the full width from the width spec and a 16:9 height, then lets the standard
 * measurement run. Children whose layout params are not MarginLayoutParams keep their
 * layout-defined size.
 */
package com.sy.adsdk.adx.ad.feed.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

import com.sy.adsdk.R
import com.sy.adsdk.pkg.FeedAd
import com.sy.adsdk.pkg.SdkLogger

class AdxFeedImageTopTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : AdxBaseFeedExpressView(context, attrs, defStyle) {
    override fun getLayoutId(): Int = R.layout.syad_layout_feed_image_top_text_view

    /**
     * Adds nothing to the base binding.
     */
    override fun setData(ad: FeedAd) {
        super.setData(ad)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        runCatching {
            // Both values come from the width spec. The mode is only logged, and the size drives
            // both dimensions below.
            val heightMode = MeasureSpec.getMode(widthMeasureSpec)
            val heightSize = MeasureSpec.getSize(widthMeasureSpec)
            SdkLogger.log("measuredWidth=${measuredWidth}, measuredHeight=${measuredHeight}, widthMode=$heightMode, widthSize=$heightSize")

            // 宽高比约 16:9
            val ratio = 16f / 9f
            // 计算目标高度
            val height = (heightSize / ratio).toInt()

            // 强制设置 ivImage 的宽高
            ivImage?.let { iv ->
                iv.layoutParams?.let { params ->
                    if (params is ViewGroup.MarginLayoutParams) {
                        // Width equals the spec size, and height is that size divided by 16/9,
                        // truncated. Example: a width of 1080 gives 1080 / 1.7777778 = 607.5, so
                        // the height is 607.
                        params.width = heightSize
                        params.height = height
                        iv.layoutParams = params
                    }
                }
            }

            // 强制设置 interactionView 的宽高
            interactionView?.let { interaction ->
                interaction.layoutParams?.let { params ->
                    if (params is ViewGroup.MarginLayoutParams) {
                        // Same width and height as the image, so the interaction layer covers the
                        // image area exactly.
                        params.width = heightSize
                        params.height = height
                        interaction.layoutParams = params
                    }
                }
            }
        }.onFailure(SdkLogger::log)
        // Called after the layout params change, so this measure pass already uses the new child
        // sizes. A failure above is logged and measuring still happens.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // finalHeight uses the same 16:9 divisor as onMeasure. For w = 1080 it logs 607, matching
        // the height given to the image.
        super.onSizeChanged(w, h, oldw, oldh)
        // 打印日志确认宽高
        SdkLogger.log("onSizeChanged w=$w, h=$h, oldw=$oldw, oldh=$oldh, finalHeight=${(w / 1.7777778f).toInt()}")
    }
}
