package com.sy.adsdk.pkg

import android.app.Application
import com.sy.adsdk.api.SYAdInitConfig
import com.sy.adsdk.misc.PluginClassLoader
import org.json.JSONObject
import java.io.File

/**
 * Finds the "syadv2" plugin in filesDir/syad/plugin: syadv2.json describes it ({"version",
 * "receivers": {class: action}, "adManager": class}) and syadv2.apk holds its code, loaded dex
 * first with the host's classes behind it. No description, no plugin.
 */
class SyadvAdapterFactory(private val app: Application, private val config: SYAdInitConfig) : () -> PluginInfo? {
    override fun invoke(): PluginInfo? {
        val dir = File(app.filesDir, "syad" + File.separator + "plugin")
        val description = File(dir, "$KEY.json")
        if (!description.isFile) return null
        return try {
            val json = JSONObject(description.readText())
            val receivers = LinkedHashMap<String, String>()
            json.optJSONObject("receivers")?.let { r -> r.keys().forEach { receivers[it] = r.optString(it) } }
            val optimized = File(dir, "oat").apply { mkdirs() }
            val loader = PluginClassLoader(File(dir, "$KEY.apk").path, optimized.path, null, javaClass.classLoader!!)
            SdkLogger.log("plugin $KEY for app ${config.appId}: ${json.optString("version")}")
            PluginInfo(KEY, json.optString("version"), loader, receivers, json.optString("adManager").ifEmpty { null })
        } catch (t: Throwable) {
            SdkLogger.error(t)
            null
        }
    }

    companion object {
        const val KEY = "syadv2"
    }
}
