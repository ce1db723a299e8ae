package com.valnolix.ads.common.oaid.impl;

import android.os.IBinder;

import com.valnolix.ads.common.oaid.interfaces.DeviceIdServiceProxy;

/**
 * Samsung's device id service answers through DeviceIdServiceProxy.
 */
public final class SamsungIdExtractor implements AdContext {
    @Override
    public String extractId(IBinder binder) {
        return new DeviceIdServiceProxy(binder).getOaid();
    }
}
