package com.sy.adsdk.pkg

import com.sy.adsdk.adx.ad.feed.view.AdxBaseFeedExpressView

/**
 * A tap on a feed ad's bottom bar clicks the ad.
 */
class AttachClickListener(private val view: AdxBaseFeedExpressView) : () -> Unit {
    override fun invoke() {
        view.handleClick(1)
    }
}
