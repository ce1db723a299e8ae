// Stand-in for Getui's PushManager (push service SDK, not served). There is no push server:
// initialize makes the client id from the app id (meta-data GETUI_APPID) and the package, keeps
// it, and hands it to the app's GTIntentService ("cid"); without an app id there is none.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private String clientId;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public synchronized void initialize(Context context) {
        String appId = null;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            appId = info.metaData == null ? null : info.metaData.getString("GETUI_APPID");
        } catch (PackageManager.NameNotFoundException e) {
            appId = null;
        }
        if (TextUtils.isEmpty(appId) || clientId != null) {
            return;
        }
        clientId = UUID.nameUUIDFromBytes((appId + "/" + context.getPackageName()).getBytes(StandardCharsets.UTF_8))
                .toString().replace("-", "");
        context.startService(new Intent(GTIntentService.ACTION).setPackage(context.getPackageName())
                .putExtra(GTIntentService.EVENT, "cid").putExtra(GTIntentService.DATA, clientId));
    }

    public synchronized String getClientid(Context context) {
        return clientId;
    }
}
