package com.sy.adsdk.pkg

import java.util.concurrent.Executors

/**
 * The SDK's background threads.
 */
object TaskExecutor {
    private val executor = Executors.newCachedThreadPool()

    @JvmStatic
    fun execute(task: Runnable) {
        executor.execute(task)
    }
}
