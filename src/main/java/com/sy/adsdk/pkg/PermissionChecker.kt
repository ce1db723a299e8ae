package com.sy.adsdk.pkg

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

object PermissionChecker {
    /**
     * Before Android 6 every declared permission is granted at install.
     */
    fun checkSelfPermission(context: Context, permission: String): Int =
        if (Build.VERSION.SDK_INT < 23) PackageManager.PERMISSION_GRANTED else context.checkSelfPermission(permission)
}
