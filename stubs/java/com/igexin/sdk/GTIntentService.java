// Stand-in for Getui's GTIntentService (push service SDK, not served). The push service reaches
// the app's subclass with a service intent (ACTION, to the app's package): extra EVENT tells which
// callback, extra DATA holds the client id or the message.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends Service {
    public static final String ACTION = "com.igexin.sdk.action.service.message";
    public static final String EVENT = "gt_event";
    public static final String DATA = "gt_data";

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientId);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage message);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage message);

    public abstract void onNotificationMessageArrived(Context context, GTNotificationMessage message);

    public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage message);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String event = intent == null ? null : intent.getStringExtra(EVENT);
        if ("cid".equals(event)) {
            onReceiveClientId(this, intent.getStringExtra(DATA));
        } else if ("transmit".equals(event)) {
            onReceiveMessageData(this, (GTTransmitMessage) intent.getSerializableExtra(DATA));
        } else if ("arrived".equals(event)) {
            onNotificationMessageArrived(this, (GTNotificationMessage) intent.getSerializableExtra(DATA));
        } else if ("clicked".equals(event)) {
            onNotificationMessageClicked(this, (GTNotificationMessage) intent.getSerializableExtra(DATA));
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
