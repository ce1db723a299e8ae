package media.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Media-cache utilities. */
@RunWith(RobolectricTestRunner.class)
public class MediaCacheTest {

    @Test
    public void lruEvictsLeastRecentlyUsedAndShrinksWithMultiplier() {
        LruCache<String, String> cache = new LruCache<>(3);
        cache.put("a", "1");
        cache.put("b", "2");
        cache.put("c", "3");
        cache.get("a");
        cache.put("d", "4");
        assertNull(cache.get("b"));
        assertEquals("1", cache.get("a"));
        cache.setSizeMultiplier(0.5f);
        assertEquals(2, cache.getMaxSize());
        assertEquals(2, cache.getCurrentSize());
        assertNull(cache.get("c"));
    }

    @Test
    public void limitedStreamStopsAtMark() throws IOException {
        LimitedInputStream in = new LimitedInputStream(new ByteArrayInputStream(new byte[] {1, 2, 3, 4}));
        in.mark(2);
        assertEquals(1, in.read());
        assertEquals(2, in.read());
        assertEquals(-1, in.read());
        in.reset();
        assertEquals(1, in.read());
    }

    @Test
    public void pooledStreamKeepsTheLastException() throws IOException {
        final IOException failure = new IOException("broken");
        InputStream broken = new InputStream() {
            @Override
            public int read() throws IOException {
                throw failure;
            }
        };
        PooledInputStream pooled = PooledInputStream.obtain(broken);
        try {
            pooled.read();
        } catch (IOException expected) {
            // remembered below
        }
        assertSame(failure, pooled.getException());
        pooled.recycle();
        PooledInputStream again = PooledInputStream.obtain(new ByteArrayInputStream(new byte[] {7}));
        assertSame(pooled, again);
        assertNull(again.getException());
        assertEquals(7, again.read());
    }
}
