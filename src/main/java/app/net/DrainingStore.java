/*
 * Registers DrainableFeed as the task type and flushes a feed's queue with zero timeouts in both
 * cases: when it builds a feed from a source and when it configures an existing feed. Both paths
 * go through drain, which holds the feed's read lock for the flush.
 */
package app.net;

import android.content.Context;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;

import app.transport.DrainableFeed;
import app.transport.Feed;
import app.transport.FeedSource;
import app.transport.TransportRequest;
import app.transport.TransportTask;

public final class DrainingStore extends TaskFactory {

  public DrainingStore() {
    super(DrainableFeed.class);
  }

  @Override
  public final Feed create(TransportRequest source, Context context) {
    // Casts the request to FeedSource, so a request of another type throws ClassCastException.
    var feed = new DrainableFeed((FeedSource) source);
    drain(feed);
    return feed;
  }

  @Override
  public final void configure(TransportTask bundle, Context context) {
    // A bundle of any other type throws ClassCastException here.
    var feed = (DrainableFeed) bundle;
    drain(feed);
  }

  /**
   * Flushes the feed's queue without delay while holding the feed's read lock.
   */
  public static void drain(DrainableFeed feed) {
    ((ReadWriteLock) feed.lock).readLock().lock();
    // The unlock in finally releases the read lock even if flush throws.
    try {
      var queue = feed.queue;
      queue.flush(0L, 0L, TimeUnit.MILLISECONDS);
    } finally {
      ((ReadWriteLock) feed.lock).readLock().unlock();
    }
  }
}
