package app.net;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * Entries grouped into buckets by their priority value. Entries are read without locks and cleared
 * from their bucket by compare-and-set once their remaining time is zero.
 */
public final class WeightedPool {

  public final String name;
  public final String group;
  public int totalCount;
  public final AtomicReferenceArray<PoolEntry>[] buckets;
  public int cursor;

  /**
   * @param name     a non-empty name
   * @param group    a non-empty group
   * @param elements the entries of the pool
   */
  @SuppressWarnings("unchecked")
  public WeightedPool(String name, String group, Collection<? extends PoolEntry> elements) {
    // An empty name or group fails this check; a null one throws NullPointerException.
    Preconditions.checkArgument(!name.isEmpty() && !group.isEmpty());
    this.name = name;
    this.group = group;
    // SparseArray keeps keys ascending, so buckets end up ordered from the lowest priority up.
    var preprocess = new SparseArray<ArrayList<PoolEntry>>(1);

    for (final PoolEntry element : elements) {
      var elementBucket = preprocess.get(element.priority);
      if (elementBucket == null) {
        elementBucket = new ArrayList<>(1);
        preprocess.put(element.priority, elementBucket);
      }
      elementBucket.add(element);
      ++totalCount;
    }

    buckets = new AtomicReferenceArray[preprocess.size()];
    // Start scanning each bucket at a random offset.
    cursor = totalCount == 0 ? 0
        : ThreadLocalRandom.current().nextInt(totalCount);
    for (int l = 0; l < preprocess.size(); ++l) {
      var elementBucket = preprocess.valueAt(l);
      buckets[l] = new AtomicReferenceArray<>(elementBucket.toArray(new PoolEntry[0]));
    }
  }

  /**
   * Returns the first entry of zero weight met while scanning the buckets from the cursor, else the
   * entry of least unsigned weight. Expired entries met on the way are cleared from their bucket,
   * and buckets left without entries are dropped.
   *
   * @return null if no bucket holds an entry
   */
  public final PoolEntry next() {
    int prevCursor = cursor;
    PoolEntry l0 = null;

    for (int i = 0; i < buckets.length; ++i) {
      var bucketArr = buckets[i];

      if (bucketArr == null) {
        continue;
      }

      int valid = 0;
      for (int k = 0; k < bucketArr.length(); ++k) {
        // Every bucket starts at the same cursor, taken modulo its length: cursor 5 starts a
        // 3-entry bucket at index 2.
        int j = (prevCursor + k) % bucketArr.length();
        PoolEntry l = bucketArr.get(j);
        if (l == null) {
          continue;
        }
        long lCount = l.weight;
        ++valid;

        // Only entries strictly lighter than the best so far are examined; the comparison is
        // unsigned, so weight -1 counts as the heaviest.
        if (l0 == null || Long.compareUnsigned(l0.weight, lCount) > 0) {
          long duel = TimeUtil.remaining(TimeUtil.now(), l.deadline);
          // Of calls racing on an expired entry, only the one whose compare-and-set wins
          // decrements totalCount.
          if (duel == 0 && bucketArr.compareAndSet(j, l, null)) {
            //noinspection SynchronizeOnThis
            synchronized (this) {
              --totalCount;
              // The cursor moves on only if no other call has moved it since this one read it.
              if (cursor == prevCursor) {
                cursor = prevCursor + 1;
              }
            }
          } else if (lCount == 0 && l0 != null) {
            //noinspection SynchronizeOnThis
            synchronized (this) {
              if (cursor == prevCursor) {
                cursor = prevCursor + 1;
              }
            }
          }
          // A zero weight ends the whole scan at once.
          if (lCount == 0) {
            return l;
          }
          l0 = l;
        }
      }

      // valid counts entries present when read, so a bucket is dropped only once a pass finds it
      // fully empty.
      if (valid == 0) {
        buckets[i] = null;
      }
    }

    return l0;
  }

  /**
   * Current snapshot of the buckets' entries whose remaining time is not zero
   */
  public final ArrayList<PoolEntry> snapshot() {
    // totalCount only sizes the list; the contents come from the buckets.
    var evictionFlip = new ArrayList<PoolEntry>(totalCount);
    for (var bucketArr : buckets) {
      if (bucketArr == null) {
        continue;
      }
      for (int i = 0; i < bucketArr.length(); ++i) {
        var elem = bucketArr.get(i);
        // Expired entries are left out here but stay in their buckets.
        if (elem != null && TimeUtil.remaining(TimeUtil.now(), elem.deadline) != 0) {
          evictionFlip.add(elem);
        }
      }
    }
    return evictionFlip;
  }

}
