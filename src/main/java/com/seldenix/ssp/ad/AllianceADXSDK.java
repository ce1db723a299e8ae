package com.seldenix.ssp.ad;

import android.content.Context;
import android.text.TextUtils;

import com.seldenix.ssp.ad.ad.error.Error;
import com.seldenix.ssp.ad.config.InitConfig;
import com.seldenix.ssp.ad.listener.InitListener;

/**
 * Entry of the YT ADX SDK: init keeps the app id its ads are requested for.
 */
public class AllianceADXSDK {
    private static final AllianceADXSDK instance = new AllianceADXSDK();
    private static boolean personalizedAds = true;
    private volatile InitConfig config;

    public static AllianceADXSDK getInstance() {
        return instance;
    }

    public static void setPersonalizedAds(boolean personalized) {
        personalizedAds = personalized;
    }

    public static boolean isPersonalizedAds() {
        return personalizedAds;
    }

    public void init(Context context, InitConfig config, InitListener listener) {
        if (context == null || config == null || TextUtils.isEmpty(config.getAppId())) {
            listener.onInitFailed(new Error(Error.PARAM, "app id is empty"));
            return;
        }
        this.config = config;
        listener.onInitFinished();
    }

    /**
     * The app id init was given; null before init.
     */
    public String getAppId() {
        return config == null ? null : config.getAppId();
    }

    public String getSdkVersion() {
        return "4.9.4.2";
    }
}
