package com.sy.adsdk.pkg

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Asks, when a reward video is left early, whether to keep watching: onResult(true) to go on,
 * onResult(false) to leave.
 */
class BackTipDialog(context: Context) : Dialog(context) {
    var onResult: ((Boolean) -> Unit)? = null
    val mTvTitle = TextView(context).apply {
        textSize = 15f
        gravity = Gravity.CENTER
        setPadding(ScreenUtil.dpToPx(16), ScreenUtil.dpToPx(16), ScreenUtil.dpToPx(16), ScreenUtil.dpToPx(16))
    }

    init {
        setCancelable(false)
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
        }
        root.addView(mTvTitle)
        val buttons = LinearLayout(context)
        buttons.addView(Button(context).apply {
            text = "放弃奖励"
            setOnClickListener { answer(false) }
        }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        buttons.addView(Button(context).apply {
            text = "继续观看"
            setOnClickListener { answer(true) }
        }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        root.addView(buttons)
        setContentView(root)
    }

    private fun answer(keepWatching: Boolean) {
        dismiss()
        onResult?.invoke(keepWatching)
    }
}
