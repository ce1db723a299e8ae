// Stand-in for Xiaomi MiPush's MiPushClient (push service SDK, not served). There is no push
// server: registerPush makes a reg id from the app id and the package, keeps it, and tells the
// app's PushMessageReceiver through the "register" broadcast; an empty app id or key fails
// (result code 1, no reg id).
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.UUID;

public class MiPushClient {
    private static final String PREFS = "mipush_stand_in";

    public static void registerPush(Context context, String appId, String appKey) {
        ArrayList<String> arguments = new ArrayList<>();
        long resultCode = 1;
        if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appKey)) {
            String regId = UUID.nameUUIDFromBytes((appId + "/" + context.getPackageName())
                    .getBytes(StandardCharsets.UTF_8)).toString();
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("reg_id", regId).apply();
            arguments.add(regId);
            resultCode = 0;
        }
        context.sendBroadcast(new Intent(PushMessageReceiver.ACTION).setPackage(context.getPackageName())
                .putExtra(PushMessageReceiver.EVENT, "register")
                .putExtra("key_message", new MiPushCommandMessage("register", resultCode, arguments)));
    }

    public static String getRegId(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("reg_id", null);
    }
}
