/*
 * Hands geocoder results to a thread waiting on the shared Exchanger. An error is turned into an
 * empty address list, so the waiting side still receives a value instead of blocking.
 */
package app.net;

import android.location.Address;
import android.location.Geocoder;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Exchanger;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Passes the addresses found by a geocoder to a waiting thread.
 */
public final class GeocodeExchangeListener implements Geocoder.GeocodeListener {
  public final Exchanger<List<Address>> exchanger;

  public GeocodeExchangeListener(Exchanger<List<Address>> exchanger) {
    this.exchanger = exchanger;
  }

  @Override
  public final void onError(String errorMessage) {
    int level = app.transport.TimedSession.logLevel;
    onGeocode(Collections.emptyList());
  }

  @Override
  public final void onGeocode(List<Address> addresses) {
    try {
      // Waits at most one second for a partner thread. On timeout or interrupt the result is
      // dropped and only logged, so the callback thread is not held past that second.
      exchanger.exchange(addresses, 1L, TimeUnit.SECONDS);
    } catch (InterruptedException | TimeoutException e) {
      int level = app.transport.TimedSession.logLevel;
      Logger.log(2, "_h", "failed to exchange address result", e);
    }
  }
}
