package com.sy.adsdk.pkg

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.ViewGroup
import android.widget.TextView

/**
 * Sets a two-part hint: the first line bold at textSize sp, the rest at three quarters of it.
 * textMarginTop (dp), when given, becomes the view's top margin.
 */
object TextStyler {
    fun setStyledText(textView: TextView, text: String, textSize: Int = 16, textMarginTop: Int? = null) {
        val firstLineEnd = text.indexOf('\n').let { if (it < 0) text.length else it }
        val styled = SpannableString(text)
        styled.setSpan(StyleSpan(Typeface.BOLD), 0, firstLineEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        styled.setSpan(AbsoluteSizeSpan(textSize, true), 0, firstLineEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (firstLineEnd < text.length) {
            styled.setSpan(AbsoluteSizeSpan(textSize * 3 / 4, true), firstLineEnd, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        textView.text = styled
        if (textMarginTop != null) {
            (textView.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                it.topMargin = ScreenUtil.dpToPx(textMarginTop)
                textView.layoutParams = it
            }
        }
    }
}
