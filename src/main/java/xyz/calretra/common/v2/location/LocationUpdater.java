/*
 * Answers location queries from the newest last-known fix among the enabled system providers. This
 * happens only once updatePermissionGranted has been called and fine or coarse location permission
 * is actually held. In every other case it returns whatever was last passed to setLocalLocation,
 * which is null if nothing was ever set. The permission flag only ever goes from false to true.
 */
package xyz.calretra.common.v2.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import xyz.calretra.common.v2.dev.info.PermissionUtil;

class LocationUpdater implements ILocationHolder {

    private final Context mContext;
    private ILocation mLocalLocation;
    private boolean mUpdatePermissionGranted = false;

    LocationUpdater(Context context) {
        // Keeping the application context avoids holding on to a shorter-lived context such as an
        // Activity.
        this.mContext = context.getApplicationContext();
    }

    private boolean isPermissionGranted() {
        return mContext != null
                && (PermissionUtil.isPermissionGranted(mContext, Manifest.permission.ACCESS_FINE_LOCATION) ||
                PermissionUtil.isPermissionGranted(mContext, Manifest.permission.ACCESS_COARSE_LOCATION));
    }

    @Override
    @SuppressLint("MissingPermission")
    public ILocation getLastKnownLocation() {
        // Both checks must pass: the flag records that updatePermissionGranted was called, and
        // isPermissionGranted re-checks the real permission on every query.
        if(mUpdatePermissionGranted && isPermissionGranted()) {
            final android.location.LocationManager locationManager = (android.location.LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
            if(locationManager != null) {

                // Passing true restricts the list to providers that are currently enabled.
                // Providers that have no cached fix are skipped below.
                List<String> enabledProviderList = locationManager.getProviders(true);

                List<Location> locationList = new ArrayList<>();
                for(String enabledProvider : enabledProviderList ) {
                    Location lastLocation = locationManager.getLastKnownLocation(enabledProvider);
                    if(lastLocation != null) {
                        locationList.add(lastLocation);
                    }
                }

                if(!locationList.isEmpty()) {
                    // newest location first
                    Collections.sort(locationList,
                            (o1, o2) -> Long.compare(o2.getTime(), o1.getTime()));
                    // The list is sorted by getTime, newest first. For example, with fixes at
                    // times 2000 and 1000, the 2000 fix is wrapped and returned.
                    return new LastKnownLocation(locationList.get(0));
                }

            }
        }

        // This fallback is used when permission is missing, the location service is unavailable,
        // or no enabled provider has a fix.
        return mLocalLocation;
    }

    @Override
    public void setLocalLocation(ILocation iLocalLocation) {
        this.mLocalLocation = iLocalLocation;
    }

    @Override
    public void updatePermissionGranted() {
        mUpdatePermissionGranted = true;
    }

    private static class LastKnownLocation implements ILocation {

        private final Location mLastKnownLocation;

        private LastKnownLocation(Location location) {
            mLastKnownLocation = location;
        }

        @Override
        public CoordinateType getCoordinateType() {
            // Every system fix is labelled as WGS_84.
            return CoordinateType.WGS_84;
        }

        @Override
        public double getLatitude() {
            return mLastKnownLocation.getLatitude();
        }

        @Override
        public long getLocationTimestamp() {
            return mLastKnownLocation.getTime();
        }

        @Override
        public double getLongitude() {
            return mLastKnownLocation.getLongitude();
        }
    }
}
