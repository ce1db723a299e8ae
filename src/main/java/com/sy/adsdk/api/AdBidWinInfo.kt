package com.sy.adsdk.api

/**
 * The price a won bid is settled at.
 */
class AdBidWinInfo(val price: Int)
