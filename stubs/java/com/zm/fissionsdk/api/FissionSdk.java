// Stand-in for the Fission ad SDK (com.zm.fissionsdk): init checks the app id and token; the load
// manager answers each load with an ad made from the slot.
package com.zm.fissionsdk.api;

import android.content.Context;

import com.zm.fissionsdk.api.interfaces.IFissionLoadManager;

public final class FissionSdk {
    static volatile FissionConfig config;
    private static final FissionLoadManager LOAD_MANAGER = new FissionLoadManager();

    private FissionSdk() {
    }

    public interface InitCallback {
        void onSuccess();

        void onFailed(int code, String msg);
    }

    public static void init(Context context, FissionConfig fissionConfig, InitCallback callback) {
        if (context == null || fissionConfig == null || isEmpty(fissionConfig.appId) || isEmpty(fissionConfig.token)) {
            callback.onFailed(FissionLoadManager.ERROR_PARAM, "appId or token is empty");
            return;
        }
        config = fissionConfig;
        callback.onSuccess();
    }

    public static String getSdkVersionName() {
        return "3.2.0";
    }

    public static IFissionLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }

    static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
