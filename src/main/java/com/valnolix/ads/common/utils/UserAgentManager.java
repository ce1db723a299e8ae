package com.valnolix.ads.common.utils;

import android.content.Context;
import android.webkit.WebSettings;

import com.valnolix.ads.common.cryptor.Cryptor2;

/**
 * The device's web user agent, kept in memory and stored encoded under "userAgent_encode".
 */
public final class UserAgentManager {
    public static final UserAgentManager instance = new UserAgentManager();
    public volatile String userAgent;

    public static UserAgentManager getInstance() {
        return instance;
    }

    public static void refreshUserAgent(UserAgentManager manager, Context context) {
        String ua = null;
        try {
            ua = WebSettings.getDefaultUserAgent(context);
        } catch (Throwable ignored) {
        }
        if (JsonUtils.isBlankOrNull(ua)) {
            ua = System.getProperty("http.agent");
        }
        if (JsonUtils.isBlankOrNull(ua)) {
            return;
        }
        manager.userAgent = ua;
        context.getSharedPreferences("valnolix_sp", Context.MODE_PRIVATE).edit()
                .putString("userAgent_encode", Cryptor2.encode(ua)).apply();
    }
}
