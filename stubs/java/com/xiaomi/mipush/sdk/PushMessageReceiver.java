// Stand-in for Xiaomi MiPush's PushMessageReceiver (push service SDK, not served). The push
// service reaches the app with the broadcast ACTION (to the app's package): extra EVENT tells
// which callback, "key_message" holds the MiPushMessage or MiPushCommandMessage.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String EVENT = "mipush_event";

    @Override
    public final void onReceive(Context context, Intent intent) {
        Object message = intent.getSerializableExtra("key_message");
        String event = intent.getStringExtra(EVENT);
        if ("register".equals(event)) {
            onReceiveRegisterResult(context, (MiPushCommandMessage) message);
        } else if ("pass_through".equals(event)) {
            onReceivePassThroughMessage(context, (MiPushMessage) message);
        } else if ("arrived".equals(event)) {
            onNotificationMessageArrived(context, (MiPushMessage) message);
        } else if ("clicked".equals(event)) {
            onNotificationMessageClicked(context, (MiPushMessage) message);
        }
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }
}
