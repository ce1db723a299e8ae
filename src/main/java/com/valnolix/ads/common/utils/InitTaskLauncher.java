/*
 * Starts the SDK init request after deciding where the OAID comes from. initOaid first uses a
 * configured AdSettings.oaid, then a cached OAID checked less than a day ago, and otherwise an
 * asynchronous OaidImpl request whose OaidCallback calls startInitTask itself. Every other branch
 * calls startInitTask directly. startInitTask enqueues an InitTask on the context's HTTP
 * dispatcher only when an active network is reported, requesting location first.
 */
package com.valnolix.ads.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.valnolix.ads.common.cryptor.Cryptor2;
import com.valnolix.ads.common.log.Logger;
import com.valnolix.ads.common.oaid.impl.OaidImpl;
import com.valnolix.ads.common.task.InitTask;
import com.valnolix.ads.core.AdSettings;

/**
 * 初始化任务启动器
 * 负责SDK初始化任务的启动和OAID设置
 */
public final class InitTaskLauncher {

    /**
     * 启动SDK初始化任务
     * 创建初始化任务并提交到HTTP调度器执行，包含网络状态检查和位置获取
     * @param context 应用上下文，用于网络检查和位置服务
     */
    public static void startInitTask(Context context) {
        if (context == null) {
            Logger.error(
                "Context is null, cannot proceed with init task");
            return;
        }

        // The only test is whether an active NetworkInfo exists. An exception while querying
        // leaves isNetActive false, so the task is skipped.
        boolean isNetActive = false;
        try {
            ConnectivityManager cm = NetStateUtils.getConnectivityManager();
            if (cm != null) {
                NetworkInfo infos = cm.getActiveNetworkInfo();
                if (infos != null) {
                    isNetActive = true;
                }
            }
        }
        catch (Exception e) {
            Logger.error("NetStateUtil", "isNetActive error: " + e.getMessage());
        }

        if (isNetActive) {
            //请求位置信息
            try {
                // A failed location request is logged and does not stop the init task from being
                // enqueued.
                LocationHelper.getInstance().requestLocation();
            }
            catch (Exception e) {
                Logger.error(
                    "Failed to request user location: "
                        + e.getMessage());
            }

            InitTask initTask = new InitTask(new SdkInitTaskCallback());
            com.valnolix.ads.common.net.HttpDispatcherHolder.getDispatcher(context).enqueue(initTask);
        }
        else {
            // When offline nothing is enqueued, and this method does not schedule a retry.
            Logger.debug(
                "Network not available, skipping init task");
        }
    }

    /**
     * 初始化OAID
     * 获取、验证并缓存设备OAID，包含OAID支持性检查和回调处理
     * @param context 应用上下文，用于SharedPreferences操作和OAID获取
     */
    public static void initOaid(Context context) {
        if (context == null) {
            Logger.error("Context cannot be null");
            return;
        }

        // A configured OAID wins and no lookup runs. It is stored encoded under last_oaid_encode,
        // but last_check_oaid is not written, so on its own it does not satisfy the one-day
        // freshness check further down.
        if (!JsonUtils.isBlankOrNull(AdSettings.oaid)) {
            String oaidStr = AdSettings.oaid;
            if (!JsonUtils.isBlankOrNull(oaidStr)) {
                String encode = Cryptor2.encode(oaidStr);
                SharedPreferences prefs = context.getSharedPreferences(
                    "valnolix_sp",
                    Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("last_oaid_encode", encode);
                editor.commit();
                Logger.info("OAID saved successfully");
            }

            startInitTask(context);
            return;
        }

        // When OAID lookup is disabled, the init task starts without reading or refreshing the
        // cache.
        if (!AdSettings.canGetOaid) {
            startInitTask(context);
            return;
        }

        if (android.os.Build.VERSION.SDK_INT < 28) {
            Logger.info("Android version below 28, OAID not supported");
            startInitTask(context);
        }
        else {
            // lastTime defaults to 0 when never stored, which makes the age check below fail and
            // forces a fresh lookup.
            long lastTime = context.getSharedPreferences("valnolix_sp", Context.MODE_PRIVATE).getLong("last_check_oaid", 0L);
            String decodeOaid = Cryptor2.decode(context.getSharedPreferences("valnolix_sp", Context.MODE_PRIVATE).getString("last_oaid_encode", ""));
            // 86400000 ms is 24 hours: a check stored 23 hours ago is still valid, while one
            // stored 25 hours ago is not. If the clock moved backwards, the difference is negative
            // and also counts as valid.
            boolean validIdentifier = System.currentTimeMillis() - lastTime < 86400000L;

            if (!JsonUtils.isBlankOrNull(decodeOaid) && validIdentifier) {
                Logger.info("Using cached OAID");
                startInitTask(context);
            }
            else {
                OaidImpl oaidImpl = OaidImpl.getInstance(context);
                boolean isSupport = oaidImpl.isSupported();
                // When OAID is supported, init is deferred: OaidCallback receives the result and
                // starts the init task.
                if (isSupport) {
                    OaidCallback listener = new OaidCallback(
                        context);
                    OaidImpl.getInstance(context).request(listener);
                }
                else {
                    Logger.debug("Device does not support OAID");
                    startInitTask(context);
                }
            }
        }
    }
}
