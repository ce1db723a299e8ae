/*
 * Resolves the mediation adapter for an adn id and keeps one instance per id. getAdapter first
 * looks in defaultAdapter for id 0, or in adapterCache for any other id. On a miss it loads the
 * class named in adapterClassNames by reflection and stores the result.
 */
package com.sy.adsdk.misc

import android.text.TextUtils
import android.util.SparseArray
import com.sy.adsdk.api.mediation.AdnAdapter
import com.sy.adsdk.pkg.SdkLogger

object AdapterManager {
    @JvmField
    var defaultAdapter: AdnAdapter? = null
    @JvmField
    val adapterClassNames: SparseArray<String?> = SparseArray<String?>().apply {
        put(
            0,
            "com.sy.adsdk.mediation.adx.adapter.SYMediationAdxAdapter"
        )
    }
    @JvmField
    val adapterCache: SparseArray<AdnAdapter?> = SparseArray<AdnAdapter?>()

    fun getAdapter(adn: Int): AdnAdapter? {
        val startTime = System.currentTimeMillis()
        var adapter = if (adn == 0) defaultAdapter else adapterCache.get(adn)

        if (adapter == null) {
            val className = adapterClassNames.get(adn)
            adapter = try {
                className?.let {
                    if (TextUtils.isEmpty(it)) {
                        null
                    } else {
                        val cls = Class.forName(it)
                        val aClass = AdnAdapter::class.java
                        // The type check stops an unrelated class from being returned. Any
                        // reflection failure, including a missing class, is logged and gives null.
                        if (aClass.isAssignableFrom(cls)) {
                            cls.getDeclaredConstructor().newInstance() as AdnAdapter
                        } else {
                            null
                        }
                    }
                }
            } catch (t: Throwable) {
                SdkLogger.error(t)
                null
            }
            // Other ids cache only non-null adapters, so a failed load is tried again on the next
            // call.
            if (adn == 0) {
                defaultAdapter = adapter
            } else if (adapter != null) {
                adapterCache.put(adn, adapter)
            }
        }

        if (SdkLogger.enabled) {
            SdkLogger.debug("getAdnAdapter adn=" + adn + ", adapter=" + adapter + ", cost=" + (System.currentTimeMillis() - startTime))
        }
        return adapter
    }
}
