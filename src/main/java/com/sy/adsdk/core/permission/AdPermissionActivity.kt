/*
 * Requests runtime permissions through a transparent, animation-free activity and reports the
 * outcome to a caller-supplied callback. Launcher.launch stores the callback in the companion's
 * pendingCallbacks under a new counter value and passes that value as the "index" extra. onCreate
 * takes the callback back out of the map by that index. For a known type it requests only the
 * missing permissions with request code 10000. The result reaches the callback as one Boolean
 * through grantAndFinish or denyAndFinish, both of which also close the activity.
 */
package com.sy.adsdk.core.permission

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import com.sy.adsdk.R
import com.sy.adsdk.pkg.ScreenUtil
import com.sy.adsdk.pkg.SdkLogger
import com.sy.adsdk.pkg.PermissionChecker
import com.sy.adsdk.pkg.PermissionRequestConfig
import com.sy.adsdk.pkg.StatusBarHelper

class AdPermissionActivity : Activity() {

    /**
     * Taken from pendingCallbacks in onCreate; stays null when no entry matches the index, and
     * then grant and deny only finish the activity.
     */
    var callback: ((Boolean) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val index = intent.getIntExtra("index", 0)
        val type = intent.getStringExtra("type")
        SdkLogger.log("type=$type, index=$index")
        // A missing "index" extra reads as 0, which no Launcher call produces, so the activity
        // closes without touching any callback.
        if (index == 0) {
            finish()
            return
        }

        callback = pendingCallbacks[index]
        // Removing the entry right after reading it means a callback is handed to at most one
        // activity instance; a recreated instance with the same index finds nothing.
        pendingCallbacks.remove(index)

        setContentView(R.layout.syad_activity_permission_request)

        // 处理刘海屏/状态栏
        val contentView = findViewById<View>(R.id.syad_ll_content)
        if (contentView != null) {
            // Runs after the view is attached and pushes the content below the status bar: if the
            // status bar height is 72 px and dpToPx(20) returns 60, topMargin becomes 132.
            contentView.post {
                val params = contentView.layoutParams
                if (params is ViewGroup.MarginLayoutParams) {
                    val topMargin =
                        StatusBarHelper.getStatusBarHeight(this) + ScreenUtil.dpToPx(20)
                    params.topMargin = topMargin
                    // Reassigning layoutParams requests a new layout, so the changed margin takes
                    // effect.
                    contentView.layoutParams = params
                }
            }
        }

        // 窗口透明 + 无动画
        overridePendingTransition(0, 0)
        val window = window
        val sdkInt = Build.VERSION.SDK_INT.toInt()
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        val decorView = window.decorView
        // Lets the content draw behind the status bar, which is why the margin above is added by
        // hand.
        decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        if (sdkInt >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false)
        }

        window.setBackgroundDrawableResource(android.R.color.transparent)
        // NOT_TOUCH_MODAL passes touches outside this window to the windows behind it, and
        // WATCH_OUTSIDE_TOUCH still reports them here as ACTION_OUTSIDE.
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
        window.addFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH)
        // 亮度跟随系统设置
        val layoutParams = window.attributes
        layoutParams.screenBrightness = -1f
        getWindow().attributes = layoutParams
        var permissionConfig: PermissionRequestConfig? = null
        // Only "notify" selects a config; any other type leaves permissionConfig null and ends in
        // denyAndFinish.
        if (TextUtils.equals(type!!, "notify")) {
            permissionConfig = PermissionRequestConfig.notifyConfig
        }
        if (permissionConfig != null) {
            val permissionStringSet = permissionConfig.permissions
            val needRequestPermissions = mutableListOf<String>()
            for (permission in permissionStringSet) {
                // Keeps only the permissions not yet granted, so granted ones are never asked for
                // again.
                if (PermissionChecker.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    needRequestPermissions.add(permission)
                }
            }
            // When nothing is missing, the callback gets true at once and no system dialog
            // appears.
            if (needRequestPermissions.isEmpty()) {
                grantAndFinish()
            } else {
                SdkLogger.log("request permission =$needRequestPermissions")
                // The request code 10000 must match the check in onRequestPermissionsResult.
                requestPermissions(needRequestPermissions.toTypedArray(), 10000)
            }
            findViewById<TextView>(R.id.syad_tv_pers_title)?.let {
                it.text = permissionConfig.title
            }
            findViewById<TextView>(R.id.syad_tv_pers_desc)?.let {
                it.text = permissionConfig.description
            }
            return
        }
        denyAndFinish()

    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results for any other request code are ignored, leaving the callback uninvoked and the
        // activity open.
        if (requestCode == 10000) {
            var granted = grantResults.isNotEmpty()
            // Granted only if every entry is PERMISSION_GRANTED. An empty result array leaves
            // granted as false.
            for (result in grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false
                }
            }
            if (SdkLogger.enabled)
                SdkLogger.log("request permission=${permissions.contentToString()}, result=$granted")
            if (granted) {
                grantAndFinish()
            } else {
                denyAndFinish()
            }
        }
    }

    fun grantAndFinish() {
        callback?.invoke(true)
        if (!isFinishing && !isDestroyed) {
            finish()
        }
    }

    fun denyAndFinish() {
        callback?.invoke(false)
        if (!isFinishing && !isDestroyed) {
            finish()
        }
    }

    /**
     * 权限回调 Helper
     */
    class Launcher {
        fun launch(context: Context?, type: String, callback: (Boolean) -> Unit) {
            if (context == null) return
            // Pre-incrementing makes the first index 1, never the 0 that onCreate treats as
            // missing.
            val index = ++requestCounter
            pendingCallbacks[index] = callback
            val intent = Intent(context, AdPermissionActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("index", index)
            // NEW_TASK is needed because the context may be an application context rather than an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    companion object {
        val launcher = AdPermissionActivity.Launcher()
        var requestCounter = 0
        /**
         * Shared by all instances; an entry lives from launch until the activity with that index
         * reaches onCreate.
         */
        val pendingCallbacks = mutableMapOf<Int, (Boolean) -> Unit>()
    }
}
