package com.sy.adsdk.plugin.runtime

import android.content.Context
import android.content.Intent

/**
 * Base of a plugin's broadcast receivers; StubBroadcastReceiver creates one by class name for each
 * broadcast routed to it.
 */
abstract class PluginReceiver {
    abstract fun onReceive(context: Context, intent: Intent)
}
