// Stand-in for the MeiQia chat SDK's unread-message flag (obfuscated name r; SDK not served),
// kept in the app's preferences.
package com.meiqia.meiqiasdk.util;

import android.content.Context;

public class r {
    private static final String PREFS = "meiqia_stand_in";

    public static void a(Context context, boolean hasUnread) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean("has_unread", hasUnread).apply();
    }

    public static boolean a(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean("has_unread", false);
    }
}
