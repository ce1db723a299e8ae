/*
 * Runnable that turns one latitude/longitude pair, held as strings, into a country code with the
 * platform Geocoder and writes it to shared preferences. LocationHelper.saveLocation creates one
 * for each saved pair and hands it to the shared pool. run needs the SDK app context and a
 * Geocoder backend, and it exits without writing if either is missing.
 */
package com.valnolix.ads.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;

import com.valnolix.ads.common.log.Logger;
import com.valnolix.ads.core.ValnoLixAdSdk;

import java.util.List;

/**
 * Reverse-geocodes one coordinate pair and stores the country code under "last_country_code" in
 * "valnolix_sp". It runs on a pool thread because Geocoder.getFromLocation blocks.
 */
public final class CountryCodeTask implements Runnable {
  public final String latitude;
  public final String longitude;

  public CountryCodeTask(String latitude, String longitude) {
    this.latitude = latitude;
    this.longitude = longitude;
  }

  @Override public void run() {
    try {
      String countryCode = "";
      Context context = ValnoLixAdSdk.getAppContext();
      // Without an app context nothing can be looked up or stored, so the task returns without
      // logging.
      if (context == null) return;
      if (!Geocoder.isPresent()) {
        Logger.log("Geocoder not available");
        return;
      }
      Geocoder geocoder = new Geocoder(context);
      // Both strings go through Double.parseDouble, so a null or non-numeric value throws and the
      // catch below turns it into an error log. Only the first match is requested.
      List<Address> addressList = geocoder.getFromLocation(Double.parseDouble(latitude), Double.parseDouble(longitude), 1);

      if (addressList != null && addressList.size() > 0) {
        countryCode = addressList.get(0).getCountryCode();
        // A null or blank code leaves any previously stored value in place. commit writes
        // synchronously, which blocks only this worker thread.
        if (!JsonUtils.isBlankOrNull(countryCode)) {
          SharedPreferences prefs = context.getSharedPreferences("valnolix_sp", Context.MODE_PRIVATE);
          SharedPreferences.Editor editor = prefs.edit();
          editor.putString("last_country_code", countryCode);
          editor.commit();
        }
      }
      // countryCode stays empty when no address was found, so the log still records the
      // coordinates.
      Logger.log(" onLocationChanged latitude=" + latitude + "&longitude=" + longitude + "&countryCode" + "=" + countryCode);
    } catch (Exception e) {
      Logger.error("Failed to get country code from location: " + e.getMessage());
    }
  }
};
