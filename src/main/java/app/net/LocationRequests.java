/*
 * Creates a platform LocationRequest builder for an interval in milliseconds.
 */
package app.net;

import android.location.LocationRequest;

public abstract class LocationRequests {
  public static LocationRequest.Builder createBuilder(long intervalMillis) {
    return new LocationRequest.Builder(intervalMillis);
  }
}
