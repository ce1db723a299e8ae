/*
 * Recyclable InputStream wrapper that forwards every call to a wrapped stream and records the last
 * IOException thrown by a read or skip. obtain takes an instance from a static pool, or creates
 * one, and attaches the stream. recycle clears the stream and the recorded exception and returns
 * the instance to the pool, so the wrapper must not be used after recycle. getException lets a
 * caller check whether a read failed, even after the stream was handed to code that catches
 * exceptions.
 */
package media.cache;

import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;
import java.util.Queue;

/**
 * Pooled wrapper around an {@link InputStream} that remembers the last {@link IOException} thrown.
 */
public final class PooledInputStream extends InputStream {
    @GuardedBy("POOL")
    private static final Queue<PooledInputStream> pool = ConcurrencyUtils.createQueue(0);
    private InputStream stream;
    private IOException exception;

    @NonNull
    public static PooledInputStream obtain(@NonNull InputStream other) {
        PooledInputStream result;
        synchronized (pool) {
            // Only the queue access is synchronized; setting the stream happens outside the lock
            // on an instance no other caller holds.
            result = pool.poll();
        }
        if (result == null) {
            result = new PooledInputStream();
        }
        result.setStream(other);
        return result;
    }

    PooledInputStream() {
    }

    void setStream(@NonNull InputStream stream) {
        this.stream = stream;
    }

    @Override
    public int available() throws IOException {
        return stream.available();
    }

    @Override
    public void close() throws IOException {
        stream.close();
    }

    @Override
    public void mark(int readLimit) {
        stream.mark(readLimit);
    }

    @Override
    public boolean markSupported() {
        return stream.markSupported();
    }

    @Override
    public int read() throws IOException {
        try {
            return stream.read();
        } catch (IOException e) {
            // The exception is recorded and then rethrown, so callers see it as well.
            exception = e;
            throw e;
        }
    }

    @Override
    public synchronized void reset() throws IOException {
        stream.reset();
    }

    @Override
    public long skip(long byteCount) throws IOException {
        try {
            return stream.skip(byteCount);
        } catch (IOException e) {
            exception = e;
            throw e;
        }
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        try {
            return stream.read(buffer);
        } catch (IOException e) {
            exception = e;
            throw e;
        }
    }

    @Override
    public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        try {
            return stream.read(buffer, byteOffset, byteCount);
        } catch (IOException e) {
            exception = e;
            throw e;
        }
    }

    public void recycle() {
        // Clearing the exception keeps the next user of this instance from seeing an old failure;
        // recycle does not close the stream.
        exception = null;
        stream = null;
        synchronized (pool) {
            pool.offer(this);
        }
    }

    @Nullable
    public IOException getException() {
        return exception;
    }
}
