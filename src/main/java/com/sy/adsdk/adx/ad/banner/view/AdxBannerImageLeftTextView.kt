/*
 * Registers R.layout.syad_layout_banner_image_left_text as the layout the base banner view
 * inflates, and adds no other behaviour.
 */
package com.sy.adsdk.adx.ad.banner.view

import android.content.Context
import android.util.AttributeSet
import com.sy.adsdk.R

class AdxBannerImageLeftTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AdxBaseBannerView(context, attrs, defStyleAttr) {

    override val layoutId: Int
        get() = R.layout.syad_layout_banner_image_left_text
}
