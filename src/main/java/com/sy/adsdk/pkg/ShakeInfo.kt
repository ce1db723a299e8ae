package com.sy.adsdk.pkg

/**
 * The strongest acceleration (m/s² per axis) of an accepted shake.
 */
class ShakeInfo {
    var x = 0f
    var y = 0f
    var z = 0f
}
