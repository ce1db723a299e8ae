// Stand-in for the MeiQia chat SDK's client (obfuscated name; SDK not served). There is no chat
// server: the host delivers an agent's message with receive(), which the client keeps as unread
// and announces with the local broadcast "new_msg_received_action"; b(j) hands the unread
// messages back later on the main looper, as a database read would; a() closes the client.
package com.meiqia.core;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.meiqia.core.a1.j;
import com.meiqia.core.h0.f;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    private static a_2 instance;
    private final Context context;
    private final List<f> unread = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private a_2(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized a_2 b(Context context) {
        if (instance == null) {
            instance = new a_2(context);
        }
        return instance;
    }

    public synchronized void a() {
        unread.clear();
    }

    public void b(j callback) {
        final List<f> messages;
        synchronized (this) {
            messages = new ArrayList<>(unread);
        }
        mainHandler.post(() -> callback.onSuccess(messages));
    }

    /** Host side: the chat server sends the visitor a message. */
    public void receive(String content) {
        synchronized (this) {
            unread.add(new f(content));
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("new_msg_received_action").putExtra("content", content));
    }
}
