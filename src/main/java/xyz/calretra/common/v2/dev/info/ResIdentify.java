package xyz.calretra.common.v2.dev.info;

import android.content.Context;

/**
 * Resource ids looked up by name in the app's package; 0 when there is none.
 */
public final class ResIdentify {

    private ResIdentify() {
    }

    public static int getResIdentify(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getIDIdentify(Context context, String name) {
        return getResIdentify(context, "id", name);
    }
}
