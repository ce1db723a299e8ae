/*
 * Builds timed sessions for transport requests. When configure is called on an existing session,
 * it pushes this factory's timeout into that session.
 */
package app.net;

import android.content.Context;
import android.os.Build;

/**
 * Creates timed sessions and keeps their timeout up to date.
 */
public final class SessionFactory extends TaskFactory {
  /** Timeout in milliseconds. */
  public final long timeoutMillis;

  public SessionFactory() {
    super(app.transport.TimedSession.class);
    // Fixed at construction to the session class's default timeout.
    timeoutMillis = app.transport.TimedSession.DEFAULT_TIMEOUT_MILLIS;
  }

  @Override
  public final void configure(app.transport.TransportTask base, Context context) {
    final app.transport.TimedSession session = (app.transport.TimedSession) base;
    final long millis = session.timeoutMillis;
    // Reinitializes only when the timeout differs, so repeated configure calls with an unchanged
    // value do nothing.
    if (millis != timeoutMillis) {
      session.timeoutMillis = timeoutMillis;
      session.initialize();
    }
  }

  @Override
  public final app.transport.SessionBase create(app.transport.TransportRequest request, Context context) {
    final app.transport.SessionHost host = (app.transport.SessionHost) request;
    final app.transport.TimedSession session;
    // From Android 12 (API level S) onward the session is a PassiveLocationProvider. Older
    // releases get a plain TimedSession, built with the same host, context and timeout.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      session = new PassiveLocationProvider(host, context, timeoutMillis);
    } else {
      session = new app.transport.TimedSession(host, context, timeoutMillis);
    }
    session.initialize();
    return session;
  }
}
