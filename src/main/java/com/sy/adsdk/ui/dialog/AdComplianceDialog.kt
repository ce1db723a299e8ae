package com.sy.adsdk.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.TextView
import com.sy.adsdk.pkg.ScreenUtil
import com.sy.adsdk.pkg.SdkLogger

/**
 * Shows one compliance page (function, permission or privacy) of an ad's app under its title.
 */
class AdComplianceDialog(context: Context, title: String, url: String) : Dialog(context) {
    init {
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
        }
        root.addView(TextView(context).apply {
            text = title
            textSize = 16f
            gravity = Gravity.CENTER
            setPadding(0, ScreenUtil.dpToPx(12), 0, ScreenUtil.dpToPx(12))
        })
        root.addView(WebView(context).apply {
            webViewClient = WebViewClient()
            loadUrl(url)
        }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dpToPx(400)))
        setContentView(root)
    }

    companion object {
        /**
         * An empty url shows nothing.
         */
        fun show(context: Context, title: String, url: String) {
            if (url.isEmpty()) return
            try {
                AdComplianceDialog(context, title, url).show()
            } catch (t: Throwable) {
                SdkLogger.error(t)
            }
        }
    }
}
