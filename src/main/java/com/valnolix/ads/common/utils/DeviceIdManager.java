package com.valnolix.ads.common.utils;

import android.content.Context;

import com.valnolix.ads.common.cryptor.Cryptor2;
import com.valnolix.ads.common.cryptor.Md5Hasher;

/**
 * Holds the context device ids are read with; getOaidMd5 hashes the known or stored OAID.
 */
public final class DeviceIdManager {
    public static volatile DeviceIdManager instance;
    public final Context context;

    public DeviceIdManager(Context context) {
        this.context = context;
    }

    public static DeviceIdManager getInstance() {
        return instance;
    }

    public static synchronized void init(Context context) {
        if (instance == null && context != null) {
            instance = new DeviceIdManager(AppUtils.getApplicationContextSafe(context));
        }
    }

    public static String getOaidMd5() {
        String oaid = DeviceInfo.oaid;
        if (JsonUtils.isBlankOrNull(oaid) && instance != null) {
            oaid = Cryptor2.decrypt(PrefsUtil.getPrefsString(instance.context, "last_oaid_encode"));
        }
        return JsonUtils.isBlankOrNull(oaid) ? "" : Md5Hasher.md5(oaid);
    }
}
