/*
 * Builds one HttpEngine with HTTP/2, QUIC, stale-DNS fallback, network migration and a disk or
 * memory HTTP cache sized from CacheConfig. newTask wraps requests as CronetRequest objects bound
 * to this transport, and isDone asks them whether they have finished. Returned ByteBuffers are
 * kept in a bounded queue of weak references, and shutdown stops the base task before the engine.
 */
package app.transport;

import android.content.Context;
import android.net.http.ConnectionMigrationOptions;
import android.net.http.DnsOptions;
import android.net.http.HttpEngine;
import android.net.http.QuicOptions;
import android.net.http.UrlResponseInfo;

import androidx.core.util.Supplier;

import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Executor;

import app.net.CacheConfig;
import app.net.CronetRequest;
import app.net.Logger;
import app.net.RequestBuilder;
import app.net.UrlRequestBase;

public final class CronetTransport extends PeriodicTask {
    /**
     * Runs each submitted task on the calling thread, with no thread hop.
     */
    public static final Executor DIRECT_EXECUTOR = Runnable::run;
    public final HttpEngine engine;
    /**
     * Holds WeakReference wrappers, at most 256, so queued buffers can still be garbage collected.
     */
    public final ArrayBlockingQueue bufferQueue;

    public CronetTransport(Scheduler executor, Context context, CacheConfig config) {
        super(executor, 256);

        // A null directory selects the in-memory cache and leaves the DNS host cache unpersisted.
        File cacheDir = cacheDirectory();
        long cacheSize = config.maxSize;

        var builder = new HttpEngine.Builder(context);
        var dnsBuilder = new DnsOptions.Builder()
                .setUseHttpStackDnsResolver(1)
                .setStaleDns(1)
                .setStaleDnsOptions(new DnsOptions.StaleDnsOptions.Builder()
                        .setAllowCrossNetworkUsage(1)
                        .setUseStaleOnNameNotResolved(1)
                        .build());
        if (cacheDir != null) {
            builder.setStoragePath(cacheDir.getAbsolutePath())
                    .setEnableHttpCache(HttpEngine.Builder.HTTP_CACHE_DISK, cacheSize);
            dnsBuilder.setPersistHostCache(1);
        } else {
            builder.setEnableHttpCache(HttpEngine.Builder.HTTP_CACHE_IN_MEMORY, cacheSize);
        }
        engine = builder.setEnableHttp2(true)
                .setEnableQuic(true)
                .setDnsOptions(dnsBuilder.build())
                .setConnectionMigrationOptions(new ConnectionMigrationOptions.Builder()
                        .setAllowNonDefaultNetworkUsage(1)
                        .setDefaultNetworkMigration(1)
                        .setPathDegradationMigration(1)
                        .build())
                .setQuicOptions(new QuicOptions.Builder()
                        .setInMemoryServerConfigsCacheSize(1024)
                        .build())
                .build();
        bufferQueue = new ArrayBlockingQueue<>(256);
    }

    /**
     * One wrapper is made and reused across retries; if every queued entry still refers to a live
     * buffer, this buffer is not queued and no error is raised.
     */
    public final void recycleBuffer(ByteBuffer buffer) {
        // When the queue is full, drop one cleared reference and retry; give up if none is found.
        retry:
        for (WeakReference weak = new WeakReference<>(buffer); !bufferQueue.offer(weak); ) {
            for (Iterator iterator = bufferQueue.iterator(); iterator.hasNext(); ) {
                if (((WeakReference) iterator.next()).get() == null) {
                    iterator.remove();
                    continue retry;
                }
            }
            break;
        }
    }

    @Override
    public final void shutdown() {
        // An exception from super.shutdown still propagates, but only after the engine shutdown in
        // the finally block has run.
        try {
            super.shutdown();
        } finally {
            try {
                // Engine failures are logged and swallowed, so they never replace an exception
                // from super.shutdown.
                engine.shutdown();
            } catch (Throwable cause) {
                Logger.log(2, "_f", "failed to shutdown Cronet", cause);
            }
        }
    }

    @Override
    public final UrlRequestBase newTask(RequestBuilder builder) {
        return new CronetRequest(this, builder);
    }

    @Override
    public final boolean isDone(UrlRequestBase task) {
        // The cast requires a task made by newTask; any other UrlRequestBase subtype throws
        // ClassCastException.
        return ((CronetRequest) task).isFinished();
    }

    public static Supplier headerMapSupplier(UrlResponseInfo info) {
        // Headers are read from info each time get is called, not when the supplier is made.
        return () -> info.getHeaders().getAsMap();
    }
}
