package com.sy.adsdk.pkg

import com.sy.adsdk.adx.ad.feed.view.AdxBaseFeedExpressView

/**
 * The bottom bar's close closes the feed ad.
 */
class AttachCloseListener(private val view: AdxBaseFeedExpressView) : () -> Unit {
    override fun invoke() {
        view.reportClose()
    }
}
