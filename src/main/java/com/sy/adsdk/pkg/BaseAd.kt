package com.sy.adsdk.pkg

import com.sy.adsdk.api.AdBidLossInfo
import com.sy.adsdk.api.AdBidWinInfo

/**
 * What the ADX ad objects share: the ad, its price, its bid notices and its end.
 */
abstract class BaseAd(val source: AdBean2) {
    fun getEcpm(): Int = source.ecpm

    /**
     * An ad is valid until destroyed.
     */
    fun isValid(): Boolean = !source.isDestroyed

    fun destroy() {
        source.isDestroyed = true
    }

    fun notifyBidWin(info: AdBidWinInfo?) {
        EventReporter.getInstance().report("sdk_bid_win", source.createEventParams().apply {
            put("price", info?.price)
        })
    }

    fun notifyBidLoss(info: AdBidLossInfo?) {
        EventReporter.getInstance().report("sdk_bid_loss", source.createEventParams().apply {
            put("reason", info?.reason)
            put("win_price", info?.winPrice)
            put("adn_name", info?.adnName)
        })
    }
}
