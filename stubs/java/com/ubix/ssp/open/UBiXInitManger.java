// Stand-in for the UBiX ad SDK (com.ubix.ssp.open): its entry point; launchSDK logs the app id and privacy settings under the
// tag "UBiX".
package com.ubix.ssp.open;

import android.content.Context;
import android.util.Log;

public class UBiXInitManger {
    /** The SDK's own marker, which hosts read to see that the SDK is present. */
    public static class a_2 {
    }

    public static final a_2 b = new a_2();

    private static UBiXInitManger instance;
    static String appId;

    public static synchronized UBiXInitManger getInstance(Context context) {
        if (instance == null) {
            instance = new UBiXInitManger();
        }
        return instance;
    }

    public void launchSDK(String appId, UBiXAdSetting setting) {
        UBiXInitManger.appId = appId;
        Log.i("UBiX", "launch appId=" + appId + " privacy=" + (setting == null ? null : setting.privacyManager));
    }

    public String getSdkVersion() {
        return "stand-in";
    }
}
