package location;

import android.content.Context;
import android.location.LocationManager;
import android.os.Build;

/**
 * Whether the device's location services are on.
 */
public final class LocationStatusChecker {

    public enum Status { ENABLED, DISABLED }

    public static Status getStatus(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return Status.DISABLED;
        }
        boolean on = Build.VERSION.SDK_INT >= 28 ? manager.isLocationEnabled()
                : manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                        || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return on ? Status.ENABLED : Status.DISABLED;
    }
}
