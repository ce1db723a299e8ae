package com.sy.adsdk.api.ad

/**
 * An error code with its message; the known ones are the Pair constants below.
 */
class AdError(val code: Int, val message: String?) {

    constructor(error: Pair<Int, String>) : this(error.first, error.second)

    companion object {
        @JvmField
        val ERROR_START_FAIL_UNKNOWN = Pair(1001, "start fail unknown")
        @JvmField
        val ERROR_SDK_NOT_READY = Pair(1002, "sdk not ready")
        @JvmField
        val ERROR_NO_AD_LOADER = Pair(2001, "no loader for this ad type")
        @JvmField
        val ERROR_NO_AD = Pair(2002, "no ad")
        @JvmField
        val ERROR_AD_REQUEST = Pair(2003, "ad request failed")
        @JvmField
        val ERROR_INTERSTITIAL_RENDER_TEMP_IMAGE_DLD_FAIL = Pair(3001, "interstitial image download fail")
        @JvmField
        val ERROR_VIDEO_PLAYER_ERROR = Pair(3002, "video player error")
        @JvmField
        val ERROR_SPLASH_SHOW_FAIL = Pair(3003, "splash show fail")
    }
}
