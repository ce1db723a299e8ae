package com.dralenex.meiqia_plugin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meiqia.meiqiasdk.util.r;

/**
 * Listens to the chat SDK's local broadcasts; a new message from an agent raises the unread flag
 * that getUnreadMessage reports and configUnreadMessage clears.
 */
class MessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("new_msg_received_action".equals(intent.getAction())) {
            r.a(context, true);
        }
    }
}
