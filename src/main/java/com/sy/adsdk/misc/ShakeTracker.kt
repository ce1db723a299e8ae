/*
 * Decides which shake-triggered entry may fire when several are registered for the same context.
 * Entries are grouped under the string of the unwrapped context, kept sorted by
 * ShakeDataComparator, and added or removed through addShakeTrack and removeShakeTrack.
 * checkShakeTrack refuses a call when the first entry has a larger priority value. Otherwise,
 * within the requested priority, it favours the entry with the fewest triggers, allows at most one
 * trigger per second per priority, and counts each allowed trigger. Both maps are shared by all
 * callers.
 */
package com.sy.adsdk.misc

import android.content.Context
import android.os.SystemClock
import com.sy.adsdk.pkg.SdkLogger
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

object ShakeTracker {
    @JvmField
    val shakeLists = ConcurrentHashMap<String, CopyOnWriteArrayList<ShakeData>>()
    /**
     * Time in milliseconds of the last allowed trigger for each priority, shared across all
     * contexts.
     */
    @JvmField
    val lastTriggerTimes = ConcurrentHashMap<Int, Long>()


    fun removeShakeTrack(context: Context?, uniqueKey: String) {
        if (context == null) {
            return
        }

        try {
            val keyString = unwrapBaseContext(context).toString()
            val list = shakeLists[keyString]
            if (list != null) {
                var shakeData: ShakeData? = null
                for (data in list) {
                    if (data.uniqueKey == uniqueKey) {
                        shakeData = data
                    }
                }
                if (shakeData != null) {
                    list.remove(shakeData)
                    // An emptied list is removed from the map so its key does not linger.
                    if (list.isEmpty()) {
                        shakeLists.remove(keyString)
                    }
                }
            }
        } catch (t: Throwable) {
            SdkLogger.error(t)
        }
    }

    fun addShakeTrack(context: Context?, priority: Int, uniqueKey: String) {
        if (SdkLogger.enabled) {
            SdkLogger.debug("shake track priority=$priority, uniqueKey=$uniqueKey, context=$context")
        }
        
        try {
            if (context != null) {
                val keyString = unwrapBaseContext(context).toString()
                // A newly created list enters the map only at the end, after the entry has been
                // sorted in.
                val list = shakeLists[keyString] ?: CopyOnWriteArrayList()
                // A duplicate key for the same context is ignored, which keeps the first
                // registration and its count.
                for (data in list) {
                    if (data.uniqueKey == uniqueKey) {
                        return
                    }
                }
                val shakeData = ShakeData().apply {
                    this.priority = priority
                    this.count = 0
                    this.uniqueKey = uniqueKey
                }
                SystemClock.elapsedRealtimeNanos()
                list.add(shakeData)
                // Re-sorting after each add keeps list[0] as the entry that checkShakeTrack
                // compares against.
                Collections.sort(list, ShakeDataComparator)
                shakeLists[keyString] = list
            }
            if (SdkLogger.enabled) {
                SdkLogger.debug("shake list=$shakeLists")
            }
        } catch (t: Throwable) {
        }
    }

    /**
     * Returns true when the context is null, no list or an empty list exists, no entry has this
     * priority, or an exception occurs.
     */
    fun checkShakeTrack(context: Context?, priority: Int, uniqueKey: String): Boolean {
        if (context == null) {
            return true
        }

        try {
            val keyString = unwrapBaseContext(context).toString()
            val list = shakeLists[keyString]
            if (list != null) {
                if (list.isEmpty()) {
                    return true
                }

                // 取第一个，
                val first = list[0]
                // For example, if the first entry has priority 5, a call with priority 3 returns
                // false.
                if (first.priority > priority) {
                    // 只允许第一个触发
                    return false
                }

                if (SdkLogger.enabled) {
                    SdkLogger.debug("list=$list")
                }

                var minPriorityShakeData: ShakeData? = null
                var minCount = Int.MAX_VALUE
                // On equal counts the earliest entry in list order wins, because the comparison is
                // strict. With counts [2,1,1] at this priority, the second entry is chosen.
                for (shakeData in list) {
                    if (shakeData.priority == priority) {
                        if (minCount > shakeData.count) {
                            minCount = shakeData.count
                            minPriorityShakeData = shakeData
                        }
                    }
                }
                if (minPriorityShakeData == null) {
                    return true
                }


                val currentTime = System.currentTimeMillis()
                val lastShakeTime = lastTriggerTimes[priority]

                // Only the chosen entry's key may fire, and only 1000 ms or more after the last
                // trigger at this priority. Raising the count passes the next turn to another
                // entry of the same priority.
                return if (minPriorityShakeData.uniqueKey == uniqueKey && (lastShakeTime == null || currentTime - lastShakeTime >= 1000)) {
                    lastTriggerTimes[priority] = currentTime
                    minPriorityShakeData.count += 1
                    true
                } else {
                    false
                }
            }

            return true
        } catch (t: Throwable) {
            SdkLogger.error(t)
        }
        return true
    }


    /**
     * A plugin context is replaced by whatever its getOriginContext method returns, so it maps to
     * the same key as its origin context. Any reflection failure returns the context unchanged.
     */
    fun unwrapBaseContext(context: Context): Context {
        try {
            if ("com.sy.adsdk.plugin.runtime.PluginContext" == context.javaClass.name) {
                val method = context.javaClass.getDeclaredMethod("getOriginContext")
                val get = method.invoke(context)
                if (get is Context) {
                    return get
                }
            }
        } catch (t: Throwable) {
        }
        return context
    }

    class ShakeData {
        @JvmField
        var priority: Int = 0
        @JvmField
        var count: Int = 0
        @JvmField
        var uniqueKey: String = ""

        override fun toString(): String {
            return "[ShakeData: uniqueKey=$uniqueKey, priority=$priority, count=$count]"
        }
    }
}
