// Stand-in for the MeiQia chat SDK's chat-screen intent builder (obfuscated name k; SDK not
// served): a(String) the visitor's own id, b(String) the agent group, a(d_2) the redirect policy,
// a() the intent of the chat screen (action CONVERSATION in the app's package), with the title
// set through g.
package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.content.Intent;

import com.meiqia.core.d_2;

public class k {
    public static final String CONVERSATION = "com.meiqia.meiqiasdk.CONVERSATION";
    private final Context context;
    private final Intent intent;

    public k(Context context) {
        this.context = context;
        this.intent = new Intent(CONVERSATION).setPackage(context.getPackageName());
    }

    public k a(String customizedId) {
        intent.putExtra("customizedId", customizedId);
        return this;
    }

    public k b(String groupId) {
        intent.putExtra("groupId", groupId);
        return this;
    }

    public k a(d_2 redirect) {
        intent.putExtra("redirect", redirect.name());
        return this;
    }

    public Intent a() {
        return new Intent(intent).putExtra("title", g.a(context).b().h);
    }
}
