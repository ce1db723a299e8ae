/*
 * A value key of two ints and an int array, compared and hashed by array content, so separately
 * built keys with equal arrays match in hash maps.
 */
package app.net;

import java.util.Arrays;
import java.util.Locale;

public final class CacheKey {
    public final int key;
    public final int type;
    public final int[] ids;
    
    public CacheKey(final int key, final int type, final int[] ids) {
        this.key = key;
        this.type = type;
        this.ids = ids;
    }
    
    @Override
    public final boolean equals(final Object o) {
        return o instanceof CacheKey && this.key == ((CacheKey)o).key && this.type == ((CacheKey)o).type && Arrays.equals(this.ids, ((CacheKey)o).ids);
    }
    
    @Override
    public final int hashCode() {
        // XOR gives key=1,type=2 and key=2,type=1 the same hash; equals still tells them apart.
        return Integer.hashCode(this.key) ^ Integer.hashCode(this.type) ^ Arrays.hashCode(this.ids);
    }
    
    @Override
    public final String toString() {
        return String.format(Locale.ROOT, "key=%d, type=%d, ids=%s", this.key, this.type, Arrays.toString(this.ids));
    }
}
