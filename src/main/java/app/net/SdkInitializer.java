/*
 * Factory keyed on TransportSession that builds a session from a request and context, starts its
 * dispatcher and hooks its listeners before returning it.
 */
package app.net;

import android.content.Context;

import app.transport.Transport;
import app.transport.TransportConfig;
import app.transport.TransportRequest;
import app.transport.TransportSession;

import java.util.concurrent.TimeUnit;

public final class SdkInitializer extends TaskFactory {
	public SdkInitializer() {
		super(TransportSession.class);
	}

	@Override
	public final Transport create(TransportRequest config, Context context) {
		// The request must be a TransportConfig, or the cast throws ClassCastException.
		var manager = new TransportSession((TransportConfig) config, context);
		var dispatcher = manager.dispatcher;
		// Zero delay schedules the first run at once.
		dispatcher.schedule(0L, 0L, TimeUnit.MILLISECONDS);
		manager.prefs.registerOnSharedPreferenceChangeListener(manager.prefsListener);
		// One session listener is registered on three updaters, each under its own name.
		manager.geosUpdater.register(manager.listener, "geos-update");
		manager.connectivityUpdater.register(manager.listener, "connectivity-update");
		manager.deviceUpdater.register(manager.listener, "device-update");
		return manager;
	}
}
