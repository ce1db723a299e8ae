package com.dralenex.xiaomi_push;

import android.content.Context;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

/**
 * Receives the push service's callbacks and hands them to XiaomiPushChannel: the reg id of a
 * successful registration as the token, pass-through messages and arrived notifications.
 * Notification clicks reach the plugin through the launch intent's "key_message".
 */
public class XiaomiPushReceiver extends com.xiaomi.mipush.sdk.PushMessageReceiver {

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        if ("register".equals(message.getCommand()) && message.getResultCode() == 0
                && !message.getCommandArguments().isEmpty()) {
            XiaomiPushChannel.getInstance().sendToken(message.getCommandArguments().get(0));
        }
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        XiaomiPushChannel.getInstance().sendMessage(message);
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        XiaomiPushChannel.getInstance().sendNotification(message);
    }
}
