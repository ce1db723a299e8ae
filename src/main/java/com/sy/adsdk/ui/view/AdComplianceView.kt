/*
 * Shows an app's compliance line, with developer, version and tappable labels, next to a small ad
 * badge in one horizontal row. The constructor builds a weighted text view that takes the free
 * width, then a badge container holding an icon and a label, which setNeedAdIcon shows or hides.
 * setComplianceInfo turns the text into a SpannableString. In it the function, permission and
 * privacy labels each carry a span that opens AdComplianceDialog with the matching URL. A tap
 * elsewhere on the text goes to the overridable onContentClick.
 */
package com.sy.adsdk.ui.view

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.sy.adsdk.R
import com.sy.adsdk.pkg.ScreenUtil
import com.sy.adsdk.pkg.SdkLogger
import com.sy.adsdk.ui.dialog.AdComplianceDialog

open class AdComplianceView : LinearLayout {
    protected val contentView: TextView
    private val adIconContainer: LinearLayout
    private val adIconView: ImageView
    private val adLabelView: TextView
    private var textColor: Int = 0

    @JvmOverloads
    constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
    ) : super(
        context, attrs, defStyleAttr
    ) {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // textColor has to be read before createContentView runs, because the content view and
        // every LinkSpan take their color from it.
        textColor = resources.getColor(R.color.syad_compliance_text_color)
        contentView = createContentView()
        addView(
            contentView, LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                weight = 1f
                rightMargin = ScreenUtil.dpToPx(16)
            })

        // createIconContainer adds itself to this row after the content view, so the badge sits at
        // the right end.
        adIconContainer = createIconContainer()
        adIconView = createAdIconView()
        adLabelView = createAdLabelView()
        adIconContainer.addView(
            adIconView,
            LinearLayout.LayoutParams(ScreenUtil.dpToPx(10), ScreenUtil.dpToPx(10))
        )
        adIconContainer.addView(adLabelView, LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            leftMargin = ScreenUtil.dpToPx(3)
        })
    }

    private fun createContentView(): TextView {
        return TextView(context)
            .apply {
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimensionPixelSize(R.dimen.syad_compliance_text_size).toFloat()
                )
                setTextColor(textColor)
                // LinkMovementMethod is what delivers taps to the ClickableSpans; the transparent
                // highlight hides the color it paints while a link is pressed.
                movementMethod = LinkMovementMethod.getInstance()
                setHighlightColor(resources.getColor(R.color.syad_color_transparent))
            }
    }

    private fun createAdLabelView(): TextView {
        return TextView(context)
            .apply {
                text = "广告"
                textSize = 8f
                setTextColor(resources.getColor(R.color.syad_color_white))
            }
    }

    private fun createAdIconView(): ImageView {
        return ImageView(context).apply {
            setImageResource(R.mipmap.syad_icon_ad)
        }
    }

    private fun createIconContainer(): LinearLayout {
        return LinearLayout(context).apply {
            orientation = HORIZONTAL
            val params = LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setBackgroundResource(R.drawable.syad_bg_ad_icon_container)
            setPadding(ScreenUtil.dpToPx(5), ScreenUtil.dpToPx(2), ScreenUtil.dpToPx(5), ScreenUtil.dpToPx(2))
            gravity = Gravity.CENTER
            this@AdComplianceView.addView(this, params)
        }
    }

    fun setNeedAdIcon(value: Boolean) {
        adIconContainer.visibility = if (value) View.VISIBLE else View.GONE
    }

    /**
     * The TextView textSize setter reads the value as sp, whereas the initial size was set in
     * pixels.
     */
    fun setTextSize(textSize: Int) {
        contentView.textSize = textSize.toFloat()
    }

    fun setComplianceInfo(info: ComplianceInfo) {
        try {
            // The extra filing label is appended only when appFiling is non-empty.
            val content =
                if (info.appFiling.isEmpty()) "${info.developer}｜${info.appVersion}｜功能｜权限｜隐私"
                else "${info.developer}｜${info.appVersion}｜功能｜权限｜隐私｜备案"
            val spannableString = SpannableString(content)
            // Each range starts at the label's index in content and runs for the label's two
            // characters.
            val functionStart = content.indexOf("功能")
            val functionEnd = functionStart + "功能".length
            spannableString.setSpan(
                FunctionSpan(info), functionStart, functionEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )

            val permissionStart = content.indexOf("权限")
            val permissionEnd = permissionStart + "权限".length
            spannableString.setSpan(
                PermissionSpan(info),
                permissionStart,
                permissionEnd,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )

            val privacyStart = content.indexOf("隐私")
            val privacyEnd = privacyStart + "隐私".length
            spannableString.setSpan(
                PrivacySpan(info),
                privacyStart,
                privacyEnd,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )

            contentView.text = spannableString

            // Each call installs a new listener, replacing the previous one.
            contentView.setOnClickListener(object : OnClickListener {
                override fun onClick(v: View?) {
                    // No selection means the click did not land on a link span
                    if (contentView.selectionStart == -1 && contentView.selectionEnd == -1) {
                        onContentClick()
                    }
                }

            })
        } catch (e: Throwable) {
            // Failures are logged rather than thrown to the caller.
            SdkLogger.log(e)
        }
    }

    /**
     * Empty by default; subclasses override it to react to taps on the non-link part of the text.
     */
    open fun onContentClick() {

    }

    /**
     * Styles the links like the surrounding text: no underline, a transparent background and the
     * same textColor as the content view.
     */
    abstract inner class LinkSpan : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
            ds.bgColor = resources.getColor(R.color.syad_color_transparent)
            ds.color = textColor
        }
    }

    private inner class FunctionSpan(val info: ComplianceInfo) : LinkSpan() {
        override fun onClick(widget: View) {
            showDialog(this@AdComplianceView, "App功能", info.descUrl)
        }
    }

    private inner class PermissionSpan(val info: ComplianceInfo) : LinkSpan() {
        override fun onClick(widget: View) {
            showDialog(this@AdComplianceView, "App权限", info.permissionUrl)
        }
    }

    private inner class PrivacySpan(val info: ComplianceInfo) : LinkSpan() {
        override fun onClick(widget: View) {
            showDialog(this@AdComplianceView, "App隐私", info.privacyUrl)
        }
    }

    /**
     * Kept in the companion, so the spans pass the view in explicitly and the dialog opens with
     * that view's context.
     */
    companion object {
        private fun showDialog(adComplianceView: AdComplianceView, title: String, url: String) {
            SdkLogger.log("context=${adComplianceView.context}")
            AdComplianceDialog.show(adComplianceView.context, title, url)
        }
    }

    /**
     * This view reads only developer, appVersion, appFiling and the three URLs.
     */
    data class ComplianceInfo(
        var appName: String,
        var appPkgName: String,
        var appVersion: String,
        var descUrl: String,
        var privacyUrl: String,
        var permissionUrl: String,
        var developer: String,
        var appFiling: String,
    )
}
