package com.sy.adsdk.misc

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import com.sy.adsdk.api.internal.IAppLifecycle
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app session: its id, whether the app is in the foreground (an activity is started) and
 * for how long it has been; listeners hear each switch.
 */
object AppSessionState : Application.ActivityLifecycleCallbacks {
    @JvmField
    val sessionId: String = UUID.randomUUID().toString()
    @JvmField
    var foreground = false
    private var startedCount = 0
    private var foregroundSince = 0L
    private var registered = false
    private val listeners = CopyOnWriteArrayList<IAppLifecycle>()

    /**
     * Millis in the foreground so far in this visit, 0 in the background.
     */
    val duration: Long
        get() = if (foreground) SystemClock.elapsedRealtime() - foregroundSince else 0L

    fun getContext(): Context? = AppContextHolder.instance.context

    fun addLifecycleListener(listener: IAppLifecycle) {
        listeners.add(listener)
    }

    @Synchronized
    fun register(app: Application) {
        if (!registered) {
            registered = true
            app.registerActivityLifecycleCallbacks(this)
        }
    }

    override fun onActivityStarted(activity: Activity) {
        startedCount++
        if (startedCount == 1) {
            foreground = true
            foregroundSince = SystemClock.elapsedRealtime()
            listeners.forEach { it.onAppForeground(startedCount) }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        if (startedCount > 0) {
            startedCount--
        }
        if (startedCount == 0 && foreground) {
            val spent = duration
            foreground = false
            listeners.forEach { it.onAppBackground(startedCount, spent) }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
