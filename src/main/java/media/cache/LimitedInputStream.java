/*
 * Wraps a stream so that after mark(n) no more than n bytes can be read or skipped until reset,
 * which keeps reads within the span the underlying mark can rewind. Every read and skip is clamped
 * by clampToLimit, and the bytes actually consumed are then subtracted by updateLimit. Without a
 * mark, the stream passes everything through unchanged.
 */
package media.cache;

import androidx.annotation.NonNull;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class LimitedInputStream extends FilterInputStream {
    /**
     * Bytes still readable since the last mark, or Integer.MIN_VALUE when no mark is set.
     */
    private int limit = Integer.MIN_VALUE;

    public LimitedInputStream(@NonNull InputStream in) {
        super(in);
    }

    @Override
    public int available() throws IOException {
        if (limit == Integer.MIN_VALUE) {
            return super.available();
        } else {
            // Reports no more than the bytes left before the mark span runs out, e.g. 3 left with
            // 100 buffered gives 3.
            return Math.min(limit, super.available());
        }
    }

    @Override
    public synchronized void mark(int readLimit) {
        super.mark(readLimit);
        limit = readLimit;
    }

    @Override
    public int read() throws IOException {
        if (clampToLimit(1) == -1) {
            return -1;
        }
        int result = super.read();
        updateLimit(1);
        return result;
    }

    @Override
    public synchronized void reset() throws IOException {
        super.reset();
        // After reset, the wrapper places no limit until the next mark.
        limit = Integer.MIN_VALUE;
    }

    @Override
    public long skip(long byteCount) throws IOException {
        byteCount = clampToLimit(byteCount);
        if (byteCount == -1) {
            return 0;
        }
        long result = super.skip(byteCount);
        updateLimit(result);
        return result;
    }

    @Override
    public int read(@NonNull byte[] buffer, int byteOffset, int byteCount) throws IOException {
        byteCount = (int) clampToLimit(byteCount);
        if (byteCount == -1) {
            return -1;
        }
        int result = super.read(buffer, byteOffset, byteCount);
        updateLimit(result);
        return result;
    }

    /**
     * Example: after mark(10), a 16-byte read is clamped to 10; once limit reaches 0, callers get
     * -1 (end of stream) or a skip of 0.
     */
    private long clampToLimit(long byteCount) {
        if (limit == 0) {
            return -1;
        } else if (limit != Integer.MIN_VALUE && byteCount > limit) {
            return limit;
        } else {
            return byteCount;
        }
    }

    private void updateLimit(long count) {
        if (this.limit == Integer.MIN_VALUE) {
            // the InputStream does not have a read limit
            return;
        }

        if (count == -1) {
            // the InputStream has been exhausted
            return;
        }

        // Subtracts only what the stream really consumed, e.g. a 10-byte request returning 4
        // leaves limit 6.
        this.limit -= count;
    }
}
