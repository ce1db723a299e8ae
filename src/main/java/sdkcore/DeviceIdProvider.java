package sdkcore;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Device ids of the SDK. The OUID is a random id made once per install and kept in the app's
 * private prefs.
 */
public class DeviceIdProvider {

    private static final String PREFS = "sdkcore_device_id";

    public static class Holder {
        public static final DeviceIdProvider INSTANCE = new DeviceIdProvider();
    }

    /**
     * Makes the OUID if there is none yet; false when it cannot be stored.
     */
    public boolean init(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getString("OUID", null) != null) {
            return true;
        }
        return prefs.edit().putString("OUID", UUID.randomUUID().toString()).commit();
    }

    /**
     * The stored id of the given type, or null.
     */
    public String getId(Context context, String type) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(type, null);
    }
}
