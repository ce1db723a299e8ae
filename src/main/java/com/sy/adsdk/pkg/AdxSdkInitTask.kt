package com.sy.adsdk.pkg

import android.app.Application
import com.sy.adsdk.api.SYAdInitConfig
import com.sy.adsdk.api.internal.AdPluginProxy
import com.sy.adsdk.api.internal.SYAdManager
import com.sy.adsdk.misc.PluginVersion
import com.sy.adsdk.misc.SdkCore
import java.io.File

/**
 * The ADX setup off the main thread: the SDK's folder, then the "syadv2" plugin, whose version is
 * kept and whose ad manager, if it names one, serves the ads from then on (the plugin then counts
 * as loaded).
 */
class AdxSdkInitTask(private val app: Application, private val config: SYAdInitConfig) : Runnable {
    override fun run() {
        try {
            File(app.filesDir, "syad").mkdirs()
            val plugin = AdapterRegistry.instance.getPlugin(SyadvAdapterFactory.KEY) ?: return
            PluginVersion.version = plugin.version
            val managerClass = plugin.adManagerClass ?: return
            val loader = plugin.classLoader ?: return
            AdPluginProxy.setAdManager(loader.loadClass(managerClass).getDeclaredConstructor().newInstance() as SYAdManager)
            SdkCore.pluginLoaded = true
            SdkLogger.log("plugin ad manager $managerClass for ${config.appId}")
        } catch (t: Throwable) {
            SdkLogger.error(t)
        }
    }
}
