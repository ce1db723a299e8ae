/*
 * Caches process-wide facts about the host app and device in static fields, and probes which URL
 * schemes have an activity that can handle them. checkInstalledSchemesWithInterval passes each
 * scheme to isSchemeInstalled, which builds a view intent with buildSchemeIntent and queries the
 * PackageManager. The matches are stored both in installedSchemes and as a comma-joined string
 * under "install_scheme_list" in "valnolix_sp". loadInstalledSchemes later rebuilds
 * installedSchemes from that string while the in-memory list is still empty. The label, package
 * name, version and service-version getters each compute a value once and then return the cached
 * static.
 */
package com.valnolix.ads.common.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.TypedArray;
import android.net.Uri;
import android.text.TextUtils;

import com.valnolix.ads.common.log.Logger;
import com.valnolix.ads.core.InstallInfo;
import com.valnolix.ads.core.ValnoLixAdSdk;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class AppUtils {


    /**
     * In this class the list is only ever replaced with a new one, never changed in place.
     * Volatile makes the new reference visible to other threads without taking the lock.
     */
    public static volatile ArrayList<String> installedSchemes = new ArrayList<>();

    /**
     * Throttled by "install_chk_inr_last_time". An intervalValue of 0 means the stored
     * "install_chk_inr" interval is used instead. Example: with a stored interval of 3600000 and a
     * last check 1000000 ms ago, 1000000 < 3600000, so the method returns without probing.
     */
    public static void checkInstalledSchemesWithInterval(final String[] schemeArray, final long intervalValue) {


        // On first launch the method returns before taking the lock or reading any preferences.
        if (InstallInfo.isFirstLaunch) {
            Logger.debug("---checkSchemeListWhenInit skipped: first-launch guard");
            return;
        }
        // Uses the same class lock as loadInstalledSchemes, so a check and a reload cannot
        // interleave their writes to installedSchemes.
        synchronized (AppUtils.class) {
            final Context context = ValnoLixAdSdk.getAppContext();
            final String[] rArray = schemeArray;
            // A null context or an empty array leaves both the preferences and installedSchemes
            // untouched.
            if (context != null && rArray.length != 0) {
                long internet = 0;
                if (intervalValue == 0) {
                    internet = context.getSharedPreferences("valnolix_sp", 0).getLong("install_chk_inr", 0);
                } else {
                    internet = intervalValue;
                }
                long lastCheckTime = context.getSharedPreferences("valnolix_sp", 0).getLong("install_chk_inr_last_time", 0);
                // When the interval is 0, this condition is false whenever the clock is at or past
                // the last check time, so the probe runs on every call.
                if (System.currentTimeMillis() - lastCheckTime < internet) {
                    return;
                }

                ArrayList<String> list = new ArrayList<String>();

                StringBuilder appendStr = new StringBuilder();
                for (int i = 0; i < rArray.length; i++) {
                    String r = rArray[i];
                    // Empty entries are skipped here. Every other entry must still contain "://"
                    // to pass isSchemeInstalled.
                    if (!r.isEmpty()) {
                        if (AppUtils.isSchemeInstalled(ValnoLixAdSdk.getAppContext(), r)) {
                            // Each match is followed by a comma, so matches "a" and "b" give
                            // "a,b,". The split in loadInstalledSchemes drops the trailing empty
                            // piece.
                            appendStr.append(r).append(",");
                            list.add(r);
                        }
                    }
                }
                Logger.debug("---checkSchemeListWhenInit =>" + appendStr);
                String schemeList = appendStr.toString();
                // commit writes synchronously. The list is saved before the in-memory field is
                // swapped, and the timestamp is written last, so an exception before that point
                // leaves the next call free to check again.
                SharedPreferences.Editor editor = context.getSharedPreferences("valnolix_sp", Context.MODE_PRIVATE).edit();
                editor.putString("install_scheme_list", schemeList);
                editor.commit();
                installedSchemes = list;
                editor = context.getSharedPreferences("valnolix_sp", Context.MODE_PRIVATE).edit();
                editor.putLong("install_chk_inr_last_time", System.currentTimeMillis());
                editor.commit();
            }
        }

    }

    public static String appLabel;

    /**
     * A cached label is returned unless isBlankOrNull rejects it, which also treats "NULL" as
     * blank. Otherwise the method tries nonLocalizedLabel first, then the PackageManager label,
     * and swallows any exception. The result is never null: "" is returned on failure, and because
     * a blank value is not served from the cache, the lookup is tried again on the next call.
     */
    public static String getAppLabel(Context context) {

        if (!JsonUtils.isBlankOrNull(appLabel)) {
            return appLabel;
        }

        if (context != null) {
            try {
                CharSequence nonLocalizedLabel = context.getApplicationInfo().nonLocalizedLabel;
                if (nonLocalizedLabel != null) {
                    appLabel = nonLocalizedLabel.toString();
                }

                if (JsonUtils.isBlankOrNull(appLabel)) {
                    PackageManager packageManager = context.getPackageManager();
                    ApplicationInfo info = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                    appLabel = info.loadLabel(packageManager).toString();
                }

            } catch (Exception e) {

            }
        }

        if (appLabel == null) {
            appLabel = "";
        }

        return appLabel;
    }


    public static String packageName;

    /**
     * A null context returns null and leaves the cached value unchanged.
     */
    public static String getPackageName(Context context) {
        if (context == null) return null;
        if (!TextUtils.isEmpty(packageName)) {
            return packageName;
        }
        packageName = context.getPackageName();
        return packageName;
    }


    public static String versionName;

    public static PackageInfo packageInfo;

    /**
     * versionName is reused only once it is non-empty. packageInfo is cached separately, so a null
     * versionName does not cause a new package query. The method can return null when the package
     * has no versionName; "" is returned only when a Throwable escapes.
     */
    public static String getVersionName(Context context) {
        if (!TextUtils.isEmpty(versionName)) {
            return versionName;
        }

        try {
            if (null == packageInfo) {
                PackageManager manager = null;
                if (null != context) {
                    manager = context.getPackageManager();
                }

                String packageN = getPackageName(context);
                if (null != manager && null != packageN) {
                    try {
                        packageInfo = manager.getPackageInfo(packageN, 0);
                    } catch (Throwable t) {
                        // ignore
                    }
                }
            }

            if (packageInfo != null) {
                versionName = packageInfo.versionName;
            }
            return versionName;
        } catch (Throwable t) {
        }

        return "";
    }


    public static int hmsVersionCode;

    public static int gmsVersionCode;

    /**
     * Version code of com.huawei.hwid on Huawei ROMs, -1 if unavailable.
     */
    public static int getHmsVersionCode(Context context) {

        // 0 means "not computed yet"; any other stored result, including -1, is returned without
        // querying again.
        if (0 != hmsVersionCode) {
            return hmsVersionCode;
        }

        boolean isEmui = "EMUI".equals(RomInfo.getInstance().romName);
        int versionCode = -1;
        // On a ROM that is neither EMUI nor Huawei, -1 is cached without any package query.
        if (!isEmui && !RomInfo.isHuawei()) {
            hmsVersionCode = -1;
        } else {
            try {
                try {
                    PackageInfo pInfo = context.getPackageManager().getPackageInfo("com.huawei.hwid", 0);
                    if (pInfo != null) {
                        versionCode = pInfo.versionCode;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                // A missing package leaves -1 cached, so later calls return it directly.
                hmsVersionCode = versionCode;
            } catch (Throwable t) {
                // ignore
            }
        }

        return hmsVersionCode;
    }


    /**
     * Version code of the first installed package from the ROM's package list.
     */
    public static int getGmsVersionCode(Context context) {
        // Unlike the HMS getter, -1 is never stored. If no listed package is found, the field
        // stays 0 and every call scans the list again. The loop stops at the first package that
        // yields a version code.
        if (0 != gmsVersionCode) {
            return gmsVersionCode;
        }

        String[] gmsPkgs = RomInfo.getInstance().servicePackages;
        for (int i = 0; i < gmsPkgs.length; i++) {
            String gmsPkg = gmsPkgs[i];
            if (!TextUtils.isEmpty(gmsPkg)) {
                int versionCode;
                try {
                    PackageInfo pInfo = context.getPackageManager().getPackageInfo(gmsPkg, 0);
                    if (pInfo != null) {
                        versionCode = pInfo.versionCode;
                    } else {
                        versionCode = -1;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    versionCode = -1;
                }

                if (-1 != versionCode) {
                    gmsVersionCode = versionCode;
                }
            }
            if (0 != gmsVersionCode) {
                break;
            }

        }

        return gmsVersionCode;
    }


    /**
     * Reads windowIsFloating from the context's theme. It returns false for a null context or on
     * any error, and finally recycles the TypedArray on every path where it was obtained.
     */
    public static boolean isWindowFloating(Context ctx) {
        if (null == ctx) {
            return false;
        }

        TypedArray style = null;
        boolean isWindowFloating = false;
        try {

            int[] attrs = new int[]{
                    android.R.attr.windowIsFloating  // idx 0
            };

            style = ctx.getTheme().obtainStyledAttributes(attrs);

            isWindowFloating = style.getBoolean(0, false);

        } catch (Throwable t) {
            // ignore
            return false;
        } finally {
            if (null != style) {
                style.recycle();
            }
        }

        return isWindowFloating;
    }


    /**
     * Returns true unless some process whose name equals the package name has foreground
     * importance. A secondary process named like "pkg:remote" never matches. A null process list
     * is reported as not in background.
     */
    public static boolean isAppInBackground(Context context) {
        String packName = context.getPackageName();
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager
                .getRunningAppProcesses();
        if (runningAppProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo runningApp : runningAppProcesses) {
            if (runningApp.processName.equals(packName)
                    && runningApp.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return false;
            }
        }
        return true;
    }


    /**
     * A null context falls back to the SDK's app context. Otherwise the application context is
     * used, or the given context when that is null.
     */
    public static Context getApplicationContextSafe(Context context) {
        if (null == context) {
            return ValnoLixAdSdk.getAppContext();
        } else {
            return null != context.getApplicationContext() ? context.getApplicationContext() : context;
        }
    }

    /**
     * scheme must not be null. Only schemes that contain "://" after trimming are probed, so "abc"
     * returns false without any query. Exceptions are logged, and the result stays false.
     */
    public static boolean isSchemeInstalled(Context context, String scheme) {
        boolean hadInstalled = false;
        boolean isEmpty = JsonUtils.isBlankOrNull(scheme.trim());
        if (!isEmpty && scheme.trim().contains("://")) {

            try {

                if (context == null || JsonUtils.isBlankOrNull(scheme)) {
                    Logger.warn("Context or scheme is null/empty");
                } else {
                    Intent intent = buildSchemeIntent(scheme);
                    if (intent == null) {
                        Logger.warn("Failed to create intent for scheme: " + scheme);
                    } else {
                        PackageManager pm = context.getPackageManager();

                        int flag = 0;
                        // The query first runs with no flags and, if that finds nothing, again
                        // with MATCH_ALL, so any resolvable activity counts as installed.
                        List<ResolveInfo> resolveInfos = pm.queryIntentActivities(intent, flag);
                        if (resolveInfos.isEmpty()) {
                            resolveInfos = pm.queryIntentActivities(intent, PackageManager.MATCH_ALL);
                        }
                        if (resolveInfos.isEmpty()) {
                            Logger.debug("No apps can handle scheme: " + scheme);
                        } else {

                            hadInstalled = true;

                        }
                    }
                }
            } catch (Exception e) {

                Logger.error("Error in hasDeepLinkEnhanced: " + e.getMessage());
                e.printStackTrace();
            }
            if (hadInstalled) {
                Logger.debug("app had installed: " + scheme);
            }
        }
        return hadInstalled;
    }

    /**
     * Builds an ACTION_VIEW intent with the new-task, single-top and clear-task flags. The
     * new-task flag allows starting it from a non-activity context. Returns null when parsing
     * yields null or throws.
     */
    public static Intent buildSchemeIntent(String scheme) {
        try {
            final Uri uri = Uri.parse(scheme);
            if (uri == null) {
                return null;
            }
            final Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.setData(uri);
            return intent;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Double-checked: a quick check without the lock, then the same check again under the lock.
     * Preferences are read only while the in-memory list is empty, so a fresh probe result is
     * never overwritten by stored data.
     */
    public static void loadInstalledSchemes() {
        if (!AppUtils.installedSchemes.isEmpty()) {
            return;
        }
        String localSchemes = PrefsUtil.getPrefsString(ValnoLixAdSdk.getAppContext(), "install_scheme_list");
        if (JsonUtils.isBlankOrNull(localSchemes)) {
            return;
        }
        synchronized (AppUtils.class) {
            if (!AppUtils.installedSchemes.isEmpty()) {
                return;
            }
            AppUtils.installedSchemes = new ArrayList<>(Arrays.asList(localSchemes.split(",")));
        }
    }
}
