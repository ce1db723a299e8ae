package com.valnolix.ads.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.valnolix.ads.core.ValnoLixAdSdk;

public final class LocationUpdateListener implements LocationListener {
    public final LocationHelper owner;

    public LocationUpdateListener(LocationHelper locationHelper) {
        this.owner = locationHelper;
    }

    @Override
    public final void onLocationChanged(Location location) {
        try {
            this.owner.latitude = String.valueOf(location.getLatitude());
            this.owner.longitude = String.valueOf(location.getLongitude());
            LocationHelper.saveLocation(this.owner.latitude, this.owner.longitude);
            Context context = ValnoLixAdSdk.getAppContext();
            long currentTimeMillis = System.currentTimeMillis();
            SharedPreferences.Editor editor = context.getSharedPreferences("valnolix_sp", 0).edit();
            editor.putLong("last_check_location", currentTimeMillis);
            editor.commit();
            LocationManager locationManager = this.owner.locationManager;
            if (locationManager != null) {
                locationManager.removeUpdates(this.owner.locationListener);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public final void onProviderEnabled(String provider) {
    }

    @Override
    public final void onProviderDisabled(String provider) {
    }
}
