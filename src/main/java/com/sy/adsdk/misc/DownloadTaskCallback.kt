/*
 * A download task callback that keeps its owning controller and ignores every task it receives.
 */
package com.sy.adsdk.misc

import com.sy.adsdk.core.download.SYDownloadTask

class DownloadTaskCallback(@JvmField val owner: DownloadController) :
    (SYDownloadTask?) -> Unit {
    override fun invoke(task: SYDownloadTask?) {
        // 回调中不做任何处理
    }
}
