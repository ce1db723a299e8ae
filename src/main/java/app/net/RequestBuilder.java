package app.net;

import android.util.Pair;

import java.net.MalformedURLException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * Builder class for constructing HTTP requests.
 */
public final class RequestBuilder {
  /** Module through which requests are sent. */
  public final app.transport.RequestModule module;

  /** URL being requested. */
  public final URL url;

  /** Type of method associated with the request. */
  public final String method;

  /** Listener for response events. */
  public final Callback callback;

  /** Priority of the request. */
  public final int priority;

  /** Request headers as name-value pairs. */
  public ArrayList<Pair<String, String>> headers;

  /** Body to be included with the request. */
  public ByteBuffer body;

  /** Whether the response must not come from a cache. */
  public boolean noCache;

  /** Whether a Content-Type header was listed. */
  public boolean contentTypeSet;

  public ExpiringFuture response;

  /** Constructs an instance. */
  public RequestBuilder(
      app.transport.RequestModule service, String url, String method, Callback callback) {
    // Matching is case-sensitive, so "get" is rejected.
    final var methodValid = "DELETE".equals(method)
        || "GET".equals(method)
        || "HEAD".equals(method)
        || "POST".equals(method)
        || "PUT".equals(method);
    if (!methodValid) {
      throw new IllegalArgumentException("invalid request method");
    }
    this.module = service;
    try {
      this.url = new URL(url);
    } catch (MalformedURLException e) {
      throw new IllegalArgumentException("invalid request URL", e);
    }
    this.method = method;
    this.callback = Preconditions.requireNonNull(callback);
    this.priority = 2;
    // Every method except GET and HEAD bypasses the cache; for example, POST sets noCache.
    this.noCache = !"GET".equals(method) && !"HEAD".equalsIgnoreCase(method);
  }

  /**
   * Adds a request header.
   *
   * @param name must be a non-empty string
   * @param value must be a non-empty string
   * @return this builder
   */
  public final RequestBuilder addHeader(String name, String value) {
    // Empty names or values are rejected. A null name or value throws NullPointerException from
    // isEmpty.
    Preconditions.checkArgument(!name.isEmpty() && !value.isEmpty());
    if ("Content-Type".equalsIgnoreCase(name)) {
      contentTypeSet = true;
    } else if ("Cache-Control".equalsIgnoreCase(name)) {
      // The |= means a later header can never clear the flag. Matching is by substring and
      // case-sensitive, so "No-Cache" does not set it.
      noCache |= value.contains("max-age=0")
          || value.contains("no-cache")
          || value.contains("no-store");
    }
    if (headers == null) {
      headers = new ArrayList<>();
    }
    headers.add(new Pair<>(name, value));
    return this;
  }

  /**
   * Sends the request, starting it directly or queueing it by priority.
   *
   * @return the created request
   */
  public final UrlRequestBase send() {
    // A body cannot be sent unless a Content-Type header was added.
    if (body != null && !contentTypeSet) {
      throw new IllegalStateException(
          "body specified without `Content-Type` header");
    }
    UrlRequestBase request = null;
    int state;
    final var lock = module.lock.readLock();
    lock.lock();
    try {
      state = module.state;
      // State 2 rejects all requests. State 1 also drains the queues once the lock is released.
      if (state == 2) {
        throw new IllegalStateException("module destroyed");
      }
      request = module.createRequest(this);
      // Start the request directly unless it has to be queued or the number
      // of active requests has reached capacity.
      do {
        // Outside state 0, requests that follow redirects always go to a queue.
        if (state != 0 && request.followRedirects) {
          break;
        }
        final var value = module.activeCount.get();
        if (value >= module.maxActive) {
          break;
        }
        // Retries if another thread changed the count between get and compareAndSet, so the count
        // never exceeds maxActive.
        if (module.activeCount.compareAndSet(value, value + 1)) {
          module.inFlight.put(request, request);
          final boolean start = module.tryStart(request);
          if (start) {
            return request;
          }
          // If unable to start, undo the registration.
          module.inFlight.remove(request);
          // The claimed slot is released unless tryDrain returns true.
          if (!module.tryDrain()) {
            module.activeCount.decrementAndGet();
          }
          return request;
        }
      } while (true);
      final var p = request.priority;
      final IllegalStateException failure;
      // Priorities 0 to 2 fail at once with the recorded failure when the option is enabled. p
      // must also be a valid index into queues.
      if (p <= 2 && (failure = module.failure) != null
          && module.config.options.enabled) {
        // Fail the request with the module's recorded error.
        request.notifyError(failure, true);
      } else {
        try {
          module.queues[p].add(request);
        } catch (final IllegalStateException e) {
          request.notifyError(e, /*rethrow=*/true);
        }
      }
    } finally {
      lock.unlock();
    }
    // Draining happens outside the read lock.
    if (state == 1) {
      module.drainQueues();
    }
    return request;
  }
}
