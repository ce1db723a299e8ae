package com.sy.adsdk.pkg

import android.util.Log

/**
 * The SDK's log, tag "FGAdSDK"; debug lines only while enabled (the init config's debug flag).
 */
object SdkLogger {
    @JvmField
    var enabled = false

    @JvmStatic
    fun debug(msg: String) {
        if (enabled) {
            Log.d("FGAdSDK", msg)
        }
    }

    @JvmStatic
    fun log(msg: String) = debug(msg)

    @JvmStatic
    fun log(t: Throwable?) = error(t)

    @JvmStatic
    fun error(t: Throwable?) {
        Log.e("FGAdSDK", t?.toString() ?: "null", t)
    }
}
