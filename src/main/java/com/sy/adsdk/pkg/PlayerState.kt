package com.sy.adsdk.pkg

/**
 * States of an ad video player.
 */
enum class PlayerState {
    Idle, Preparing, Prepared, Started, Paused, Completed, Error
}
