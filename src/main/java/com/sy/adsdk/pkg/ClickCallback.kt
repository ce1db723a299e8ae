package com.sy.adsdk.pkg

import com.sy.adsdk.adx.ui.view.AdxContainerView

/**
 * Reports a click that led nowhere (no deep link, download or landing page).
 */
class ClickCallback(private val view: AdxContainerView) : (Boolean) -> Unit {
    override fun invoke(handled: Boolean) {
        if (!handled) {
            view.adsBean?.let { EventReporter.getInstance().report("sdk_ad_click_fail", it.createEventParams()) }
        }
    }
}
