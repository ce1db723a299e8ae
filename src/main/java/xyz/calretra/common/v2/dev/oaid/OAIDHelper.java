package xyz.calretra.common.v2.dev.oaid;

import android.content.Context;

/**
 * The device's OAID. No vendor id service is bundled, so it is "".
 */
public final class OAIDHelper {

    private static final OAIDHelper INSTANCE = new OAIDHelper();

    private OAIDHelper() {
    }

    public static OAIDHelper getInstance() {
        return INSTANCE;
    }

    public String getOAID(Context context) {
        return "";
    }
}
