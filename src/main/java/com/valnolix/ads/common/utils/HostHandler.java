/*
 * Forwards each message to a MessageHost only while that host is non-null and reports isValid, and
 * otherwise drops and logs the message. The two constructors differ only in whether an explicit
 * Looper is used instead of the calling thread's.
 */
package com.valnolix.ads.common.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.valnolix.ads.common.log.Logger;

public final class HostHandler extends Handler {

    public final MessageHost host;

    public HostHandler(MessageHost host) {
        this.host = host;
    }

    public HostHandler(Looper looper, MessageHost host) {
        super(looper);
        this.host = host;
    }

    @Override
    public final void handleMessage(Message msg) {
        // 检查host是否为null，避免NPE
        if (host == null) {
            Logger.info("HostHandler drop message because host is null, what=" + msg.what);
            return;
        }

        // 检查host是否有效，避免在销毁过程中处理消息
        if (host.isValid()) {
            host.onHostMessage(msg);
        } else {
            Logger.info("HostHandler drop message because host is invalid, what=" + msg.what);
        }
    }
}
