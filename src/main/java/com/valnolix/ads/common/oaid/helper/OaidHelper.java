package com.valnolix.ads.common.oaid.helper;

import android.content.Context;
import android.provider.Settings;

/**
 * Fallback lookup: the OAID some systems keep in the global/secure settings ("oaid"); the listener
 * gets it, or null when there is none.
 */
public final class OaidHelper {
    public final OaidResultListener listener;

    public OaidHelper(OaidResultListener listener) {
        this.listener = listener;
    }

    public void fetch(Context context) {
        String oaid = null;
        try {
            oaid = Settings.Global.getString(context.getContentResolver(), "oaid");
            if (oaid == null || oaid.isEmpty()) {
                oaid = Settings.Secure.getString(context.getContentResolver(), "oaid");
            }
        } catch (Exception ignored) {
        }
        listener.onOaidResolved(oaid);
    }
}
