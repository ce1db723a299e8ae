package com.sy.adsdk.core.download

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Passes each download task change to the listeners registered for its key.
 */
class SYDownloadNotifier {
    private val listeners = ConcurrentHashMap<String, CopyOnWriteArrayList<SYDownloadListenerInner>>()

    fun register(key: String, listener: SYDownloadListenerInner) {
        listeners.getOrPut(key) { CopyOnWriteArrayList() }.addIfAbsent(listener)
    }

    fun unRegister(key: String, listener: SYDownloadListenerInner) {
        listeners[key]?.remove(listener)
    }

    fun notify(task: SYDownloadTask) {
        listeners[task.key]?.forEach { it.onTaskChanged(task) }
    }

    companion object {
        private val instance = SYDownloadNotifier()

        @JvmStatic
        fun getInstance() = instance
    }
}
