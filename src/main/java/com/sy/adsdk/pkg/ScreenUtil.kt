package com.sy.adsdk.pkg

import android.content.Context
import android.content.res.Resources
import android.graphics.Paint
import android.util.TypedValue
import com.sy.adsdk.misc.AppContextHolder

/**
 * dp and sp to pixels; without a context the SDK's (else the system's) display metrics are used.
 */
object ScreenUtil {
    private val density: Float
        get() = (AppContextHolder.instance.context?.resources ?: Resources.getSystem()).displayMetrics.density

    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * density + 0.5f).toInt()

    @JvmStatic
    fun dpToPx(dp: Float): Float = dp * density

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Float = dp * context.resources.displayMetrics.density

    @JvmStatic
    fun spToPx(context: Context, sp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.resources.displayMetrics)

    @JvmStatic
    fun screenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun screenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    /**
     * Distance from the top of a text line to its baseline.
     */
    @JvmStatic
    fun getTextBaselineOffset(paint: Paint): Float = -paint.fontMetrics.ascent
}
