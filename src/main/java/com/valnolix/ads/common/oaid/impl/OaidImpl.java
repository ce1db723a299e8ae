package com.valnolix.ads.common.oaid.impl;

import android.content.Context;
import android.os.Build;

import com.valnolix.ads.common.oaid.OaidException;
import com.valnolix.ads.common.oaid.OaidSupplier;
import com.valnolix.ads.common.utils.OaidCallback;

/**
 * Picks the OAID supplier for the device brand (vivo, Samsung); other brands are unsupported.
 */
public final class OaidImpl {
    public static volatile OaidImpl instance;
    public final OaidSupplier supplier;

    public OaidImpl(Context context) {
        String brand = Build.BRAND == null ? "" : Build.BRAND.toLowerCase();
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        if (brand.contains("vivo") || maker.contains("vivo")) {
            supplier = new VivoOaidProvider(context);
        } else if (brand.contains("samsung") || maker.contains("samsung")) {
            supplier = new SamsungOaidProvider(context);
        } else {
            supplier = null;
        }
    }

    public static OaidImpl getInstance(Context context) {
        if (instance == null) {
            synchronized (OaidImpl.class) {
                if (instance == null) {
                    instance = new OaidImpl(context);
                }
            }
        }
        return instance;
    }

    public boolean isSupported() {
        return supplier != null && supplier.isSupported();
    }

    public void request(OaidCallback callback) {
        if (supplier == null) {
            callback.onOaidFailed(new OaidException("OAID not supported on " + Build.BRAND));
            return;
        }
        supplier.requestOaid(callback);
    }
}
