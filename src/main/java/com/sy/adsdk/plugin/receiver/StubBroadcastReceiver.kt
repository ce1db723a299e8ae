/*
 * Forwards a broadcast to a receiver class inside a loaded plugin. The intent names the plugin by
 * "plugin_key" and the class by "plugin_receiver_name". The plugin comes from AdapterRegistry, the
 * name must be listed in its receivers map, and the class is loaded with the plugin's class loader
 * and handed the same context and intent. A missing piece ends the call with at most a log line,
 * and any Throwable is logged and swallowed.
 */
package com.sy.adsdk.plugin.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.sy.adsdk.pkg.AdapterRegistry
import com.sy.adsdk.pkg.SdkLogger
import com.sy.adsdk.plugin.runtime.PluginReceiver

class StubBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null || intent == null) {
            return
        }
        try {
            val pluginReceiverName = intent.getStringExtra("plugin_receiver_name")
            val pluginKey = intent.getStringExtra("plugin_key")
            SdkLogger.log("pluginKey=$pluginKey, pluginReceiverName=$pluginReceiverName")
            if (TextUtils.isEmpty(pluginKey)) {
                return
            }
            if (TextUtils.isEmpty(pluginReceiverName)) {
                return
            }

            val bundleInfo = AdapterRegistry.instance.getPlugin(pluginKey!!)
            if (bundleInfo == null) {
                SdkLogger.log("not found plugin key=$pluginKey")
                return
            }

            // A name absent from receivers stops here even if the class exists in the plugin.
            if (bundleInfo.receivers[pluginReceiverName!!] == null) {
                SdkLogger.log("not found receiverInfo key=$pluginKey")
                return
            }
            val pluginClassLoader = bundleInfo.classLoader
            if (pluginClassLoader == null) {
                SdkLogger.log("not found pluginClassLoader key=$pluginKey")
                return
            }
            val clazz = pluginClassLoader?.loadClass(pluginReceiverName)
            // A new instance is created for every broadcast, so nothing is kept between
            // deliveries; a class that is not a PluginReceiver fails the cast and is caught below.
            val receiver: PluginReceiver = clazz?.newInstance() as PluginReceiver
            receiver.onReceive(context, intent)

        } catch (t: Throwable) {
            SdkLogger.log(t)
        }

    }
}
