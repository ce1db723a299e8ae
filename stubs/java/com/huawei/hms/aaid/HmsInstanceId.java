// Stand-in for Huawei HMS Core's HmsInstanceId (push service SDK, not served). There is no push
// server: getToken gives a token made from the app id and the package, and fails without an app
// id (argument, or the meta-data com.huawei.hms.client.appid as "appid=<id>").
package com.huawei.hms.aaid;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.huawei.hms.common.ApiException;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class HmsInstanceId {
    private final Context context;

    private HmsInstanceId(Context context) {
        this.context = context;
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context);
    }

    public String getToken(String appId, String scope) throws ApiException {
        if (TextUtils.isEmpty(appId)) {
            try {
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                appId = info.metaData == null ? null : info.metaData.getString("com.huawei.hms.client.appid");
            } catch (PackageManager.NameNotFoundException e) {
                appId = null;
            }
            appId = appId == null ? null : appId.replace("appid=", "");
        }
        if (TextUtils.isEmpty(appId)) {
            throw new ApiException(907135000, "no app id");
        }
        return UUID.nameUUIDFromBytes((appId + "/" + context.getPackageName()).getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }
}
