package com.sy.adsdk.pkg

import java.util.concurrent.ConcurrentHashMap

/**
 * Plugins by key: each is made once, by the factory registered for it, when first asked for.
 */
class AdapterRegistry {
    private val factories = ConcurrentHashMap<String, () -> PluginInfo?>()
    private val plugins = ConcurrentHashMap<String, PluginInfo>()

    fun register(key: String, factory: () -> PluginInfo?) {
        factories[key] = factory
    }

    /**
     * @return the plugin, or null when none is registered or its factory finds none
     */
    fun getPlugin(key: String): PluginInfo? {
        plugins[key]?.let { return it }
        return factories[key]?.invoke()?.also { plugins[key] = it }
    }

    companion object {
        @JvmStatic
        val instance = AdapterRegistry()
    }
}
