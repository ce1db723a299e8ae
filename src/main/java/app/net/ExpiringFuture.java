package app.net;

import android.os.SystemClock;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.transport.Transport;

import ua.CancelableTask;

public final class ExpiringFuture extends ListenableFutureTask {

  /** Parser supplied with the request. */
  public final Parser checker;

  /** Deflated request data. */
  public final ByteBuffer buffer;

  /** Uptime in milliseconds at which the request expires. */
  public final long deadline;

  /** ID of the request. */
  public final long id;

  public Object listener;

  public Timing timing;

  public int attempts;

  public int status;

  /** Tag string. */
  public final String tag;

  /** Label string. */
  public final String label;

  /** Transport that owns this request. */
  public final Transport owner;

  /** Pending work, or this future once done. */
  public Object result;

  /**
   * Instantiates a future for a request.
   *
   * @param service the owning transport
   * @param id the request ID
   * @param timeoutMillis the number of milliseconds until the request expires
   * @param builder a message builder that writes the request data
   * @param checker the parser for the request
   */
  public ExpiringFuture(Transport service,
      long id, long timeoutMillis, WritableBuilder builder, Parser checker) {
    this.owner = service;
    this.id = id;
    // Measured in uptime, which stops during deep sleep. For example, a 30000 ms timeout at uptime
    // 1000 gives a deadline of 31000.
    this.deadline = SystemClock.uptimeMillis() + timeoutMillis;
    this.tag = "ivt";
    this.label = "check";
    final var writer = new ProtoWriter();
    builder.writeTo(writer);
    // The duplicate keeps its own position. The flip limits it to the bytes written, and clearing
    // the writer afterwards leaves those bytes untouched.
    final var data = writer.buffer.duplicate();
    ((Buffer) data).flip();
    ((Buffer) writer.buffer).clear();
    this.buffer = ZlibUtils.deflate(data, false);
    this.checker = checker;
  }

  @Override
  public final void done() {
    Object pending;
    // Setting result to this marks the future done; tryClaim and run both check for that.
    synchronized (this) {
      pending = result;
      result = this;
    }
    try {
      super.done();
      if (pending instanceof UrlRequestBase) {
        ((UrlRequestBase) pending).notifyCanceled();
      } else if (pending instanceof CancelableTask) {
        ((CancelableTask) pending).cancel(false);
      }
    } finally {
      // Released in finally, so the owner is released even if canceling the pending work throws.
      Transport.release(owner, this);
    }
  }

  @Override
  public final boolean equals(Object obj) {
    // Equality depends on id alone and matches hashCode.
    return obj instanceof ExpiringFuture && ((ExpiringFuture) obj).id == id;
  }

  /**
   * Attempts to claim the result exclusively.
   *
   * @return whether the claim succeeded
   */
  public final boolean tryClaim() {
    synchronized (this) {
      // A claim fails once done. Clearing result also stops a later run from expiring the request.
      if (result != this) {
        result = null;
        return true;
      }
      return false;
    }
  }

  @Override
  public final int hashCode() {
    return Long.hashCode(id);
  }

  @Override
  public final void run() {
    // Expires only while CancelableTask work is pending. Clearing it first makes the expiry happen
    // once.
    synchronized (this) {
      if (!(result instanceof CancelableTask)) {
        return;
      }
      result = null;
    }
    owner.expire(this, null);
  }

  /**
   * Sets the result of this future, or its exception if {@code value} is a
   * {@link Throwable}, and updates the timing record.
   *
   * @param value the value associated with the future
   */
  public final void complete(Object value) {
    var timing = this.timing;
    if (value instanceof Throwable) {
      // An IOException records the uptime in seconds, success resets the value to 0, and other
      // throwables leave it unchanged.
      if (timing != null && value instanceof IOException) {
        timing.seconds = TimeUnit.MILLISECONDS.toSeconds(SystemClock.uptimeMillis());
      }
      setException((Throwable) value);
      return;
    }
    if (timing != null) {
      timing.seconds = 0;
    }
    set(value);
  }

  @Override
  public final String toString() {
    final Locale locale = Locale.ROOT;
    return tag + "/" + label + "@" + id;
  }
}
