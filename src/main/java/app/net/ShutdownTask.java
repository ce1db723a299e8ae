/*
 * Dispatcher that, when dispatched, shuts down its transport through Transport.shutdownService.
 */
package app.net;

import java.util.concurrent.ScheduledExecutorService;

import app.transport.Transport;

public final class ShutdownTask extends Dispatcher {
  public final Transport service;

  public ShutdownTask(Transport service, ScheduledExecutorService executor) {
    super(executor);
    this.service = service;
  }

  @Override
  public final void dispatch() {
    Transport.shutdownService(service);
  }
}
