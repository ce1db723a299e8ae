package com.sy.adsdk.pkg

/**
 * Where a click on an ad view went down and up, with the view's size.
 */
class ClickInfo {
    var width = 0
    var height = 0
    var downX = 0f
    var downY = 0f
    var upX = 0f
    var upY = 0f

    override fun toString() = "ClickInfo(w=$width, h=$height, down=$downX,$downY, up=$upX,$upY)"
}
