package com.sy.adsdk.pkg

import android.content.Context
import com.sy.adsdk.misc.ShakeTracker

/**
 * Shake priorities of the views on one screen, kept by ShakeTracker.
 */
object PriorityManager {
    fun register(context: Context?, priority: Int, uniqueKey: String) =
        ShakeTracker.addShakeTrack(context, priority, uniqueKey)

    fun unregister(context: Context?, uniqueKey: String) =
        ShakeTracker.removeShakeTrack(context, uniqueKey)

    fun checkPriority(context: Context?, priority: Int, uniqueKey: String): Boolean =
        ShakeTracker.checkShakeTrack(context, priority, uniqueKey)
}
