package com.sy.adsdk.core.download

/**
 * Hears every change of a download task.
 */
fun interface SYDownloadListenerInner {
    fun onTaskChanged(task: SYDownloadTask)
}
