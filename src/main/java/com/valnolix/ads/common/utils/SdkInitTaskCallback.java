/*
 * Logs the start, completion and failure of the InitTask that InitTaskLauncher enqueues; it
 * changes no state.
 */
package com.valnolix.ads.common.utils;

import com.valnolix.ads.common.log.Logger;
import com.valnolix.ads.common.net.NetCodes;
import com.valnolix.ads.common.task.TaskCallback2;

/**
 * SDK初始化任务回调
 * 实现TaskCallback2接口，处理初始化任务的生命周期回调
 */
public final class SdkInitTaskCallback implements TaskCallback2 {

    @Override
    public final void onComplete() {
        // 初始化任务成功完成
        Logger.info("SDK init task completed successfully");
    }

    @Override
    public final void onError(int code, String msg) {
        // 初始化任务执行异常
        Logger.error("SDK init task failed with exception: " +
            NetCodes.describe(code) +
            (msg != null ? ", reason=" + msg : ""));
    }

    @Override
    public final void onStart() {
        // 初始化任务开始执行
        Logger.info("SDK init task started");
    }
}
