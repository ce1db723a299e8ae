/*
 * Reports whether the app may start activities from the background on certain device makers,
 * identified by comparing Build.MANUFACTURER without regard to case. isBackgroundStartAllowed
 * picks one check per maker. One check asks AppOpsManager for an app-op through reflection.
 * Another queries a maker's content provider for the row keyed by this package name. For every
 * other maker the result is null, meaning the state is unknown. Both checks turn failures into
 * "not allowed" instead of throwing.
 */
package com.lorbevex.floating_window_service;

import android.app.AppOpsManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import java.lang.reflect.Method;

public class RomUtils {

    private static final String TAG = "RomUtils";

    /**
     * equalsIgnoreCase lets the lowercase literals passed in match the manufacturer string in any
     * letter case.
     */
    private static boolean checkManufacturer(String manufacturer) {
        //1.XIAOMI (小米手机)
        //2.HUAWEI (华为手机)
        //3.OPPO (OPPO手机)
        //4.VIVO (VIVO手机)
        return manufacturer.equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isXiaoMi() {
        return checkManufacturer("xiaomi");
    }

    public static boolean isHuawei() {
        return checkManufacturer("huawei");
    }

    public static boolean isVivo() {
        return checkManufacturer("vivo");
    }

    public static boolean isOppo() {
        return checkManufacturer("oppo");
    }

    /**
     * Returns a boxed Boolean so that null can mean "no check for this maker"; the plugin forwards
     * that value unchanged.
     */
    public static Boolean isBackgroundStartAllowed(Context context) {
        if (isXiaoMi()) {
            boolean allow = isXiaomiBgStartPermissionAllowed(context);
            if (allow) {
                return true;
            }
            return false;
        }
        if (isVivo()) {
            return isVivoBgStartPermissionAllowed(context);
        }

        return null;
    }

    private static boolean isXiaomiBgStartPermissionAllowed(Context context) {
        AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // Checks op code 10021 through the hidden checkOpNoThrow via reflection
        try {
            Class<?> clz_ops = ops.getClass();
            // The lookup needs the exact parameter types (int, int, String). If the method is
            // absent or the invoke fails, the catch below returns false.
            Method op_checkOpNoThrow = clz_ops.getMethod("checkOpNoThrow", new Class[]{int.class, int.class, String.class});

            int result = (Integer) op_checkOpNoThrow.invoke(ops, new Object[]{10021, android.os.Process.myUid(), context.getPackageName()});
            // Every mode but MODE_ALLOWED counts as denied.
            return result == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
    private static boolean isHuaweiBgStartPermissionAllowed(Context context) {
        return false;
    }

    private static boolean isVivoBgStartPermissionAllowed(Context context) {
        // Only status 0 counts as allowed, so the default of 1 and any other value mean denied.
        return getVivoBgStartPermissionStatus(context) == 0;
    }

    private static int getVivoBgStartPermissionStatus(Context context) {
        Uri uri = Uri.parse("content://com.vivo.permissionmanager.provider.permission/start_bg_activity");
        String selection = "pkgname = ?";
        String[] selectionArgs = new String[]{context.getPackageName()};
        // Starts at 1, so a missing provider, an empty cursor or any caught exception all yield
        // "not allowed".
        int currentState = 1;
        try {
            if (null != context.getContentResolver()) {
                // The query passes a null projection, which returns all columns, filtered to rows
                // whose pkgname equals this app's package. moveToFirst is false on an empty
                // cursor, so the default value stays.
                Cursor cursor = context.getContentResolver().query(uri, null, selection, selectionArgs, null);
                try {
                    if (null != cursor && cursor.moveToFirst()) {
                        //0为允许 1为禁止
                        currentState = cursor.getInt(cursor.getColumnIndex("currentstate"));
                    }
                } catch (Throwable e) {
                    // On failure the cursor is closed first, any close error is attached as
                    // suppressed, and the original error is rethrown to the outer catch, which
                    // prints it and returns the current state.
                    try {
                        cursor.close();
                    } catch (Throwable closeError) {
                        e.addSuppressed(closeError);
                    }
                    throw e;
                }
                if (null != cursor) {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return currentState;
    }

}
