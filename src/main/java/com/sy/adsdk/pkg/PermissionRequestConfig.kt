package com.sy.adsdk.pkg

import android.Manifest
import android.os.Build

/**
 * A group of runtime permissions AdPermissionActivity asks for, with the text it shows meanwhile.
 */
class PermissionRequestConfig(val permissions: List<String>, val title: String, val description: String) {
    companion object {
        /**
         * Notifications (download progress); a runtime permission from Android 13.
         */
        val notifyConfig = PermissionRequestConfig(
            if (Build.VERSION.SDK_INT >= 33) listOf(Manifest.permission.POST_NOTIFICATIONS) else emptyList(),
            "通知权限使用说明",
            "用于在通知栏显示应用下载进度和安装提醒"
        )
    }
}
