package com.sy.adsdk.pkg

import com.sy.adsdk.adx.ui.view.AdxContainerView
import com.sy.adsdk.core.download.SYDownloadListenerInner
import com.sy.adsdk.core.download.SYDownloadTask

/**
 * Reports the start, end and failure of the download an ad view started.
 */
class DownloadListener(private val view: AdxContainerView) : SYDownloadListenerInner {
    override fun onTaskChanged(task: SYDownloadTask) {
        val event = when (task.state) {
            SYDownloadTask.STATE_RUNNING -> "sdk_ad_dld_start"
            SYDownloadTask.STATE_COMPLETED -> "sdk_ad_dld_suc"
            SYDownloadTask.STATE_FAILED -> "sdk_ad_dld_fail"
            else -> return
        }
        view.adsBean?.let { EventReporter.getInstance().report(event, it.createEventParams()) }
    }
}
