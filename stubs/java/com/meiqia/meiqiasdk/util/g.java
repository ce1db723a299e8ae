// Stand-in for the MeiQia chat SDK's entry point (obfuscated name g; SDK not served). There is no
// chat server: a(context, appKey, callback) starts the SDK and answers on the main looper with a
// client id made from the app key and the package, or fails for an empty key; a(context).b() is
// the chat screen's configuration (h: its title).
package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.meiqia.core.a1.l;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class g {
    private static g instance;
    private final Config config = new Config();

    public static synchronized g a(Context context) {
        if (instance == null) {
            instance = new g();
        }
        return instance;
    }

    public static void a(Context context, String appKey, l callback) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        if (TextUtils.isEmpty(appKey)) {
            mainHandler.post(() -> callback.onFailure(20001, "appKey is empty"));
            return;
        }
        String clientId = UUID.nameUUIDFromBytes((appKey + "/" + context.getPackageName())
                .getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        mainHandler.post(() -> callback.onSuccess(clientId));
    }

    public Config b() {
        return config;
    }

    public static class Config {
        public String h;
    }
}
