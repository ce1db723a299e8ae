/*
 * Keeps the device's last known coordinates as strings in a lazily created singleton. The
 * constructor seeds them from AdSettings.location or from encrypted preferences. requestLocation
 * refreshes them from the newest last-known fix across the enabled providers, and when no fix
 * exists it asks for a single network update through the listener. saveLocation encrypts and
 * stores the pair, then queues a CountryCodeTask for the matching country code.
 */
package com.valnolix.ads.common.utils;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import com.valnolix.ads.common.cryptor.Cryptor2;
import com.valnolix.ads.common.log.Logger;
import com.valnolix.ads.core.AdSettings;
import com.valnolix.ads.core.ValnoLixAdSdk;
import com.valnolix.ads.core.ValnoLixLocation;

import java.util.List;

/**
 * Process-wide holder of the last known coordinates as strings. They are persisted encrypted in
 * "valnolix_sp".
 */
public final class LocationHelper {
  /**
   * volatile so that the double-checked locking in getInstance publishes a fully constructed
   * object to other threads.
   */
  public static volatile LocationHelper instance;
  /**
   * Fetched on the first refresh that reaches the provider scan, then reused.
   */
  public LocationManager locationManager;
  /**
   * Built with a reference to this helper and passed to requestSingleUpdate when no last-known fix
   * exists.
   */
  public final LocationUpdateListener locationListener = new LocationUpdateListener(this);
  public String latitude;
  public String longitude;

  /**
   * A location set through AdSettings.location takes precedence; otherwise the values last
   * written by saveLocation are decrypted and reused.
   */
  public LocationHelper() {
    ValnoLixLocation location = AdSettings.location;
    // Both coordinates use the same null check, so they always come from the same source.
    this.latitude = (null == location) ? loadSavedLatitude() : location.getLatitude();
    this.longitude = (null == location) ? loadSavedLongitude() : location.getLongitude();
  }

  /**
   * 采用DCL(双重检查锁定)方式
   * @return instance
   */
  public static LocationHelper getInstance() {
    if (instance == null) {
      synchronized (LocationHelper.class) {
        if (instance == null) {
          instance = new LocationHelper();
        }
      }
    }
    return instance;
  }

  /**
   * Reads the text saveLocation wrote under "last_latitude_encode" and decrypts it with Cryptor2.
   */
  public static String loadSavedLatitude() {
    return Cryptor2.decrypt(
        PrefsUtil.getPrefsString(ValnoLixAdSdk.getAppContext(), "last_latitude_encode"));
  }

  public static String loadSavedLongitude() {
    return Cryptor2.decrypt(PrefsUtil.getPrefsString(ValnoLixAdSdk.getAppContext(),
        "last_longitude_encode"));
  }

  public void requestLocation() {
    try {
      Location bestLoc = null;
      // A refresh runs only when a context exists, the caller allows location use, and no fixed
      // location was supplied through AdSettings.
      if (ValnoLixAdSdk.getAppContext() != null
          && AdSettings.canUseLocation
          && AdSettings.location == null) {

        Context context = ValnoLixAdSdk.getAppContext();
        // Both coarse and fine permission must be granted to get here, while the network fallback
        // below needs only one of them.
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

          SharedPreferences prefs = context.getSharedPreferences("valnolix_sp", Context.MODE_PRIVATE);
          long lastCheck = prefs.getLong("last_check_location", 0);
          long currentTime = System.currentTimeMillis();
          // 24 * 60 * 60 * 1000 = 86,400,000 ms, which fits in an int. Example: last check at T
          // and now T + 3 h with both coordinates set, so it returns. With a blank coordinate it
          // refreshes regardless of the time. The default of 0 makes the first call refresh.
          if (currentTime - lastCheck < 24 * 60 * 60 * 1000 && !JsonUtils.isBlankOrNull( latitude) && !JsonUtils.isBlankOrNull(longitude)) {
            return;
          }

          Logger.log("start requestUserLocation");
          if (locationManager == null) {
            locationManager =
                    (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
          }
          List<String> lstProviders = locationManager.getProviders(true);
          // Takes the first non-null fix, then replaces it with any fix whose timestamp is larger.
          // A fix with time 0 never replaces another and is never replaced.
          for (String provider : lstProviders) {
            Location l = locationManager.getLastKnownLocation(provider);
            if (l == null) continue;
            if (bestLoc == null) bestLoc = l;

            if (l.getTime() > 0 && bestLoc.getTime() > 0&& l.getTime() > bestLoc.getTime()) {
              bestLoc = l;
            }
          }
          if (bestLoc != null) {
            latitude = String.valueOf(bestLoc.getLatitude());
            longitude = String.valueOf(bestLoc.getLongitude());
            // saveLocation also queues the country-code lookup.
            saveLocation(latitude, longitude);
            // 更新检查时间
            currentTime = System.currentTimeMillis();
            prefs = ValnoLixAdSdk.getAppContext().getSharedPreferences("valnolix_sp", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putLong("last_check_location", currentTime);
            editor.commit();
          } else {
            // 只有在没有任何位置信息时才请求网络定位
            if (DeviceInfo.getSdkVersion() < 23) {
              locationManager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER,
                      locationListener, null);
            } else {
              if (context.checkCallingOrSelfPermission(
                      Manifest.permission.ACCESS_FINE_LOCATION)
                      == PackageManager.PERMISSION_GRANTED
                      || context.checkCallingOrSelfPermission(
                      Manifest.permission.ACCESS_COARSE_LOCATION)
                      == PackageManager.PERMISSION_GRANTED) {
                locationManager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER,
                        locationListener, null);
              }
            }
          }
        }
      }
    } catch (Exception e) {
    }
  }

  /**
   * Needs ValnoLixAdSdk.getAppContext() to be non-null. The two values go through separate
   * synchronous commits, latitude first.
   */
  public static void saveLocation(String latitude, String longitude) {
    Context context = ValnoLixAdSdk.getAppContext();
    String encodedLatitude = Cryptor2.encrypt(latitude);
    SharedPreferences.Editor editor = context.getSharedPreferences("valnolix_sp", Context.MODE_PRIVATE).edit();
    editor.putString("last_latitude_encode", encodedLatitude);
    editor.commit();
    Context appContext = ValnoLixAdSdk.getAppContext();
    String encodedLongitude = Cryptor2.encrypt(longitude);
    SharedPreferences.Editor longitudeEditor = appContext.getSharedPreferences("valnolix_sp", Context.MODE_PRIVATE).edit();
    longitudeEditor.putString("last_longitude_encode", encodedLongitude);
    longitudeEditor.commit();

    // Submitted after both values are committed. If the pool's queue is full, CallerRunsPolicy
    // runs the lookup on this thread.
    ExecutorHolder.sharedExecutor.threadPool.execute(new CountryCodeTask(latitude, longitude));
  }
}
