/*
 * Process-wide config holder created lazily by getInstance. ConfigLoadTask fills it, and
 * applyMarks stores the device-mark switches and queues device-mark collection when a mark is
 * enabled but not yet cached.
 */
package com.valnolix.ads.core.modle;

import com.valnolix.ads.common.utils.DeviceMarkInitTask;
import com.valnolix.ads.common.utils.DeviceMarkUtil;
import com.valnolix.ads.core.AdSettings;

import java.util.HashMap;

public final class ConfigState {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built object.
     */
    public static volatile ConfigState instance;
    public HashMap blackScheme;
    public boolean useSecurityDl = true;
    public volatile boolean useBootMark;
    public volatile boolean useUpdateMark;

    public static void applyMarks(ConfigState state, boolean bootMark, boolean updateMark) {
        state.useBootMark = bootMark;
        state.useUpdateMark = updateMark;
        // Collection is queued if the boot id is uncached and boot marks are allowed by both
        // AdSettings and the singleton's flag, or if the same holds for the data mark. For
        // example, a cached boot id with an uncached data mark still queues the task when update
        // marks are on.
        if ((DeviceMarkUtil.cachedBootId == null
                && AdSettings.canUseBootMark
                && ConfigState.getInstance().useBootMark)
                || (DeviceMarkUtil.cachedDataMark == null
                && AdSettings.canUseUpdateMark
                &&
                ConfigState.getInstance().useUpdateMark)) {
            DeviceMarkUtil.executor.execute(new DeviceMarkInitTask());
        }
    }

    public static ConfigState getInstance() {
        if (instance == null) {
            synchronized (ConfigState.class) {
                if (instance == null) {
                    instance = new ConfigState();
                }
            }
        }
        return instance;
    }
}
