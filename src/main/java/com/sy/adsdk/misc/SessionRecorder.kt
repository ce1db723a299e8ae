package com.sy.adsdk.misc

import com.sy.adsdk.pkg.SdkLogger
import org.json.JSONObject
import java.io.File

/**
 * Keeps the session's last state in "session.json" of the crash directory, rewritten at each
 * trigger, so a crash report can be read against the session it ended.
 */
class SessionRecorder {
    private var crashDirProvider: (() -> File)? = null

    fun setCrashDirProvider(provider: () -> File) {
        crashDirProvider = provider
    }

    fun onTrigger(trigger: String) {
        try {
            val dir = crashDirProvider?.invoke() ?: return
            val state = JSONObject()
                .put("sessionid", AppSessionState.sessionId)
                .put("trigger", trigger)
                .put("ts", System.currentTimeMillis())
                .put("foreground", AppSessionState.foreground)
                .put("dura", AppSessionState.duration)
            File(dir, "session.json").writeText(state.toString())
        } catch (t: Throwable) {
            SdkLogger.error(t)
        }
    }
}
