/*
 * Serves as the base class for plugin activities, holding the PluginInfo and host Activity set on
 * it. It routes a set of Activity callbacks to the delegate from GeneratedPluginActivity. Those
 * overrides take parameters typed Any? and cast them to platform types such as CancellationSignal,
 * PersistableBundle or TaskStackBuilder before calling the matching superOn method or setter on
 * delegate. Whoever creates the instance must call setPlugin and setHostActivity, since both
 * getters return null until then.
 */
package com.sy.adsdk.plugin.runtime

import android.annotation.TargetApi
import android.app.Activity
import android.app.DirectAction
import android.app.PictureInPictureUiState
import android.app.TaskStackBuilder
import android.app.assist.AssistContent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CancellationSignal
import android.os.PersistableBundle
import android.view.KeyboardShortcutGroup
import android.view.Menu
import android.view.SearchEvent
import com.sy.adsdk.pkg.PluginInfo
import java.util.function.Consumer

abstract class PluginActivity : GeneratedPluginActivity() {
    private var plugin: PluginInfo? = null
    private var hostActivity: Activity? = null

    fun getHostActivity(): Activity? {
        return hostActivity
    }

    fun getPlugin(): PluginInfo? {
        return plugin
    }

    fun setHostActivity(activity: Activity) {
        hostActivity = activity
    }

    fun setPlugin(plugin: PluginInfo) {
        this.plugin = plugin
    }

    /**
     * Keeps the one-argument onCreate on the normal super path; the two-argument variant below
     * goes to delegate instead.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * The Consumer cast is unchecked, so the list's element type is not verified at runtime.
     */
    @TargetApi(24)
    override fun onGetDirectActions(
        cancellationSignal: Any?,
        callback: Any?
    ) {
        val activityDelegate = delegate
        if (activityDelegate != null) {
            activityDelegate.superOnGetDirectActions(
                cancellationSignal as CancellationSignal,
                callback as Consumer<List<DirectAction>>
            )
        }
    }

    @TargetApi(24)
    override fun onPerformDirectAction(
        actionId: String?,
        arguments: Bundle?,
        cancellationSignal: Any?,
        callback: Any?
    ) {
        val activityDelegate = delegate
        if (activityDelegate != null) {
            activityDelegate.superOnPerformDirectAction(actionId, arguments, cancellationSignal as CancellationSignal,
                callback as Consumer<Bundle>
            )
        }
    }

    /**
     * Does not call super; persistentState must be a non-null PersistableBundle, because the cast
     * is non-null and throws otherwise.
     */
    override fun onCreate(savedInstanceState: Bundle?, persistentState: Any?) {
        delegate.superOnCreate(savedInstanceState, persistentState as PersistableBundle)
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
    }

    override fun onCreateNavigateUpTaskStack(builder: Any?) {
        val activityDelegate = delegate
        activityDelegate?.superOnCreateNavigateUpTaskStack(builder as TaskStackBuilder)
    }

    @TargetApi(31)
    override fun onPictureInPictureUiStateChanged(pipState: Any?) {
        val activityDelegate = delegate
        activityDelegate?.superOnPictureInPictureUiStateChanged(pipState as PictureInPictureUiState)
    }

    override fun onPostCreate(savedInstanceState: Bundle?, persistentState: Any?) {
        val activityDelegate = delegate
        activityDelegate?.superOnPostCreate(savedInstanceState, persistentState as PersistableBundle)
    }

    override fun onPrepareNavigateUpTaskStack(builder: Any?) {
        val activityDelegate = delegate
        activityDelegate?.superOnPrepareNavigateUpTaskStack(builder as TaskStackBuilder)
    }

    @TargetApi(23)
    override fun onProvideAssistContent(outContent: Any?) {
        val activityDelegate = delegate
        activityDelegate?.superOnProvideAssistContent(outContent as AssistContent)
    }

    /**
     * Calls delegate without a null check, unlike most neighbouring overrides.
     */
    override fun onProvideKeyboardShortcuts(
        data: Any?,
        menu: Menu?,
        deviceId: Int
    ) {
        val activityDelegate = delegate
        activityDelegate.superOnProvideKeyboardShortcuts(data as List<KeyboardShortcutGroup>, menu, deviceId
        )
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle?, persistentState: Any?) {
        val activityDelegate = delegate
        activityDelegate?.superOnRestoreInstanceState(savedInstanceState, persistentState as PersistableBundle)
    }

    override fun onSaveInstanceState(outState: Bundle?, outPersistentState: Any?) {
        val activityDelegate = delegate
        activityDelegate?.superOnSaveInstanceState(outState, outPersistentState as PersistableBundle)
    }

    /**
     * Returns the delegate's result as this activity's answer.
     */
    @TargetApi(23)
    override fun onSearchRequested(searchEvent: Any?): Boolean {
        val activityDelegate = delegate
        return activityDelegate.superOnSearchRequested(searchEvent as SearchEvent)
    }

    /**
     * super.setTheme is not called, so when delegate is null the call has no effect.
     */
    override fun setTheme(resid: Int) {
        val activityDelegate = delegate
        activityDelegate?.setTheme(resid)
    }

    /**
     * Like setTheme, forwards only to delegate and skips the superclass implementation.
     */
    override fun startActivities(intents: Array<Intent?>?) {
        val activityDelegate = delegate
        activityDelegate?.startActivities(intents)
    }
}
