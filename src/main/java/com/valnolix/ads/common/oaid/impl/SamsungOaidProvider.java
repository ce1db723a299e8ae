/*
 * Supplies the identifier on devices that have Samsung's device ID service package installed.
 * isSupported checks for that package. requestOaid binds to its DeviceIdService through
 * OaidServiceConnection and uses a SamsungIdExtractor to read the id from the binder.
 */
package com.valnolix.ads.common.oaid.impl;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.valnolix.ads.common.oaid.OaidSupplier;
import com.valnolix.ads.common.utils.OaidCallback;

/**
 * 三星设备OAID提供者（AAID）
 */

public final class SamsungOaidProvider implements OaidSupplier {
    public final Context context;

    public SamsungOaidProvider(Context context) {
        this.context = context;
    }

    @Override
    public final boolean isSupported() {
        if (context == null) {
            return false;
        }

        try {
            // getPackageInfo throws when the package is not installed, and the catch below turns
            // that into false.
            PackageInfo pi = context.getPackageManager().getPackageInfo("com.samsung.android.deviceidservice", 0);
            return pi != null;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public final void requestOaid(OaidCallback listener) {
        // Without a context nothing is requested and the callback is never invoked.
        if (context == null) {
            return;
        }

        Intent intent = new Intent();
        intent.setClassName("com.samsung.android.deviceidservice", "com.samsung.android.deviceidservice.DeviceIdService");
        OaidServiceConnection.bind(context, intent, listener, new SamsungIdExtractor());
    }
}
