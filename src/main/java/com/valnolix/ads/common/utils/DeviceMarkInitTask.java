package com.valnolix.ads.common.utils;

import com.valnolix.ads.core.AdSettings;
import com.valnolix.ads.core.modle.ConfigState;

public final class DeviceMarkInitTask implements Runnable {
    @Override
    public final void run() {
        if(DeviceMarkUtil.cachedBootId == null && AdSettings.canUseBootMark && ConfigState.getInstance().useBootMark) {
            DeviceMarkUtil.getBootId();
        }
        if(DeviceMarkUtil.cachedDataMark == null && AdSettings.canUseUpdateMark && ConfigState.getInstance().useUpdateMark) {
            DeviceMarkUtil.getDataMark();
        }
    }
}
