// Stand-in for the QiMing ADX SDK (com.ja.adx.qiming): init needs an app id; loads fail before it.
package com.ja.adx.qiming;

import android.content.Context;

import com.ja.adx.qiming.ad.error.Error;
import com.ja.adx.qiming.config.InitConfig;
import com.ja.adx.qiming.listener.InitListener;

public class QiMingADXSDK {
    private static final QiMingADXSDK INSTANCE = new QiMingADXSDK();
    private volatile boolean initialised;

    public static QiMingADXSDK getInstance() {
        return INSTANCE;
    }

    public static void setPersonalizedAds(boolean personalized) {
    }

    public String getSdkVersion() {
        return "1.0.0";
    }

    public boolean isInitialised() {
        return initialised;
    }

    public void init(Context context, InitConfig config, InitListener listener) {
        if (context == null || config == null || config.appId == null || config.appId.isEmpty()) {
            listener.onInitFailed(new Error(Error.PARAM, "app id is empty"));
            return;
        }
        initialised = true;
        listener.onInitFinished();
    }
}
