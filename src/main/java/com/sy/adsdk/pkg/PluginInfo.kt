package com.sy.adsdk.pkg

/**
 * A loaded plugin: its version, the class loader of its code, the receivers it declares (class
 * name to action) and the class of the ad manager it provides, if any.
 */
class PluginInfo(
    val key: String,
    val version: String,
    val classLoader: ClassLoader?,
    val receivers: Map<String, String>,
    val adManagerClass: String?,
)
