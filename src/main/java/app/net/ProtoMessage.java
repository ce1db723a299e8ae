/*
 * Holds one message as a structure id plus slot arrays of objects, ints and booleans. Typed
 * getters return a default (empty string, epoch date, empty array, 0) when a slot is null or past
 * the end, and equals applies the same defaults. checkType validates a packed field reference
 * against the structure id and the expected class, then yields the slot index.
 */
package app.net;

import android.util.SparseBooleanArray;

import java.util.Arrays;
import java.util.Date;

public final class ProtoMessage {
    /**
     * Shared zero-length arrays that the constructor swaps in for any empty input.
     */
    public static final Object[] EMPTY_OBJECTS;
    public static final int[] EMPTY_INTS;
    public static final boolean[] EMPTY_BOOLEANS;
    public final int structureId;
    public final Object[] objects;
    public final int[] ints;
    public final boolean[] booleans;
    
    static {
        EMPTY_OBJECTS = new Object[0];
        EMPTY_INTS = new int[0];
        EMPTY_BOOLEANS = new boolean[0];
    }
    
    /**
     * Non-empty arrays are stored as passed, not copied; a null array throws NullPointerException
     * at its length check.
     */
    public ProtoMessage(final int structureId, final Object[] objects, final int[] ints, final boolean[] booleans) {
        this.structureId = structureId;
        Object[] empty_OBJECTS = objects;
        if (objects.length == 0) {
            empty_OBJECTS = ProtoMessage.EMPTY_OBJECTS;
        }
        this.objects = empty_OBJECTS;
        int[] empty_INTS = ints;
        if (ints.length == 0) {
            empty_INTS = ProtoMessage.EMPTY_INTS;
        }
        this.ints = empty_INTS;
        boolean[] empty_BOOLEANS = booleans;
        if (booleans.length == 0) {
            empty_BOOLEANS = ProtoMessage.EMPTY_BOOLEANS;
        }
        this.booleans = empty_BOOLEANS;
    }
    
    // The low word carries the structure id above bit 18, the high word the value type and slot index.
    public final int checkType(final long n, final Class clazz) {
        int type = 0;
        Class<?> clazz2 = null;
        final int n2 = (int)(n >>> 32);
        // The mask clears the low 18 bits, so only structure ids whose low 18 bits are zero can
        // match.
        if ((int)(n & 0xFFFFFFFFL & 0xFFFFFFFFFFFC0000L) == this.structureId) {
            // The low four bits of the high word pick the type: 0 boolean, 1–2 int, 3 String, 4
            // Date, 5–6 SparseBooleanArray, 7–10 and 13 int[], 11–12 CacheKey[]; 14 and 15 throw
            // IllegalArgumentException.
            switch (n2 & 0xF) {
                default:
                    throw new IllegalArgumentException();
                case 11:
                case 12:
                    clazz2 = CacheKey[].class;
                    type = 1;
                    break;
                case 7:
                case 8:
                case 9:
                case 10:
                case 13:
                    clazz2 = int[].class;
                    type = 1;
                    break;
                case 5:
                case 6:
                    clazz2 = SparseBooleanArray.class;
                    type = 1;
                    break;
                case 4:
                    clazz2 = Date.class;
                    type = 1;
                    break;
                case 3:
                    clazz2 = String.class;
                    type = 1;
                    break;
                case 1:
                case 2:
                    clazz2 = int.class;
                    type = 1;
                    break;
                case 0:
                    clazz2 = boolean.class;
                    type = 1;
                    break;
            }
        }
        // A structure mismatch leaves type at 0, so the check fails before clazz2, still null, is
        // touched. Primitive fields must be requested with int.class or boolean.class.
        Preconditions.checkArgument(type != 0 && clazz2.equals(clazz));
        // The slot index is the top five bits of the high word, 0 to 31; a high word of (3 << 27)
        // | 3 names a String in slot 3.
        return n2 >>> 27 & 0x1F;
    }
    
    /**
     * A missing slot yields a new empty array that is not stored, so changes to it are lost. A
     * negative index passes the bound test and throws ArrayIndexOutOfBoundsException.
     */
    public final SparseBooleanArray getSparseBooleanArray(final int n) {
        return (SparseBooleanArray)Preconditions.requireNonNullElseGet(n < this.objects.length ? this.objects[n] : null, SparseBooleanArray::new);
    }
    
    public final Date getDate(final int n) {
        return (Date)Preconditions.requireNonNullElseGet(n < this.objects.length ? this.objects[n] : null, () -> new Date(0L));
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (!(o instanceof ProtoMessage)) {
            return false;
        }
        final ProtoMessage protoMessage = (ProtoMessage)o;
        if (this.structureId != protoMessage.structureId) {
            return false;
        }
        // Ints and booleans past an array's end count as 0 and false, so ints {1, 0} equal ints
        // {1}.
        for (int n = 0; n < Math.max(this.ints.length, protoMessage.ints.length); ++n) {
            if (this.getInt(n) != protoMessage.getInt(n)) {
                return false;
            }
        }
        for (int i = 0; i < Math.max(this.booleans.length, protoMessage.booleans.length); ++i) {
            final boolean b1 = i < this.booleans.length && this.booleans[i];
            final boolean b2 = i < protoMessage.booleans.length && protoMessage.booleans[i];
            if (b1 != b2) {
                return false;
            }
        }
        for (int j = 0; j < Math.max(this.objects.length, protoMessage.objects.length); ++j) {
            Object o3;
            if (j < this.objects.length) {
                o3 = this.objects[j];
            }
            else {
                o3 = null;
            }
            Object o4;
            if (j < protoMessage.objects.length) {
                o4 = protoMessage.objects[j];
            }
            else {
                o4 = null;
            }
            // The same reference, including both null, needs no further check.
            if (o3 != o4) {
                final Class<?> class1;
                if (o3 != null) {
                    class1 = o3.getClass();
                }
                else {
                    // One side is non-null here, so its class picks the comparison and the null
                    // side takes that type's default: a null String equals "", a null Date equals
                    // the epoch.
                    class1 = o4.getClass();
                }
                if (int[].class.equals(class1)) {
                    if (!Arrays.equals((int[])Preconditions.requireNonNullElse((int[])o3, ProtoMessage.EMPTY_INTS), (int[])Preconditions.requireNonNullElse((int[])o4, ProtoMessage.EMPTY_INTS))) {
                        return false;
                    }
                }
                else if (CacheKey[].class.equals(class1)) {
                    if (!Arrays.equals((CacheKey[])Preconditions.requireNonNullElse((CacheKey[])o3, new CacheKey[0]), (CacheKey[])Preconditions.requireNonNullElse((CacheKey[])o4, new CacheKey[0]))) {
                        return false;
                    }
                }
                else if (SparseBooleanArray.class.equals(class1)) {
                    final SparseBooleanArray sparseBooleanArray = (SparseBooleanArray)Preconditions.requireNonNullElse((SparseBooleanArray)o3, new SparseBooleanArray());
                    final SparseBooleanArray sparseBooleanArray2 = (SparseBooleanArray)Preconditions.requireNonNullElse((SparseBooleanArray)o4, new SparseBooleanArray());
                    // Checking both directions makes a key set to false on one side equal to that
                    // key being absent on the other, since get returns false for absent keys.
                    for (int k = 0; k < sparseBooleanArray.size(); ++k) {
                        if (sparseBooleanArray2.get(sparseBooleanArray.keyAt(k)) != sparseBooleanArray.valueAt(k)) {
                            return false;
                        }
                    }
                    for (int l = 0; l < sparseBooleanArray2.size(); ++l) {
                        if (sparseBooleanArray.get(sparseBooleanArray2.keyAt(l)) != sparseBooleanArray2.valueAt(l)) {
                            return false;
                        }
                    }
                }
                else if (String.class.equals(class1)) {
                    if (!((String)Preconditions.requireNonNullElse((String)o3, "")).equals(Preconditions.requireNonNullElse((String)o4, ""))) {
                        return false;
                    }
                }
                else if (Date.class.equals(class1)) {
                    if (!((Date)Preconditions.requireNonNullElse((Date)o3, new Date(0L))).equals((Date)Preconditions.requireNonNullElse((Date)o4, new Date(0L)))) {
                        return false;
                    }
                }
                else {
                    // For other types a null on this side is unequal; a null on the other side is
                    // passed to the object's own equals.
                    if (o3 == null) {
                        return false;
                    }
                    if (!o3.equals(o4)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }
    
    /**
     * Missing slots return the shared EMPTY_INTS.
     */
    public final int[] getIntArray(final int n) {
        return (int[])Preconditions.requireNonNullElseGet(n < this.objects.length ? this.objects[n] : null, () -> EMPTY_INTS);
    }
    
    public final int getInt(final int n) {
        int n2;
        if (n < this.ints.length) {
            n2 = this.ints[n];
        }
        else {
            n2 = 0;
        }
        return n2;
    }
    
    @Override
    public final int hashCode() {
        // Hashing only the structure id stays consistent with equals, since equal messages always
        // share it.
        return Long.hashCode(this.structureId);
    }
    
    public final String getString(final int n) {
        return (String)Preconditions.requireNonNullElseGet(n < this.objects.length ? this.objects[n] : null, () -> "");
    }
    
    public final CacheKey[] getCacheKeys(final int n) {
        return (CacheKey[])Preconditions.requireNonNullElseGet(n < this.objects.length ? this.objects[n] : null, () -> new CacheKey[0]);
    }
    
    @Override
    public final String toString() {
        return MessageFormatter.format(this);
    }
}
