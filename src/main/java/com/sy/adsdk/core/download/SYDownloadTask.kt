package com.sy.adsdk.core.download

import java.io.File

/**
 * One app download: where from, where to, how far.
 */
class SYDownloadTask(val key: String, val url: String, val file: File) {
    @Volatile
    var state = STATE_WAITING
    @Volatile
    var total = 0L
    @Volatile
    var written = 0L

    companion object {
        const val STATE_WAITING = 0
        const val STATE_RUNNING = 1
        const val STATE_COMPLETED = 2
        const val STATE_FAILED = 3
    }
}
