package com.sy.adsdk.misc

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.sy.adsdk.core.download.SYDownloadNotifier
import com.sy.adsdk.core.download.SYDownloadTask
import com.sy.adsdk.pkg.SdkLogger
import java.io.File
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

/**
 * Downloads the apps of download ads into filesDir/syad/download, one task per key; changes go to
 * SYDownloadNotifier on the main thread, and to onUpdate.
 */
class DownloadController {
    private val tasks = ConcurrentHashMap<String, SYDownloadTask>()
    private val executor = Executors.newSingleThreadExecutor()
    private val main = Handler(Looper.getMainLooper())
    var onUpdate: (SYDownloadTask?) -> Unit = DownloadTaskCallback(this)

    /**
     * A key already downloading or downloaded is not started again.
     */
    fun start(context: Context, key: String, url: String): SYDownloadTask {
        tasks[key]?.takeIf { it.state != SYDownloadTask.STATE_FAILED }?.let { return it }
        val dir = File(context.filesDir, "syad" + File.separator + "download").apply { mkdirs() }
        val task = SYDownloadTask(key, url, File(dir, key.hashCode().toString() + ".apk"))
        tasks[key] = task
        executor.execute {
            changed(task, SYDownloadTask.STATE_RUNNING)
            try {
                val connection = URL(url).openConnection()
                task.total = connection.contentLengthLong
                connection.getInputStream().use { input ->
                    task.file.outputStream().use { output ->
                        val buffer = ByteArray(8192)
                        while (true) {
                            val n = input.read(buffer)
                            if (n < 0) break
                            output.write(buffer, 0, n)
                            task.written += n
                        }
                    }
                }
                changed(task, SYDownloadTask.STATE_COMPLETED)
            } catch (t: Throwable) {
                SdkLogger.error(t)
                changed(task, SYDownloadTask.STATE_FAILED)
            }
        }
        return task
    }

    private fun changed(task: SYDownloadTask, state: Int) {
        task.state = state
        main.post {
            SYDownloadNotifier.getInstance().notify(task)
            onUpdate(task)
        }
    }

    companion object {
        @JvmStatic
        val instance = DownloadController()
    }
}
