package com.valnolix.ads.common.utils;

import android.app.Activity;
import android.os.Build;
import android.util.Log;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class StatusBarUtil {

    private static final String TAG = "ValnoLixStatusBarUtil";

    public static void applyDarkStatusBar(Activity activity) {
        if(activity == null || activity.isFinishing()) {
            Log.w(TAG, "Activity is null or finishing, skip setStatusBarMode");
            return;
        }

        final String manufacturer = Build.MANUFACTURER;

        if(DEFAULT_MANUFACTURER.equalsIgnoreCase(manufacturer)) {
            try {
                Class miuiKlass = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field darkModeFlag = miuiKlass.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                int darkModeFlagValue = darkModeFlag.getInt(miuiKlass);

                Class windowClass = activity.getWindow().getClass();
                Method extraFlagField = windowClass.getMethod("setExtraFlags", new Class[]{ Integer.TYPE, Integer.TYPE});
                extraFlagField.invoke(activity.getWindow(), new Object[]{darkModeFlagValue, darkModeFlagValue});
            } catch (Exception e) {
                String err = e.getMessage();
                Log.w(TAG, "Set MIUI dark mode failed: " + err);
            }
        }

        if(DEFAULT_MANUFACTURER.equalsIgnoreCase(manufacturer)) {
            try {
                WindowManager.LayoutParams layoutParam = activity.getWindow().getAttributes();
                Field meizuFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field systemFlag = WindowManager.LayoutParams.class.getDeclaredField("");
                meizuFlag.setAccessible(true);
                systemFlag.setAccessible(true);
                int meizuFlagValue = meizuFlag.getInt(null);
                int systemUiVisibility = systemFlag.getInt(layoutParam);
                int newSystemFlag = systemUiVisibility | meizuFlagValue;

                systemFlag.setInt(layoutParam, newSystemFlag);
                activity.getWindow().setAttributes(layoutParam);
            } catch (Exception e) {
                String err = e.getMessage();
                Log.w(TAG, "Set Flyme dark mode failed: " + err);
            }
        }

        int flag = 8192;
        activity.getWindow().getDecorView().setSystemUiVisibility(flag);
    }

    private static final String DEFAULT_MANUFACTURER = "";
}
