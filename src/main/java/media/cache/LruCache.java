/*
 * Size-bounded cache kept in an access-ordered LinkedHashMap, so iteration starts at the least
 * recently used key. Each value is stored with its size from getItemSize, and currentSize tracks
 * their sum. Whenever the bound shrinks or a put adds size, trimToSize drops entries from the head
 * and calls onItemEvicted until the total fits.
 */
package media.cache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A size-bounded cache that evicts the least recently used entries first.
 *
 * @param <T> Caching Key.
 * @param <Y> Caching Value.
 */

public class LruCache<T, Y> {
    /**
     * The final true makes get and put move a key to the tail, so the head is always the oldest
     * access.
     */
    private final Map<T, Entry<Y>> cache = new LinkedHashMap<>(100, 0.75f, true);
    private final long initialMaxSize;
    private long maxSize;
    private long currentSize;

    public LruCache(long size) {
        this.initialMaxSize = size;
        this.maxSize = size;
    }

    public synchronized void setSizeMultiplier(float multiplier) {
        if (multiplier < 0) {
            throw new IllegalArgumentException("Multiplier must be >= 0");
        }
        // Scales from the original size, not the current one, e.g. 100 × 0.5 gives 50, and then
        // evicts down to it.
        maxSize = Math.round(initialMaxSize * multiplier);
        evictIfNeeded();
    }

    protected int getItemSize(@Nullable Y item) {
        return 1;
    }

    protected void onItemEvicted(@NonNull T key, @Nullable Y item) {
        // optional override
    }

    @Nullable
    public synchronized Y get(@NonNull T key) {
        Entry<Y> entry = cache.get(key);
        return entry != null ? entry.value : null;
    }

    @Nullable
    public synchronized Y put(@NonNull T key, @Nullable Y item) {
        int itemSize = getItemSize(item);
        // An item at least as large as the whole bound is refused and reported as evicted at once.
        // With the default size of 1, a cache of max size 1 stores nothing.
        if (itemSize >= maxSize) {
            onItemEvicted(key, item);
            return null;
        }
        if (item != null) {
            currentSize += itemSize;
        }
        // A null item is stored as a null entry and adds no size.
        Entry<Y> old = cache.put(key, item == null ? null : new Entry<Y>(item, itemSize));
        if (old != null) {
            currentSize -= old.size;
            // A replaced value is reported as evicted only when it differs from the new one, so
            // re-putting an equal value triggers no callback.
            if (!old.value.equals(item)) {
                onItemEvicted(key, old.value);
            }
        }
        evictIfNeeded();
        return old != null ? old.value : null;
    }

    @Nullable
    public synchronized Y remove(@NonNull T key) {
        // An explicit remove does not call onItemEvicted.
        Entry<Y> entry = cache.remove(key);
        if (entry == null) {
            return null;
        }
        currentSize -= entry.size;
        return entry.value;
    }

    protected synchronized void trimToSize(long size) {
        Map.Entry<T, Entry<Y>> last;
        Iterator<Map.Entry<T, Entry<Y>>> cacheIterator;
        // Always removes the current head, which is the least recently used entry, and reports it,
        // until the total is no more than size.
        while (currentSize > size) {
            cacheIterator = cache.entrySet().iterator();
            last = cacheIterator.next();
            Entry<Y> toRemove = last.getValue();
            currentSize -= toRemove.size;
            T key = last.getKey();
            cacheIterator.remove();
            onItemEvicted(key, toRemove.value);
        }
    }

    private void evictIfNeeded() {
        trimToSize(maxSize);
    }


    /**
     * Evicting down to 0 removes every entry and calls onItemEvicted for each.
     */
    public void clearAll() {
        trimToSize(0);
    }

    public synchronized long getMaxSize() {
        return maxSize;
    }

    public synchronized long getCurrentSize() {
        return currentSize;
    }

    static final class Entry<Y> {
        final Y value;
        final int size;

        Entry(Y value, int size) {
            this.value = value;
            this.size = size;
        }
    }
}
