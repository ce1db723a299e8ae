// Stand-in for Honor push's HonorPushClient (push service SDK, not served). There is no push
// server: Honor push is supported on HONOR devices; init needs the app id (meta-data
// com.hihonor.push.app_id); getPushToken then gives a token made from the app id and the package,
// and fails before init or without an app id.
package com.hihonor.push.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class HonorPushClient {
    private static final HonorPushClient INSTANCE = new HonorPushClient();
    private Context context;
    private String appId;

    public static HonorPushClient getInstance() {
        return INSTANCE;
    }

    public boolean checkSupportHonorPush(Context context) {
        return "HONOR".equalsIgnoreCase(Build.BRAND) || "HONOR".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public synchronized void init(Context context, boolean autoInitToken) {
        this.context = context;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            appId = info.metaData == null ? null : info.metaData.getString("com.hihonor.push.app_id");
        } catch (PackageManager.NameNotFoundException e) {
            appId = null;
        }
    }

    public synchronized void getPushToken(HonorPushCallback<String> callback) {
        if (context == null) {
            callback.onFailure(8001001, "push client not initialized");
        } else if (TextUtils.isEmpty(appId)) {
            callback.onFailure(8001002, "app id missing");
        } else {
            callback.onSuccess(UUID.nameUUIDFromBytes((appId + "/" + context.getPackageName())
                    .getBytes(StandardCharsets.UTF_8)).toString().replace("-", ""));
        }
    }
}
