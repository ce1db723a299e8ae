package com.sy.adsdk.pkg

import com.sy.adsdk.api.SYAdInitConfig

/**
 * Whether the ADX network was set up, and with which config.
 */
object AdxInitState {
    @Volatile
    var initialized = false
    @Volatile
    var config: SYAdInitConfig? = null
}
