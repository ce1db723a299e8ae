package com.sy.adsdk.misc

/**
 * Highest priority first; equal priorities keep the order they were added in.
 */
object ShakeDataComparator : Comparator<ShakeTracker.ShakeData> {
    override fun compare(a: ShakeTracker.ShakeData, b: ShakeTracker.ShakeData): Int {
        return b.priority.compareTo(a.priority)
    }
}
