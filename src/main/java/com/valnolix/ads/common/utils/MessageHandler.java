/*
 * Pairs itself with a HostHandler as a MessageHost; its own message callback does nothing, and it
 * always reports itself valid.
 */
package com.valnolix.ads.common.utils;

import android.os.Looper;
import android.os.Message;

public final class MessageHandler implements MessageHost {
    public final HostHandler handler;

    public MessageHandler() {
        // The no-argument form makes this object the handler's host, so messages reach the empty
        // onHostMessage.
        handler = new HostHandler(this);
    }

    public MessageHandler(Looper looper, MessageHost host) {
        handler = new HostHandler(looper, host);
    }

    public final HostHandler getHandler() {
        return handler;
    }

    @Override
    public final void onHostMessage(Message msg) {

    }

    @Override
    public final boolean isValid() {
        return true;
    }
}
